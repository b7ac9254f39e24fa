package fh;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import binding.RootBinding;

/**
 * Wraps a nested ScrollLayoutBinding. The root is scrollView, not the nested binding's root.
 */
public final class ScrollContentBinding implements RootBinding {
    public final NestedScrollView scrollView;
    public final ScrollLayoutBinding content;

    public ScrollContentBinding(final NestedScrollView scrollView, final ScrollLayoutBinding content) {
        this.scrollView = scrollView;
        this.content = content;
    }

    @Override
    public View getRoot() {
        return this.scrollView;
    }
}
