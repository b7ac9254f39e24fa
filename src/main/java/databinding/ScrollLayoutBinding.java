/*
 * Pairs a LinearLayout with a nested ListBinding, so code holding this binding reaches the inner
 * views through inner.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * LinearLayout root holding a nested ListBinding. getRoot returns root.
 */
public final class ScrollLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final ListBinding inner;

    public ScrollLayoutBinding(final LinearLayout root, final ListBinding inner) {
        this.root = root;
        this.inner = inner;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
