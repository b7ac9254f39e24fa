package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import vit.musicplayer.mp3player.imusic.R;

/**
 * Binding for the playback control row: previous, play/pause, next, repeat and shuffle.
 */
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

    /**
     * Looks up the five buttons in a fixed order. The first null result throws a
     * NullPointerException that names that button's ID. The view passed in must be a
     * ConstraintLayout.
     */
    public static PlaybackControlsBinding bind(final View view) {
        // missingId always holds the ID being looked up, so the message names the first absent
        // button.
        int missingId = R.id.nextButton;
        final AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.nextButton);
        if (appCompatImageButton != null) {
            missingId = R.id.playPauseButton;
            final FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.playPauseButton);
            if (floatingActionButton != null) {
                missingId = R.id.previousButton;
                final AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.previousButton);
                if (appCompatImageButton2 != null) {
                    missingId = R.id.repeatButton;
                    final AppCompatImageButton appCompatImageButton3 = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.repeatButton);
                    if (appCompatImageButton3 != null) {
                        missingId = R.id.shuffleButton;
                        final AppCompatImageButton appCompatImageButton4 = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.shuffleButton);
                        if (appCompatImageButton4 != null) {
                            // previous, repeat and shuffle share a type. The argument order must
                            // match the constructor's parameters, or the buttons are swapped
                            // without a compile error.
                            return new PlaybackControlsBinding((ConstraintLayout)view, appCompatImageButton, floatingActionButton, appCompatImageButton2, appCompatImageButton3, appCompatImageButton4);
                        }
                    }
                }
            }
        }
        // The full resource name, such as "pkg:id/shuffleButton", goes into the exception message.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
