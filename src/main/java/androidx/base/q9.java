/*
 * Category list adapter that shows each category's name and count and marks the selected row r
 * with a leading arrow.
 */
package androidx.base;

import android.widget.TextView;

public class q9 extends TextAdapter<q9.a> {
    /**
     * The selected row starts at 0, so the first row is marked until o is called.
     */
    public int r;

    /**
     * Redraws every row because both the old and the new selected row change text.
     */
    public void o(int position) {
        r = position;
        notifyDataSetChanged();
    }

    @Override
    public void bind(TextView view, int position) {
        // For example, a("home", "主站", 1) at position r gives "▶ 主站 (1)", and at any other
        // position it gives "主站 (1)".
        view.setText((position == r ? "▶ " : "") + n.get(position).name + " (" + n.get(position).count + ")");
    }

    /** A category; the key is null for all. */
    public static class a {
        public final String key, name;
        public final int count;

        public a(String key, String name, int count) {
            this.key = key;
            this.name = name;
            this.count = count;
        }
    }
}
