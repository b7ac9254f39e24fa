package vit.musicplayer.mp3player.imusic.fragments.player.lockscreen

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.VolumeFragment
import vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment

/**
 * The lock-screen player's controls, with the music volume, in the colours the lock screen gives:
 * the primary control colour for next, previous and a mode that is on, the secondary for one that is off.
 */
class LockScreenControlsFragment : AbsPlayerControlsFragment() {
    var volumeFragment: VolumeFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        volumeFragment = VolumeFragment().also {
            childFragmentManager.beginTransaction().replace(R.id.volumeFragmentContainer, it).commitNow()
        }
    }

    fun updatePrevNextColor() {
        val controls = binding?.controls ?: return
        controls.nextButton.imageTintList = ColorStateList.valueOf(primaryControlColor)
        controls.previousButton.imageTintList = ColorStateList.valueOf(primaryControlColor)
    }
}
