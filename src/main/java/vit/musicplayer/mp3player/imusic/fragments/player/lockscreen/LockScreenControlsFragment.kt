package vit.musicplayer.mp3player.imusic.fragments.player.lockscreen

import android.os.Bundle
import android.view.View
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.VolumeFragment
import vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment

/**
 * The lock-screen player's controls, with the music volume, in the colours the lock screen gives.
 */
class LockScreenControlsFragment : AbsPlayerControlsFragment() {
    var primaryControlColor = 0
    var secondaryControlColor = 0
    var volumeFragment: VolumeFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        volumeFragment = VolumeFragment().also {
            childFragmentManager.beginTransaction().replace(R.id.volumeFragmentContainer, it).commitNow()
        }
    }

    /** The app keeps no repeat mode: the button shows the off state. */
    fun updateRepeatState() {
        binding?.repeatButton?.setTextColor(secondaryControlColor)
    }

    /** The app keeps no shuffle mode: the button shows the off state. */
    fun updateShuffleState() {
        binding?.shuffleButton?.setTextColor(secondaryControlColor)
    }

    fun updatePrevNextColor() {
        binding?.nextButton?.setTextColor(primaryControlColor)
        binding?.previousButton?.setTextColor(primaryControlColor)
    }
}
