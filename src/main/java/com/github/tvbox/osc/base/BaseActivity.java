/*
 * Base activity that fixes the start-up order for its subclasses: it sets the layout from
 * getLayoutResID, stores the activity as context, then calls init. The LoadService is optional and
 * is set only by initLoadService, and showSuccess needs it to be set first.
 */
package com.github.tvbox.osc.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kingja.loadsir.core.LoadService;

public abstract class BaseActivity extends AppCompatActivity {
    public Context context;
    public LoadService loadService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before init so that init can already find its views.
        setContentView(getLayoutResID());
        context = this;
        // init runs last, when context is already set.
        init();
    }

    public abstract int getLayoutResID();

    public abstract void init();

    public void initLoadService(View view) {
        loadService = new LoadService(view);
    }

    public void showSuccess() {
        // Throws NullPointerException if initLoadService was never called.
        loadService.showSuccess();
    }
}
