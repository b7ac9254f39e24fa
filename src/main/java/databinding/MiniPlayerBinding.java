/*
 * Holds the mini player's views for a ConstraintLayout-rooted layout in two forms. Variant 0 takes
 * a FloatingActionButton and a Slider; variant 1 takes a RelativeLayout play area, a SeekBar and a
 * LinearLayout of controls. The fields that differ between forms are typed View, so callers must
 * cast them to the form's concrete class. bind builds only variant 1, from ids found under the
 * given view, and getRoot returns the ConstraintLayout in both forms.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import vit.musicplayer.mp3player.imusic.R;

public final class MiniPlayerBinding implements ViewBinding {
    // Which of the two layouts this binding wraps.
    public final int variant;
    public final ConstraintLayout root;
    public final AppCompatImageButton backButton;
    /**
     * Holds a FloatingActionButton in variant 0 and an AppCompatSeekBar in variant 1.
     */
    public final View progressView;
    public final AppCompatImageButton shuffleButton;
    /**
     * Holds a Slider in variant 0 and a LinearLayout in variant 1.
     */
    public final View controlsView;
    public final AppCompatImageButton repeatButton;
    /**
     * Holds an AppCompatImageButton in variant 0 and a RelativeLayout in variant 1.
     */
    public final View playButtonView;
    public final MaterialTextView titleText;
    public final MaterialTextView artistText;
    public final MaterialTextView timeText;
    public final MaterialTextView durationText;
    public final MaterialTextView subtitleText;
    public final FrameLayout artworkContainer;

    /**
     * bind never calls this constructor; callers that build variant 0 must pass views they have
     * already found.
     */
    public MiniPlayerBinding(final ConstraintLayout root, final AppCompatImageButton backButton, final FloatingActionButton progressView, final AppCompatImageButton shuffleButton, final Slider controlsView, final AppCompatImageButton repeatButton, final AppCompatImageButton playButtonView, final MaterialTextView titleText, final MaterialTextView artistText, final MaterialTextView timeText, final MaterialTextView durationText, final MaterialTextView subtitleText, final FrameLayout artworkContainer) {
        this.variant = 0;
        this.root = root;
        this.backButton = backButton;
        this.progressView = progressView;
        this.shuffleButton = shuffleButton;
        this.controlsView = controlsView;
        this.repeatButton = repeatButton;
        this.playButtonView = playButtonView;
        this.titleText = titleText;
        this.artistText = artistText;
        this.timeText = timeText;
        this.durationText = durationText;
        this.subtitleText = subtitleText;
        this.artworkContainer = artworkContainer;
    }

    /**
     * Parameters follow the order in which bind lists its ids, unlike the variant 0 constructor.
     * Here playButtonView and progressView come right after backButton, and controlsView comes
     * near the end.
     */
    public MiniPlayerBinding(final ConstraintLayout root, final AppCompatImageButton backButton, final RelativeLayout playButtonView, final AppCompatSeekBar progressView, final AppCompatImageButton shuffleButton, final AppCompatImageButton repeatButton, final MaterialTextView titleText, final MaterialTextView artistText, final MaterialTextView timeText, final MaterialTextView durationText, final MaterialTextView subtitleText, final LinearLayout controlsView, final FrameLayout artworkContainer) {
        this.variant = 1;
        this.root = root;
        this.backButton = backButton;
        this.playButtonView = playButtonView;
        this.progressView = progressView;
        this.shuffleButton = shuffleButton;
        this.repeatButton = repeatButton;
        this.titleText = titleText;
        this.artistText = artistText;
        this.timeText = timeText;
        this.durationText = durationText;
        this.subtitleText = subtitleText;
        this.controlsView = controlsView;
        this.artworkContainer = artworkContainer;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * Binds the mini player layout, variant 1. Each required view is looked up in the
     * constructor's order; the first one missing is named in the thrown NullPointerException. The
     * view passed in must be a ConstraintLayout.
     */
    public static MiniPlayerBinding bind(final View view) {
        // views[0] to views[11] line up with the twelve ids in the order written here. Reordering
        // this list without the cast list below would put views in the wrong fields or fail a
        // cast.
        final View[] views = RequiredViews.find(view, R.id.backButton, R.id.playButton, R.id.progressBar, R.id.shuffleButton, R.id.repeatButton, R.id.titleText, R.id.artistText, R.id.timeText, R.id.durationText, R.id.subtitleText, R.id.controlsLayout, R.id.artworkContainer);
        // The root is cast here and is not part of the lookups, so a view that is not a
        // ConstraintLayout throws ClassCastException.
        return new MiniPlayerBinding((ConstraintLayout) view, (AppCompatImageButton) views[0], (RelativeLayout) views[1], (AppCompatSeekBar) views[2], (AppCompatImageButton) views[3], (AppCompatImageButton) views[4], (MaterialTextView) views[5], (MaterialTextView) views[6], (MaterialTextView) views[7], (MaterialTextView) views[8], (MaterialTextView) views[9], (LinearLayout) views[10], (FrameLayout) views[11]);
    }
}
