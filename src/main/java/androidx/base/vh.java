/*
 * LoadSir page that only names layout_empty as the layout to inflate when no results are shown.
 */
package androidx.base;

import com.kingja.loadsir.callback.Callback;
import com.nhhz.app.R;

public class vh extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.layout_empty;
    }
}
