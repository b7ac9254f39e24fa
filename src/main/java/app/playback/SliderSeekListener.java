/*
 * Passes user moves of a seek slider to a player controls fragment, which refreshes its progress
 * views.
 */
package app.playback;

import com.google.android.material.slider.Slider;

import vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment;
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote;

public final class SliderSeekListener implements Slider.OnChangeListener {
    public final AbsPlayerControlsFragment fragment;

    public SliderSeekListener(AbsPlayerControlsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(Slider source, float value, boolean fromUser) {
        // The float is cut down toward zero, so 1234.9 becomes 1234.
        int progress = (int) value;
        // Changes not made by the user are ignored.
        if (fromUser) {
            // Math.max turns a duration of 0 or less into 1.
            this.fragment.updateProgressViews(progress, Math.max(MusicPlayerRemote.songDurationMillis(), 1));
        }
    }
}
