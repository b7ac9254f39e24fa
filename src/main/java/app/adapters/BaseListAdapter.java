/*
 * RecyclerView adapter base that keeps a context and the item list for subclasses, and reports the
 * list size as the item count, treating a null list as empty.
 */
package app.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {
    public final Context context;
    public final List<T> items;

    public BaseListAdapter(Context context, ArrayList<T> items) {
        this.items = items;
        this.context = context;
    }
    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
