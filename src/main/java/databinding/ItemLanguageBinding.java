/*
 * Holds one language row's root, radio button and title, which are passed in already found.
 * getRoot returns the ConstraintLayout, so the row works as a ViewBinding.
 */
package databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of one language row (layout item_language_2): its radio button and title.
 */
public final class ItemLanguageBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The row's selection mark; this binding holds it but does not set its checked state.
     */
    public final RadioButton rdSelect;
    public final AppCompatTextView tvTitle;

    public ItemLanguageBinding(ConstraintLayout root, RadioButton rdSelect, AppCompatTextView tvTitle) {
        this.root = root;
        this.rdSelect = rdSelect;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
