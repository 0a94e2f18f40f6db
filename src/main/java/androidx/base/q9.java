package androidx.base;

import android.widget.TextView;

public class q9 extends r5<q9.a> {
    public int r;

    public void o(int position) {
        r = position;
        notifyDataSetChanged();
    }

    @Override
    public void a(TextView view, int position) {
        view.setText((position == r ? "▶ " : "") + n.get(position).b + " (" + n.get(position).c + ")");
    }

    /** A category: a source key (null for all), b name, c count. */
    public static class a {
        public final String a, b;
        public final int c;

        public a(String a, String b, int c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }
}
