/*
 * Holds the lock-screen root and its two child views, looked up by ID once when bind runs.
 */
package databinding

import android.view.View
import androidx.core.view.ViewCompat
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import vit.musicplayer.mp3player.imusic.R

/**
 * The views of the lock-screen player (layout activity_lock_screen).
 */
class ActivityLockScreenBinding(val root: View, val image: AppCompatImageView, val slide: TextView) {
    companion object {
        /**
         * requireViewById throws IllegalArgumentException for a missing ID, so a layout without
         * image or slide fails here.
         */
        @JvmStatic
        fun bind(view: View) = ActivityLockScreenBinding(
            view, ViewCompat.requireViewById<AppCompatImageView>(view, R.id.image), ViewCompat.requireViewById<TextView>(view, R.id.slide)
        )
    }
}
