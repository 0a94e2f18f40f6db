/*
 * Runnable that runs one site's search for the activity's current keyword; run blocks on the
 * network call inside w90.search.
 */
package androidx.base;

import com.github.tvbox.osc.ui.activity.SearchResultActivity;

public class y70 implements Runnable {
    public final SearchResultActivity a;
    public final String key;

    public y70(SearchResultActivity a, String key) {
        this.a = a;
        this.key = key;
    }

    @Override
    public void run() {
        // An unknown key gives a null site, which search turns into a null-result event.
        a.viewModel.search(SiteConfig.get().getSite(key), a.keyword);
    }
}
