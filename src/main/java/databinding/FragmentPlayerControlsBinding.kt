/*
 * Finds the player control panel's views by ID once, from a freshly inflated layout or from an
 * existing view, and keeps them as read-only properties. The control row is a nested binding, and
 * playPauseButton reads through it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.slider.Slider
import vit.musicplayer.mp3player.imusic.R

/**
 * The views of a player's control panel (layout fragment_player_controls).
 */
class FragmentPlayerControlsBinding(
    val root: View,
    val title: TextView,
    val text: TextView,
    val progressSlider: Slider,
    /** The control row: shuffle, previous, play/pause, next and repeat. */
    val controls: PlaybackControlsBinding,
    val playerAction: Button,
    val volumeFragmentContainer: FrameLayout,
    val queue: RecyclerView,
) {
    /** The control row's play/pause button. */
    val playPauseButton: FloatingActionButton
        get() = controls.playPauseButton

    companion object {
        /**
         * Inflates with attachToRoot false, so the returned root is not added to parent. Parent
         * only supplies layout params, and the caller must add the root itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentPlayerControlsBinding =
            bind(inflater.inflate(R.layout.fragment_player_controls, parent, false))

        /**
         * Each requireViewById throws IllegalArgumentException when its ID is missing, so a layout
         * without any one of these views fails here. The view found under controls is passed to
         * PlaybackControlsBinding.bind, which finds the row's own buttons.
         */
        @JvmStatic
        fun bind(view: View) = FragmentPlayerControlsBinding(
            view, ViewCompat.requireViewById<TextView>(view, R.id.title), ViewCompat.requireViewById<TextView>(view, R.id.text),
            ViewCompat.requireViewById<Slider>(view, R.id.progressSlider), PlaybackControlsBinding.bind(ViewCompat.requireViewById(view, R.id.controls)),
            ViewCompat.requireViewById<Button>(view, R.id.playerAction), ViewCompat.requireViewById<FrameLayout>(view, R.id.volumeFragmentContainer),
            ViewCompat.requireViewById<RecyclerView>(view, R.id.queue),
        )
    }
}
