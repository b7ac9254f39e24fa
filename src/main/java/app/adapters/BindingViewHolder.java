/*
 * View holder that keeps a view binding and uses the binding's root view as the holder's item
 * view.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public abstract class BindingViewHolder <BD extends ViewBinding> extends RecyclerView.ViewHolder {

    /**
     * Binding.
     */
    public final BD binding;

    public BindingViewHolder(BD binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
