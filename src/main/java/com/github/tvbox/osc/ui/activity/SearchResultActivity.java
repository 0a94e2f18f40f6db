/*
 * Runs one keyword search across every searchable site and shows the matches, grouped by source.
 * The keyword comes from the "searchTitle" intent extra. One y70 task per site goes to a
 * five-thread pool, and allRunCount is set to the number of tasks. Results arrive as type-6
 * RefreshEvents on the main thread. Each one is filtered by keyword and merged into allVideos,
 * which is guarded by synchronizing on itself. The per-source category counts are then rebuilt,
 * and the grid is refiltered by the selected source. When the counter reaches zero, the empty
 * state may be shown and stopSearch is called.
 */
package com.github.tvbox.osc.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.base.RefreshEvent;
import androidx.base.Site;
import androidx.base.SiteConfig;
import androidx.base.l;
import androidx.base.q9;
import androidx.base.qz;
import androidx.base.s70;
import androidx.base.v70;
import androidx.base.vh;
import androidx.base.w70;
import androidx.base.w90;
import androidx.base.x70;
import androidx.base.xx;
import androidx.base.y70;
import androidx.base.zj0;
import androidx.lifecycle.ViewModelProvider;

import com.github.tvbox.osc.base.BaseActivity;
import com.nhhz.app.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultActivity extends BaseActivity {

    public LinearLayout llLayout;
    public TvRecyclerView categoryView;
    public TvRecyclerView gridView;
    public w90 viewModel;
    public s70 resultAdapter;
    public q9 categoryAdapter;
    public TextView titleText;
    public TextView backText;
    public String keyword = "";
    /**
     * Matches from all sources so far. They are only appended between resets, and every read or
     * write locks on the list itself.
     */
    public List<xx.a> allVideos = new ArrayList<>();
    /**
     * Null selects every source; otherwise only videos whose sourceKey equals this value are
     * shown.
     */
    public String sourceFilter = null;
    public ExecutorService executor = null;
    /**
     * Number of site tasks still expected to report. It is raised once per submitted site and
     * lowered once per handled result, including null ones.
     */
    public AtomicInteger allRunCount = new AtomicInteger(0);
    public List<Runnable> pendingTasks = null;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_search_result;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        llLayout = findViewById(R.id.llLayout);
        titleText = findViewById(R.id.tvSearchTitle);
        backText = findViewById(R.id.tvBack);
        categoryView = findViewById(R.id.categoryRecyclerView);
        gridView = findViewById(R.id.mGridView);
        gridView.setHasFixedSize(true);
        if (backText != null) {
            backText.setOnClickListener(new v70(this));
        }

        // 初始化分类列表
        categoryView.setHasFixedSize(true);
        // When zj0.d is true, categories scroll horizontally and the grid has one column;
        // otherwise categories are vertical and the grid has four columns.
        categoryView.setLayoutManager(new V7LinearLayoutManager(this.context,
                zj0.d(this.context) ? V7LinearLayoutManager.HORIZONTAL : V7LinearLayoutManager.VERTICAL, false));
        categoryAdapter = new q9();
        categoryView.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new x70(this));

        // 初始化结果网格
        gridView.setLayoutManager(new V7GridLayoutManager(this.context, zj0.d(context) ? 1 : 4));
        resultAdapter = new s70();
        gridView.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new w70(this));

        initLoadService(llLayout);
        viewModel = new ViewModelProvider(this).get(w90.class);

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("searchTitle")) {
            String title = intent.getStringExtra("searchTitle");
            if (!TextUtils.isEmpty(title)) {
                keyword = title;
                titleText.setText("搜索结果：" + keyword);
                resetSearchState();
                stopSearch();
                resetSearchState();
                this.keyword = title;
                // The fixed pool lets at most five site tasks run at once, and the rest queue.
                executor = Executors.newFixedThreadPool(5);
                // The home site is moved to the front so its task is submitted first. For example,
                // sites [A, H, B] with home H become [H, A, B].
                ArrayList<Site> mSites = new ArrayList<>(SiteConfig.get().getSites());
                Site homeSite = SiteConfig.get().getHomeSite();
                mSites.remove(homeSite);
                mSites.add(0, homeSite);
                ArrayList<String> siteKeys = new ArrayList<>();
                for (Site site : mSites) {
                    // Sites whose searchable is 0 are neither searched nor counted, so the counter equals
                    // the number of submitted tasks.
                    if (site.searchable == 0)
                        continue;
                    siteKeys.add(site.key);
                    allRunCount.incrementAndGet();
                }
                for (String key : siteKeys) {
                    executor.execute(new y70(this, key));
                }
            }
        }
    }

    /**
     * Returns to an empty search: no videos, no filter, a single "全部" category with count 0
     * selected, no pool and a zero counter. The counter is zeroed in finally, so it is reset even
     * if the shutdown throws.
     */
    public final void resetSearchState() {
        synchronized (allVideos) {
            allVideos.clear();
        }
        sourceFilter = null;
        resultAdapter.n(new ArrayList<>());
        ArrayList<q9.a> items = new ArrayList<>();
        items.add(new q9.a(null, "全部", 0));
        categoryAdapter.n(items);
        categoryAdapter.o(DEFAULT_INDEX);
        try {
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            allRunCount.set(0);
        }
    }

    public final void stopSearch() {
        qz.b.a.a("search");
    }

    /**
     * Copies the matching videos while holding the lock and hands the copy to the adapter after
     * releasing it.
     */
    public final void filterBySource() {
        ArrayList<xx.a> list = new ArrayList<>();
        synchronized (allVideos) {
            if (sourceFilter == null) {
                list.addAll(allVideos);
            } else {
                for (xx.a vod : allVideos) {
                    if (sourceFilter.equals(vod.sourceKey)) {
                        list.add(vod);
                    }
                }
            }
        }
        resultAdapter.n(list);
    }

    public final void handleSearchResult(l result) {
        // Null or empty results skip the merge but still fall through to the counter decrement
        // below.
        if (result != null && result.movie != null && result.movie.videoList != null && result.movie.videoList.size() > 0) {
            ArrayList<xx.a> list = new ArrayList<>();
            for (xx.a vod : result.movie.videoList) {
                // Keeps only videos whose name contains the keyword as a case-sensitive substring.
                if (vod.name.contains(keyword)) {
                    list.add(vod);
                }
            }
            synchronized (allVideos) {
                allVideos.addAll(list);
            }

            // Counts are recomputed from the whole of allVideos on each result. For example, 3
            // videos from A and 2 from B give 全部 5, A 3, B 2.
            HashMap<String, Integer> sourceCounts = new HashMap<>();
            int total = 0;

            synchronized (allVideos) {
                total = allVideos.size();
                for (xx.a vod : allVideos) {
                    sourceCounts.put(vod.sourceKey, sourceCounts.getOrDefault(vod.sourceKey, 0) + 1);
                }
            }

            ArrayList<q9.a> categories = new ArrayList<>();
            categories.add(new q9.a(null, "全部", total));

            for (Map.Entry<String, Integer> entry : sourceCounts.entrySet()) {
                Site site = SiteConfig.get().getSite(entry.getKey());
                // A sourceKey with no configured site is shown under the key itself.
                String siteName = (site != null) ? site.name : entry.getKey();
                categories.add(new q9.a(entry.getKey(), siteName, entry.getValue()));
            }

            // The selection is restored by source key, as HashMap order may move it to another position.
            int oldSel = categoryAdapter.r;
            for (int i = 1; i < categories.size(); i++) {
                if (categories.get(i).key.equals(sourceFilter)) {
                    oldSel = i;
                }
            }
            categoryAdapter.n(categories);
            // The previous index is applied only if it is a valid position in the new list.
            if (oldSel < categories.size()) {
                categoryAdapter.o(oldSel);
            }

            filterBySource();

            // The success state is shown only once at least one row is visible.
            if (resultAdapter.n.size() > 0) {
                showSuccess();
            }
        }
        // The last outstanding task finishes the search. With 3 tasks, the third call takes the
        // counter from 1 to 0, shows the vh callback if no rows are visible, and calls stopSearch.
        // Using <= 0 means any later call also ends the search.
        if (allRunCount.decrementAndGet() <= 0) {
            if (resultAdapter.n.size() <= 0) {
                if (loadService != null) {
                    loadService.showCallback(vh.class);
                }
            }
            stopSearch();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the search and shuts the pool down. It then unregisters the EventBus subscription
        // that init registered.
        stopSearch();
        try {
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-submits queued tasks to a fresh pool, with the counter set to their number. The list
        // is then cleared and dropped so the next resume does not submit them again.
        if (pendingTasks != null && pendingTasks.size() > 0) {
            executor = Executors.newFixedThreadPool(5);
            allRunCount.set(pendingTasks.size());
            for (Runnable task : pendingTasks) {
                executor.execute(task);
            }
            pendingTasks.clear();
            pendingTasks = null;
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        // Only events with type 6 carry search results. A payload of the wrong type is
        // handled as a null result, so the counter still decrements.
        if (event.type == 6) {
            try {
                handleSearchResult((l) event.data);
            } catch (Exception e) {
                handleSearchResult(null);
            }
        }
    }
}
