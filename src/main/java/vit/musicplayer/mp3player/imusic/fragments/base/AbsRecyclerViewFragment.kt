package vit.musicplayer.mp3player.imusic.fragments.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.playback.FragmentAdapterObserver

/**
 * Base of the list screens: an adapter of type [A] for a list laid out by an [LM], and an empty
 * view shown while the adapter holds nothing.
 */
abstract class AbsRecyclerViewFragment<A : RecyclerView.Adapter<*>, LM : RecyclerView.LayoutManager> : Fragment() {
    private val emptyStateObserver = FragmentAdapterObserver(this)

    /** Shown while the adapter holds no item. */
    var emptyView: View? = null

    var adapter: A? = null
        set(value) {
            field?.unregisterAdapterDataObserver(emptyStateObserver)
            field = value
            value?.registerAdapterDataObserver(emptyStateObserver)
            updateEmptyState()
        }

    fun updateEmptyState() {
        emptyView?.visibility = if ((adapter?.itemCount ?: 0) == 0) View.VISIBLE else View.GONE
    }
}
