package fh;

import android.view.View;
import android.widget.LinearLayout;

import binding.RootBinding;

/**
 * LinearLayout root holding a nested ListBinding. getRoot returns root.
 */
public final class ScrollLayoutBinding implements RootBinding {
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
