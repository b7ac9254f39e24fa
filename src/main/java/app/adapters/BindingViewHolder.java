package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindingViewHolder <BD extends l2.a_2> extends RecyclerView.ViewHolder {

    /**
     * Binding.
     */
    public final BD binding;

    public BindingViewHolder(BD binding) {
        // The binding's root becomes this holder's item view.
        super(binding.getRoot());
        this.binding = binding;
    }
}
