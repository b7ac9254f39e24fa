package vit.musicplayer.mp3player.imusic.fragments.base

import android.animation.ObjectAnimator
import android.view.View
import androidx.fragment.app.Fragment
import app.playback.ProgressHandler

/**
 * Base of the now-playing control panels: it follows the song's progress, except while the user
 * drags the seek control.
 */
abstract class AbsPlayerControlsFragment : Fragment(), ProgressHandler.ProgressCallback {
    var isSeeking = false

    val progressViewUpdateHelper = ProgressHandler(this)

    var progressAnimator: ObjectAnimator? = null

    /** Shows [progress] of [total] milliseconds in the panel's progress views. */
    open fun updateProgressViews(progress: Int, total: Int) {}

    /** The seek bar's drag preview. */
    fun updateSeekProgress(progress: Int, total: Int) = updateProgressViews(progress, total)

    override fun onProgressChanged(progress: Int, totalDuration: Int) {
        if (!isSeeking) updateProgressViews(progress, totalDuration)
    }

    companion object {
        /** The press animation of a control: it shrinks a little and springs back. */
        @JvmStatic
        fun animateClick(view: View) {
            view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
            }.start()
        }
    }
}
