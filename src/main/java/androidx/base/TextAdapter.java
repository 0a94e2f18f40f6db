/*
 * Base RecyclerView adapter whose rows are plain TextViews built in code, so subclasses only
 * decide each row's text in bind. The items live in the public field n, which n(list) replaces
 * wholesale before redrawing every row. A click reports the row's adapter position to the one
 * IntConsumer given to setOnItemClickListener.
 */
package androidx.base;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

public abstract class TextAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so getItemCount is 0 before any list is set; n(list) keeps the caller's list
     * itself, so later edits to it show only after another notify.
     */
    public List<T> n = new ArrayList<>();
    private IntConsumer listener;

    public void n(List<T> list) {
        n = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(IntConsumer listener) {
        this.listener = listener;
    }

    public abstract void bind(TextView view, int position);

    @Override
    public int getItemCount() {
        return n.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; its body
        // stays empty.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
        // The listener is read at click time, so it may be set after rows exist, but a click with
        // none set throws NullPointerException.
        holder.itemView.setOnClickListener(v -> listener.accept(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((TextView) holder.itemView, position);
    }
}
