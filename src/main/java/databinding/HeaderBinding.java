/*
 * Holds the container, header, body and toolbar views of a layout in three forms, and each
 * constructor fixes its own variant. Variant 2 takes plain View arguments, 1 a FrameLayout with
 * fragment containers, and 0 a LinearLayout with a square card, an image and a text view. getRoot
 * always returns container; variants 0 and 1 cast it first.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import vit.musicplayer.mp3player.imusic.views.WidthFitSquareCardView;

public final class HeaderBinding implements ViewBinding {
    // Which of the three layouts this binding wraps.
    public final int variant;
    public final View container;
    public final View header;
    public final View body;
    public final View toolbar;

    public HeaderBinding(final View container, final View header, final FragmentContainerView body, final MaterialToolbar toolbar) {
        this.variant = 2;
        this.container = container;
        this.header = header;
        this.body = body;
        this.toolbar = toolbar;
    }

    public HeaderBinding(final FrameLayout container, final FragmentContainerView header, final FragmentContainerView body, final MaterialToolbar toolbar) {
        this.variant = 1;
        this.container = container;
        this.header = header;
        this.body = body;
        this.toolbar = toolbar;
    }

    /**
     * Here body holds an AppCompatImageView and toolbar a MaterialTextView, so callers reading
     * those fields for variant 0 must cast to these types.
     */
    public HeaderBinding(final LinearLayout container, final WidthFitSquareCardView header, final AppCompatImageView body, final MaterialTextView toolbar) {
        this.variant = 0;
        this.container = container;
        this.header = header;
        this.body = body;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        View root = this.container;
        switch (this.variant) {
            case 0:
                root = (LinearLayout) root;
                break;
            case 1:
                // Variant 1 returns directly. Variant 0 reaches the same return after its cast,
                // and variant 2 skips any cast.
                return (FrameLayout) root;
            default:
                break;
        }
        return root;
    }
}
