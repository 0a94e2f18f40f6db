// Stand-in for LoadSir's LoadService (Maven Central lacks LoadSir): shows a callback's layout in the view's place.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

public class LoadService {
    private final View view;
    private View page;

    /**
     * Wraps the given view directly; LoadSir itself hands out a LoadService through LoadSir's
     * register method, not through this constructor.
     */
    public LoadService(View view) {
        this.view = view;
    }

    public void showCallback(Class<? extends Callback> callback) {
        showSuccess();
        try {
            page = View.inflate(view.getContext(), callback.newInstance().onCreateView(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.addView(page, parent.indexOfChild(view), view.getLayoutParams());
        view.setVisibility(View.GONE);
    }

    public void showSuccess() {
        ((ViewGroup) view.getParent()).removeView(page);
        view.setVisibility(View.VISIBLE);
    }
}
