/*
 * Toggles whether one category is visible when its row is clicked, and keeps its checkbox in step.
 * Hiding is refused when no other category in the adapter is visible: a toast is shown and nothing
 * changes. Showing a hidden category is always allowed.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

import app.billing.ack.AppHelpers;
import vit.musicplayer.mp3player.imusic.R;
import vit.musicplayer.mp3player.imusic.model.CategoryInfo;

public final class CategoryToggleListener implements View.OnClickListener {
    public final CategoryInfo categoryInfo;
    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryViewHolder holder;

    public CategoryToggleListener(
            CategoryInfo categoryInfo,
            CategoryAdapter adapter,
            CategoryAdapter.CategoryViewHolder holder
    ) {
        this.categoryInfo = categoryInfo;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        CategoryInfo categoryInfo = this.categoryInfo;
        Intrinsics.checkNotNullParameter(categoryInfo, "$categoryInfo");
        CategoryAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        CategoryAdapter.CategoryViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        if (categoryInfo.getVisible()) {
            // At least one category has to stay visible
            boolean hasOtherVisibleCategory = false;
            if(categoryInfo.getVisible()) {
                // Stops at the first other visible item. The comparison is by reference, so only
                // this exact object is skipped.
                Iterator<CategoryInfo> it = adapter.items.iterator();
                while (true) {
                    if(!it.hasNext()) {
                        break;
                    }
                    CategoryInfo next = it.next();
                    if(next != categoryInfo && next.getVisible()) {
                        hasOtherVisibleCategory = true;
                        break;
                    }
                }
            }
            // With category A visible and B hidden, clicking A finds no other visible category and
            // ends here, so A stays visible.
            if(!hasOtherVisibleCategory) {
                Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                AppHelpers.showToast(R.string.you_have_to_select_at_least_one_category, context, Toast.LENGTH_SHORT);
                return;
            }
        }
        // The checkbox is set from the flag after the flip, so both show the new state.
        categoryInfo.setVisible(!categoryInfo.getVisible());
        ((MaterialCheckBox) holder.binding.checkBox).setChecked(categoryInfo.getVisible());
    }
}
