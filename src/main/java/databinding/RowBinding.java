/*
 * Holds a row's root, content, divider and footer views, and the caller chooses the variant.
 * getRoot returns root unchanged for variant 0. For any other value it casts root to LinearLayout
 * first, so a root of another class throws ClassCastException.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class RowBinding implements ViewBinding {
    // Which of the two layouts this binding wraps.
    public final int variant;
    public final View root;
    public final View content;
    public final View divider;
    public final View footer;

    public RowBinding(final View root, final View content, final View divider, final View footer, final int variant) {
        this.variant = variant;
        this.root = root;
        this.content = content;
        this.divider = divider;
        this.footer = footer;
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return (LinearLayout) this.root;
        }
    }
}
