/*
 * Holds the views of a header layout in two forms, and the constructor used decides the form. The
 * MaterialTextView constructor sets variant 1 and the CollapsingToolbarLayout constructor sets
 * variant 0. getRoot reads the variant to return collapsingContainer for 0 and container
 * otherwise.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class CollapsingHeaderBinding implements ViewBinding {
    // Which of the two layouts this binding wraps.
    public final int variant;
    public final FrameLayout container;
    public final FrameLayout collapsingContainer;
    public final View titleView;
    public final View toolbar;

    public CollapsingHeaderBinding(final FrameLayout container, final FrameLayout collapsingContainer, final MaterialTextView titleView, final MaterialTextView toolbar) {
        this.variant = 1;
        this.container = container;
        this.collapsingContainer = collapsingContainer;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    /**
     * In this form one kind of view, a CollapsingToolbarLayout, fills both collapsingContainer and
     * titleView. The collapsing layout, not container, is the root.
     */
    public CollapsingHeaderBinding(final CollapsingToolbarLayout collapsingContainer, final CollapsingToolbarLayout titleView, final MaterialToolbar toolbar, final FrameLayout container) {
        this.variant = 0;
        this.collapsingContainer = collapsingContainer;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.container = container;
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (CollapsingToolbarLayout) this.collapsingContainer;
            default:
                // Variant 1 roots at the FrameLayout container, so no cast is needed.
                return this.container;
        }
    }
}
