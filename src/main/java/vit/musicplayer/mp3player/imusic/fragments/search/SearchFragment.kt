package vit.musicplayer.mp3player.imusic.fragments.search

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentSearchBinding

/**
 * The search screen; its views are bound while it shows them.
 */
class SearchFragment : Fragment() {
    var _binding: FragmentSearchBinding? = null
    val binding get() = _binding

    /** The adapter of the result list. */
    lateinit var searchAdapter: RecyclerView.Adapter<*>
}
