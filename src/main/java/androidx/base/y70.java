package androidx.base;

import com.github.tvbox.osc.ui.activity.SearchResultActivity;

public class y70 implements Runnable {
    public final SearchResultActivity a;
    public final String b;

    public y70(SearchResultActivity a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        a.viewModel.search(SiteConfig.get().getSite(b), a.keyword);
    }
}
