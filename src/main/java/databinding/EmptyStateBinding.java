/*
 * Holds a header, a fragment container, a toolbar, two text views and a footer for a screen
 * layout, and returns header as its root. The only constructor sets variant 1, so getRoot returns
 * header as it is. Only a variant of 0 makes getRoot cast header to RelativeLayout first.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
    // Which layout this binding wraps.
    public final int variant;
    public final View header;
    public final View fragmentContainer;
    public final View toolbar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View footer;

    /**
     * Stores each view as given, with no null checks; header may be any View.
     */
    public EmptyStateBinding(final View header, final FragmentContainerView fragmentContainer, final MaterialToolbar toolbar, final MaterialTextView titleView, final MaterialTextView subtitleView, final LinearLayout footer) {
        this.variant = 1;
        this.header = header;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footer = footer;
    }

    @Override
    public View getRoot() {
        View root = this.header;
        switch (this.variant) {
            case 0:
                // The cast only checks the type, and root stays the same object. A header that is
                // not a RelativeLayout throws ClassCastException here.
                root = (RelativeLayout) root;
                break;
            default:
                break;
        }
        return root;
    }
}
