/*
 * Shows languages in a RecyclerView, one row per language item, with the radio button checked on
 * the row whose code equals selectedLanguage. Rows are inflated, and their binding is built by
 * hand after checking that each required child view exists. Binding a row sets its title, its
 * check state and a click listener that carries this adapter and the item.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.actions.ActionClickListener;
import databinding.ItemLanguageBinding;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import vit.musicplayer.mp3player.imusic.R;

public final class LanguageAdapter extends BaseListAdapter {
    /**
     * Compared with each item's code during binding, so a change shows only after the rows are
     * bound again.
     */
    public String selectedLanguage = "en";

    public final class LanguageViewHolder extends BindingViewHolder<ItemLanguageBinding> {
        public LanguageViewHolder(ItemLanguageBinding binding) {
            super(binding);
        }
    }

    public LanguageAdapter(Context context, ArrayList<LanguageItem> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so nothing is attached here; the RecyclerView attaches the row
        // later.
        View view = LayoutInflater.from(context).inflate(R.layout.item_language_2, null, false);
        // Id of the first child view that is missing
        int missingId = R.id.iv_flag;
        // Before each lookup, missingId is set to the id being checked, so the exception names the
        // first view that is absent. For example, if iv_flag is present and rd_select is absent,
        // the message names rd_select.
        if ((CircleImageView) ViewBindings.findChildViewById(view, R.id.iv_flag) != null) {
            missingId = R.id.rd_select;
            RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.rd_select);
            if (radioButton != null) {
                missingId = R.id.tv_title;
                AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                if (titleView != null) {
                    // The layout root must be a ConstraintLayout; any other root type makes this
                    // cast throw.
                    ConstraintLayout root = (ConstraintLayout) view;
                    ItemLanguageBinding binding = new ItemLanguageBinding(root, radioButton, titleView);
                    return new LanguageViewHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder holderP = (BindingViewHolder) holder;
        if (holderP instanceof LanguageViewHolder) {
            // Only a non-null item is bound, and its code must be non-null because equals is
            // called on it.
            LanguageItem item = (LanguageItem) items.get(position);
            if (item != null) {
                ((LanguageViewHolder) holderP).binding.tvTitle.setText(item.name);
                ((LanguageViewHolder) holderP).binding.rdSelect.setChecked(item.code.equals(selectedLanguage));
                ((LanguageViewHolder) holderP).binding.root.setOnClickListener(new ActionClickListener(3, this, item));
            }
        }
    }
}
