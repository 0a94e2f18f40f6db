/*
 * Robolectric tests that drive SearchResultActivity against a local site server process, started
 * once for the whole class. search builds a fresh screen for a keyword and polls until allRunCount
 * drops to zero, idling the main looper so that results posted from the workers are applied. shown
 * reads the visible rows into a sorted set, so the order in which results arrive does not matter.
 * The tests cover the title, results, category counts and filtering, result clicks, back, the
 * layout in each orientation and CircleImageView clipping, and Launcher reuses the same helpers to
 * print one search.
 */
package com.github.tvbox.osc;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.base.y70;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.ui.activity.SearchResultActivity;
import com.github.tvbox.osc.view.CircleImageView;

import java.util.TreeSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static Process server;
    static ActivityController<SearchResultActivity> screen;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs SiteServer as a single-file source program, given the catalogue path.
        server = new ProcessBuilder("java", "stubs/site/SiteServer.java", "stubs/site/catalogue.txt").start();
        // Blocks until the server prints its first byte, the Listening line, so the tests cannot
        // run ahead of the server.
        server.getInputStream().read();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.destroy();
        // Waiting for the process to end frees the port before nothingFoundOrNoReplyShowsEmptyPage
        // starts the server again.
        server.waitFor();
    }

    /** Starts the screen with searchTitle and waits for every reply. */
    static SearchResultActivity search(String keyword) throws Exception {
        if (screen != null) {
            // Only one screen exists at a time; the previous one is destroyed first.
            screen.destroy();
        }
        screen = Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("searchTitle", keyword)).setup();
        // Polls for up to 500 rounds of 20 ms, about 10 s, and stops early once no search is still
        // running.
        for (int i = 0; i < 500 && screen.get().allRunCount.get() > 0; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return screen.get();
    }

    static String shown(RecyclerView view) {
        // Idles first so that pending notify and layout work is done before the children are read.
        shadowOf(getMainLooper()).idle();
        TreeSet<String> shown = new TreeSet<>();
        // Reads only the rows laid out as children, so rows scrolled off screen are not counted.
        for (int i = 0; i < view.getChildCount(); i++) {
            // The TreeSet sorts the texts, and "▶ " sorts before these CJK names, so the marked
            // category always comes first, as in "[▶ 全部 (2), 主站 (1), 备用站 (1)]".
            shown.add(((TextView) view.getChildAt(i)).getText().toString());
        }
        return shown.toString();
    }

    static void click(RecyclerView view, int position) {
        // Called for its idle, so that a holder for the position exists before it is looked up.
        shown(view);
        view.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void searchListsMatchesPerSource() throws Exception {
        SearchResultActivity activity = search("Star");
        assertEquals("搜索结果：Star", activity.titleText.getText().toString());
        assertEquals("[Lone Star, Star Wars]", shown(activity.gridView));
        // Each of the two sites matches once, so the first row totals 2 and is marked because r
        // starts at 0.
        assertEquals("[▶ 全部 (2), 主站 (1), 备用站 (1)]", shown(activity.categoryView));
    }

    @Test
    public void nothingFoundOrNoReplyShowsEmptyPage() throws Exception {
        assertFalse(search("Nothing").llLayout.isShown());
        assertEquals(0, search("").allRunCount.get());
        // With the server stopped every request fails and posts null, yet the page must still end
        // empty; finally restarts the server for later tests.
        stopServer();
        try {
            assertFalse(search("Star").llLayout.isShown());
        } finally {
            startServer();
        }
    }

    @Test
    public void categoryClickFiltersBySource() throws Exception {
        SearchResultActivity activity = search("Star");
        // Sorted display order differs from adapter order, so the test clicks whichever adapter
        // row, 1 or 2, holds the key "home".
        click(activity.categoryView, "home".equals(activity.categoryAdapter.n.get(1).key) ? 1 : 2);
        assertEquals("[Star Wars]", shown(activity.gridView));
        assertEquals("[▶ 主站 (1), 全部 (2), 备用站 (1)]", shown(activity.categoryView));
        // Runs the old site's search on the test thread; shown then idles the looper, and the new
        // result adds 旧站 and raises the first row's count from 2 to 3 while 主站 stays selected.
        new y70(activity, "old").run();
        assertEquals("[▶ 主站 (1), 全部 (3), 备用站 (1), 旧站 (1)]", shown(activity.categoryView));
        click(activity.categoryView, 0);
        // Clicking row 0 removes the filter, so all three videos show, including the old site's
        // Star Maker.
        assertEquals("[Lone Star, Star Maker, Star Wars]", shown(activity.gridView));
    }

    @Test
    public void resultClickPausesSearchAndOpensVideo() throws Exception {
        SearchResultActivity activity = search("Star");
        click(activity.gridView, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(activity.resultAdapter.n.get(0).url, opened.getDataString());
        // Every search had finished before the click, so shutdownNow found no unstarted task.
        assertTrue(activity.pendingTasks.isEmpty());
    }

    @Test
    public void backClosesScreen() throws Exception {
        search("").backText.performClick();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void layoutFollowsOrientation() throws Exception {
        // In portrait the category list scrolls sideways and the grid has one column.
        assertTrue(search("").categoryView.getLayoutManager().canScrollHorizontally());
        assertEquals(1, ((GridLayoutManager) screen.get().gridView.getLayoutManager()).getSpanCount());
        // The new qualifiers apply to the screen that the next search builds.
        RuntimeEnvironment.setQualifiers("+land");
        assertTrue(search("").categoryView.getLayoutManager().canScrollVertically());
        assertEquals(4, ((GridLayoutManager) screen.get().gridView.getLayoutManager()).getSpanCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void circleImageViewDrawsInsideCentredCircleOnly() {
        CircleImageView view = new CircleImageView(RuntimeEnvironment.getApplication());
        view.setImageDrawable(new ColorDrawable(Color.RED));
        // The view is 200×100, so the centred circle has radius 50 around (100, 50) and spans x
        // from 50 to 150.
        view.layout(0, 0, 200, 100);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // (55, 50) lies 5 px inside the circle's left edge, so it is red.
        assertEquals(Color.RED, bitmap.getPixel(55, 50));
        // (0, 0), (45, 50) and (155, 50) lie outside the circle; OR-ing the three gives 0 only if
        // all are fully transparent.
        assertEquals(0, bitmap.getPixel(0, 0) | bitmap.getPixel(45, 50) | bitmap.getPixel(155, 50));
    }

    /** The start: prints the screen for -DsearchTitle. */
    @RunWith(RobolectricTestRunner.class)
    public static class Launcher {
        @Test
        public void start() throws Exception {
            // The keyword comes from the searchTitle system property.
            SearchResultActivity activity = search(System.getProperty("searchTitle"));
            // Prints the title, adds " (nothing found)" when llLayout is hidden, then prints the
            // category rows and the result rows.
            System.out.println(activity.titleText.getText() + (activity.llLayout.isShown() ? "" : " (nothing found)")
                    + "\n" + shown(activity.categoryView) + "\n" + shown(activity.gridView));
        }
    }
}
