package app.listeners

import android.view.View
import androidx.fragment.app.FragmentActivity
import callbacks.NextActionCallback

/**
 * An artist row of the details screens, in the activity that shows it.
 */
class ArtistDetailsHolder(@JvmField val activity: FragmentActivity) {
    /** The click on [view], going on once the home interstitial is done. */
    class ClickCallback(@JvmField val view: View, @JvmField val holder: ArtistDetailsHolder) : NextActionCallback {
        override fun onNextAction() {
        }
    }
}
