/*
 * Result list adapter that shows only each video's name, one TextView per xx.a.
 */
package androidx.base;

import android.widget.TextView;

public class s70 extends TextAdapter<xx.a> {
    @Override
    public void bind(TextView view, int position) {
        view.setText(n.get(position).name);
    }
}
