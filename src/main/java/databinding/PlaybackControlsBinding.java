/*
 * Binds the playback controls layout. bind looks up five buttons under a ConstraintLayout root, in
 * the order next, play/pause, previous, repeat, shuffle, and builds the binding only if all of
 * them are present. Each lookup is nested in the previous one's success and sets missingId first,
 * so the first absent button's id goes into the thrown NullPointerException. getRoot returns the
 * root the binding was built from.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import vit.musicplayer.mp3player.imusic.R;

public final class PlaybackControlsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton nextButton;
    public final FloatingActionButton playPauseButton;
    public final AppCompatImageButton previousButton;
    public final AppCompatImageButton repeatButton;
    public final AppCompatImageButton shuffleButton;

    public PlaybackControlsBinding(final ConstraintLayout root, final AppCompatImageButton nextButton, final FloatingActionButton playPauseButton, final AppCompatImageButton previousButton, final AppCompatImageButton repeatButton, final AppCompatImageButton shuffleButton) {
        this.root = root;
        this.nextButton = nextButton;
        this.playPauseButton = playPauseButton;
        this.previousButton = previousButton;
        this.repeatButton = repeatButton;
        this.shuffleButton = shuffleButton;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static PlaybackControlsBinding bind(final View view) {
        // Set before the lookup it names. For example, if nextButton and playPauseButton are found
        // but previousButton is not, the ifs are left with missingId equal to R.id.previousButton.
        int missingId = R.id.nextButton;
        final AppCompatImageButton nextButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.nextButton);
        if (nextButton != null) {
            missingId = R.id.playPauseButton;
            final FloatingActionButton playPauseButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.playPauseButton);
            if (playPauseButton != null) {
                missingId = R.id.previousButton;
                final AppCompatImageButton previousButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.previousButton);
                if (previousButton != null) {
                    missingId = R.id.repeatButton;
                    final AppCompatImageButton repeatButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.repeatButton);
                    if (repeatButton != null) {
                        missingId = R.id.shuffleButton;
                        final AppCompatImageButton shuffleButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.shuffleButton);
                        if (shuffleButton != null) {
                            // The root is cast only here, after all five buttons are found. A root
                            // that is not a ConstraintLayout throws ClassCastException, not the
                            // missing-view exception.
                            return new PlaybackControlsBinding((ConstraintLayout)view, nextButton, playPauseButton, previousButton, repeatButton, shuffleButton);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the numeric id is turned into its resource
        // name for the message.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
