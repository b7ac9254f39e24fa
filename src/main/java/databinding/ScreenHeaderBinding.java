/*
 * Holds a screen header's views for three layouts, and each constructor fixes its variant. Variant
 * 2 is a ConstraintLayout with text views and a StatusBarView; 0 is a CoordinatorLayout with an
 * app bar and buttons; 1 holds an image, a fragment container, a FrameLayout and a RelativeLayout.
 * Fields other than toolbar are typed View because their classes differ across forms. getRoot
 * picks the root by variant, and in variant 1 that is statusBar, not root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import vit.musicplayer.mp3player.imusic.views.StatusBarView;

public final class ScreenHeaderBinding implements ViewBinding {
    // Which of the three layouts this binding wraps.
    public final int variant;
    public final View statusBar;
    public final View root;
    public final View titleView;
    public final MaterialToolbar toolbar;
    public final View actionView;
    public final View extraView;

    public ScreenHeaderBinding(final ConstraintLayout root, final MaterialToolbar toolbar, final MaterialTextView titleView, final StatusBarView statusBar, final MaterialTextView actionView, final MaterialTextView extraView) {
        this.variant = 2;
        this.root = root;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.statusBar = statusBar;
        this.actionView = actionView;
        this.extraView = extraView;
    }

    /**
     * In this form titleView is an AppBarLayout, and actionView and extraView are MaterialButtons.
     */
    public ScreenHeaderBinding(final CoordinatorLayout root, final AppBarLayout titleView, final View statusBar, final MaterialButton actionView, final MaterialButton extraView, final MaterialToolbar toolbar) {
        this.variant = 0;
        this.root = root;
        this.titleView = titleView;
        this.statusBar = statusBar;
        this.actionView = actionView;
        this.extraView = extraView;
        this.toolbar = toolbar;
    }

    /**
     * In this form root holds an AppCompatImageView, and statusBar, which may be any View, is what
     * getRoot returns.
     */
    public ScreenHeaderBinding(final View statusBar, final AppCompatImageView root, final FragmentContainerView titleView, final MaterialToolbar toolbar, final FrameLayout actionView, final RelativeLayout extraView) {
        this.variant = 1;
        this.statusBar = statusBar;
        this.root = root;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.actionView = actionView;
        this.extraView = extraView;
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (CoordinatorLayout) this.root;
            case 1:
                // No cast here, since statusBar was accepted as a plain View.
                return this.statusBar;
            default:
                // Variant 2, set by the first constructor, roots at the ConstraintLayout.
                return (ConstraintLayout) this.root;
        }
    }
}
