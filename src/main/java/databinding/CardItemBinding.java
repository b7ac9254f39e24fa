/*
 * Holds the views of a card item layout that comes in three forms and records which form in an int
 * variant. getRoot uses that variant to cast the container back to the form's root type. The
 * six-argument constructor takes the variant from the caller, while the five-argument one always
 * fixes it at 2, the MaterialCardView form. Nothing here inflates or looks up views; callers pass
 * in views that have already been found.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
    // Which of the three layouts this binding wraps.
    public final int variant;
    public final ViewGroup container;
    public final View leading;
    public final View content;
    public final View thumbnail;
    public final View trailing;

    /**
     * The variant passed here decides which cast getRoot applies, so it must match the real
     * container class: 0 needs a LinearLayout, 1 a FrameLayout, and any other value a
     * MaterialCardView, or getRoot throws ClassCastException.
     */
    public CardItemBinding(final ViewGroup container, final View leading, final ViewGroup content, final View thumbnail, final ViewGroup trailing, final int variant) {
        this.variant = variant;
        this.container = container;
        this.leading = leading;
        this.content = content;
        this.thumbnail = thumbnail;
        this.trailing = trailing;
    }

    /**
     * Parameter order differs from the field order and from the other constructor: thumbnail comes
     * before leading here.
     */
    public CardItemBinding(final MaterialCardView container, final AppCompatImageView thumbnail, final AppCompatImageView leading, final MaterialTextView content, final MaterialTextView trailing) {
        this.variant = 2;
        this.container = container;
        this.thumbnail = thumbnail;
        this.leading = leading;
        this.content = content;
        this.trailing = trailing;
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.container;
            case 1:
                return (FrameLayout) this.container;
            // Every variant other than 0 and 1 lands here, including the 2 set by the
            // five-argument constructor.
            default:
                return (MaterialCardView) this.container;
        }
    }
}
