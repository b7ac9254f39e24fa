/*
 * Refreshes the fragment's empty state on full adapter changes only; item-range notifications use
 * the base class's no-op defaults.
 */
package app.playback

import androidx.recyclerview.widget.RecyclerView
import vit.musicplayer.mp3player.imusic.fragments.base.AbsRecyclerViewFragment

class FragmentAdapterObserver(val fragment: AbsRecyclerViewFragment<*,*>) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        super.onChanged()
        fragment.updateEmptyState()
    }
}
