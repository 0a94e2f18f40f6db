/*
 * Click handler bound to one SearchResultActivity; a click on any view it is set on finishes that
 * activity, whichever view was clicked.
 */
package androidx.base;

import android.view.View;

import com.github.tvbox.osc.ui.activity.SearchResultActivity;

public class v70 implements View.OnClickListener {
    public final SearchResultActivity a;

    public v70(SearchResultActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.finish();
    }
}
