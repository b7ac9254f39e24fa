/*
 * Gathers the full player screen's views into public final fields that callers read directly.
 * getRoot exposes the ConstraintLayout root. The constructor is the only way to fill the fields,
 * so the caller must already hold every view and pass them in parameter order.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the full player screen. It only stores the views it is given and does no lookup
 * itself.
 */
public final class PlayerBinding implements ViewBinding {
    /**
     * All fields are final. The binding cannot be rewired after construction, and a new binding is
     * needed for a different view tree.
     */
    public final ConstraintLayout root;
    public final AppCompatImageView artworkImage;
    public final AppCompatImageView backImage;
    public final AppCompatImageView favoriteImage;
    public final AppCompatImageView moreImage;
    public final AppCompatImageView nextImage;
    /**
     * progressSlider is the only Slider, so a wrong position for it fails to compile, unlike the
     * AppCompatImageView fields around it.
     */
    public final Slider progressSlider;
    public final AppCompatImageView previousImage;
    public final AppCompatImageView repeatImage;
    public final MaterialTextView titleText;
    public final AppCompatImageView shareImage;
    public final MaterialTextView artistText;
    public final MaterialTextView albumText;
    public final MaterialTextView timeText;

    /**
     * Many consecutive parameters share the type AppCompatImageView. Swapping two of them still
     * compiles but wires the wrong views. titleText sits between repeatImage and shareImage.
     */
    public PlayerBinding(final ConstraintLayout root, final AppCompatImageView artworkImage, final AppCompatImageView backImage, final AppCompatImageView favoriteImage, final AppCompatImageView moreImage, final AppCompatImageView nextImage, final Slider progressSlider, final AppCompatImageView previousImage, final AppCompatImageView repeatImage, final MaterialTextView titleText, final AppCompatImageView shareImage, final MaterialTextView artistText, final MaterialTextView albumText, final MaterialTextView timeText) {
        // Plain assignments with no null or type checks. A null argument is stored and fails only
        // when the field is dereferenced.
        this.root = root;
        this.artworkImage = artworkImage;
        this.backImage = backImage;
        this.favoriteImage = favoriteImage;
        this.moreImage = moreImage;
        this.nextImage = nextImage;
        this.progressSlider = progressSlider;
        this.previousImage = previousImage;
        this.repeatImage = repeatImage;
        this.titleText = titleText;
        this.shareImage = shareImage;
        this.artistText = artistText;
        this.albumText = albumText;
        this.timeText = timeText;
    }

    /**
     * Always returns the stored root, never a child view.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
