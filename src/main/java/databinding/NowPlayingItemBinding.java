/*
 * Inflates one preference item for the now playing screen and binds its image, pro text and title
 * as variant 1. inflate creates the view without attaching it, adds it to the parent, then looks
 * up the three children in order and throws naming the first one missing. getRoot returns the
 * ConstraintLayout root whatever the variant.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import vit.musicplayer.mp3player.imusic.R;

public final class NowPlayingItemBinding implements ViewBinding {
    // Which layout this binding wraps.
    public final int variant;
    public final ConstraintLayout root;
    public final AppCompatImageView image;
    public final MaterialTextView proText;
    public final MaterialTextView titleView;

    /**
     * Takes the variant from the caller; inflate passes 1.
     */
    public NowPlayingItemBinding(final ConstraintLayout root, final AppCompatImageView image, final MaterialTextView proText, final MaterialTextView titleView, final int variant) {
        this.variant = variant;
        this.root = root;
        this.image = image;
        this.proText = proText;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    // Inflates the item and always attaches it to the given parent.
    public static NowPlayingItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // attachToRoot is false, so the returned view is the item's own root and not the parent.
        // The next line adds it explicitly, which throws NullPointerException if viewGroup is
        // null.
        final View view = layoutInflater.inflate(R.layout.preference_now_playing_screen_item, viewGroup, false);
        // The item is added before the child lookups, so if a child is missing, the exception is
        // thrown with the item already in the parent.
        viewGroup.addView(view);
        // Whichever lookup returns null leaves its id here for the message.
        int missingId = R.id.image;
        final AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (imageView != null) {
            missingId = R.id.pro_text;
            final MaterialTextView proText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.pro_text);
            if (proText != null) {
                missingId = R.id.title;
                final MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.title);
                if (titleView != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found.
                    return new NowPlayingItemBinding((ConstraintLayout) view, imageView, proText, titleView, 1);
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
