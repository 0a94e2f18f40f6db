/*
 * Handles a click on a result row: it stops the activity's search executor, if one exists, then
 * opens the clicked video's URL with an ACTION_VIEW intent.
 */
package androidx.base;

import android.content.Intent;
import android.net.Uri;

import com.github.tvbox.osc.ui.activity.SearchResultActivity;

import java.util.function.IntConsumer;

public class w70 implements IntConsumer {
    public final SearchResultActivity a;

    public w70(SearchResultActivity a) {
        this.a = a;
    }

    @Override
    public void accept(int position) {
        if (a.executor != null) {
            // shutdownNow interrupts running searches and returns the ones never started, which
            // are kept in pendingTasks.
            a.pendingTasks = a.executor.shutdownNow();
            // Clearing the field makes a second click skip the shutdown.
            a.executor = null;
        }
        // The position indexes resultAdapter.n, the list currently shown.
        a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(a.resultAdapter.n.get(position).url)));
    }
}
