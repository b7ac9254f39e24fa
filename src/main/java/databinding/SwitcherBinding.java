/*
 * Holds a container, header, frame, footer and divider, and the caller chooses the variant.
 * getRoot casts container to LinearLayoutCompat for variant 0 and to CoordinatorLayout for any
 * other value. The variant passed to the constructor must therefore match the container's real
 * class, or getRoot throws ClassCastException.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class SwitcherBinding implements ViewBinding {
    // Which of the two layouts this binding wraps.
    public final int variant;
    public final ViewGroup container;
    public final View header;
    public final FrameLayout frame;
    public final ViewGroup footer;
    public final View divider;

    public SwitcherBinding(final ViewGroup container, final View header, final FrameLayout frame, final ViewGroup footer, final View divider, final int variant) {
        this.variant = variant;
        this.container = container;
        this.header = header;
        this.frame = frame;
        this.footer = footer;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (LinearLayoutCompat) this.container;
            default:
                return (CoordinatorLayout) this.container;
        }
    }
}
