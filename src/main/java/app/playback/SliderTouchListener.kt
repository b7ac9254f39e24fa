/*
 * Same touch flow as SeekBarChangeListener for a Material Slider, minus any drag preview:
 * touch-down stops the helper messages and animator, release seeks to the slider value.
 */
package app.playback

import com.google.android.material.slider.Slider
import vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote

class SliderTouchListener(val fragment: AbsPlayerControlsFragment) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
        fragment.isSeeking = true
        fragment.progressViewUpdateHelper.removeMessages(1)
        fragment.progressAnimator?.cancel()

    }

    override fun onStopTrackingTouch(slider: Slider) {
        // The float value is truncated, e.g. 12345.9 becomes 12345.
        val progress = slider.value.toInt()
        fragment.isSeeking = false
        MusicPlayerRemote.seekTo(progress)
        fragment.progressViewUpdateHelper.scheduleRefresh()

    }
}
