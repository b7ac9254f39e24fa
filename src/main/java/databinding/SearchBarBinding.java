/*
 * Holds a bar's container, title, toolbar and frame views in two forms. The FrameLayout
 * constructor sets variant 1 with a text title, a Toolbar and a FrameLayout frame. The
 * ConstraintLayout constructor sets variant 0 with two image views and a Slider. getRoot casts
 * container back to the form's layout class.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
    // Which of the two layouts this binding wraps.
    public final int variant;
    public final ViewGroup container;
    public final View titleView;
    public final View toolbar;
    public final View frame;

    public SearchBarBinding(final FrameLayout container, final MaterialTextView titleView, final Toolbar toolbar, final FrameLayout frame) {
        this.variant = 1;
        this.container = container;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.frame = frame;
    }

    /**
     * Parameter order puts frame before toolbar, unlike the other constructor.
     */
    public SearchBarBinding(final ConstraintLayout container, final AppCompatImageView titleView, final Slider frame, final AppCompatImageView toolbar) {
        this.variant = 0;
        this.container = container;
        this.titleView = titleView;
        this.frame = frame;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.container;
            default:
                return (FrameLayout) this.container;
        }
    }
}
