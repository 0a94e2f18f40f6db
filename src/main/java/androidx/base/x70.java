/*
 * Handles a click on a category row: it stores that row's key as the activity's source filter,
 * moves the selection mark to that row, then asks the activity to filter again.
 */
package androidx.base;

import com.github.tvbox.osc.ui.activity.SearchResultActivity;

import java.util.function.IntConsumer;

public class x70 implements IntConsumer {
    public final SearchResultActivity a;

    public x70(SearchResultActivity a) {
        this.a = a;
    }

    @Override
    public void accept(int position) {
        // The filter is set before filterBySource runs so that the filtering reads the new key; a
        // null key, the all row, is stored as it is.
        a.sourceFilter = a.categoryAdapter.n.get(position).key;
        a.categoryAdapter.o(position);
        a.filterBySource();
    }
}
