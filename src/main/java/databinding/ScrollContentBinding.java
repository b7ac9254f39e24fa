/*
 * Wraps a NestedScrollView root around a nested ScrollLayoutBinding that holds the content.
 * getAboutContent and the content field both give that same nested binding.
 */
package databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {
    public final NestedScrollView scrollView;
    public final ScrollLayoutBinding content;

    public ScrollContentBinding(final NestedScrollView scrollView, final ScrollLayoutBinding content) {
        this.scrollView = scrollView;
        this.content = content;
    }

    /**
     * The About screen's name for content.
     */
    public ScrollLayoutBinding getAboutContent() {
        return this.content;
    }

    @Override
    public View getRoot() {
        // The root is the scroll view itself, not the nested binding's root.
        return this.scrollView;
    }
}
