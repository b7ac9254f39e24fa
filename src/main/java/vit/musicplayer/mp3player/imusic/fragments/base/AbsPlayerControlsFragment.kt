package vit.musicplayer.mp3player.imusic.fragments.base

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base of the now-playing control panels.
 */
abstract class AbsPlayerControlsFragment : Fragment() {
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
