/*
 * Shows the device's songs through the inherited recycler setup and builds a row of category
 * buttons. Songs load on the IO dispatcher inside the view's lifecycle scope. Once they arrive,
 * the progress indicator is hidden and the empty view and a SongAdapter are set through the base
 * class, whose adapter setter registers the empty-state observer. The buttons come from the stored
 * categories that are visible, each mapped to a destination by its title's position in
 * library_category_titles. A destination listener is added to the nav controller with the view and
 * removed with it.
 */
package vit.musicplayer.mp3player.imusic.fragments.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.SongPlayClickListener
import app.navigation.LibraryNavListener
import com.google.android.material.button.MaterialButton
import databinding.LibraryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.base.AbsRecyclerViewFragment
import vit.musicplayer.mp3player.imusic.model.Song
import vit.musicplayer.mp3player.imusic.preferences.LibraryPreferenceDialog
import vit.musicplayer.mp3player.imusic.util.SongLoader

/**
 * The library screen: the songs of the device, with a progress indicator while they load and the
 * empty state when there are none; a tap plays a song. Its bar expands again on every navigation,
 * and offers the visible library categories in their stored order, each opening its screen.
 */
class LibraryFragment : AbsRecyclerViewFragment<LibraryFragment.SongAdapter, LinearLayoutManager>() {
    @JvmField
    var binding: LibraryBinding? = null

    /**
     * Created once per fragment, so onDestroyView removes the same instance that onViewCreated
     * added.
     */
    private val navListener = LibraryNavListener(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_library, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = LibraryBinding.bind(view)
        this.binding = binding
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.progressIndicator.isVisible = true
        // Tied to the view's lifecycle: if the view is destroyed before the songs arrive, the
        // coroutine is cancelled and the code after withContext does not run against the old
        // binding.
        viewLifecycleOwner.lifecycleScope.launch {
            val songs = withContext(Dispatchers.IO) { SongLoader.songs(requireContext().applicationContext) }
            binding.progressIndicator.isVisible = false
            // emptyView must be set before adapter, because the adapter setter calls
            // updateEmptyState, which only shows the empty view for an empty library if it is
            // already set.
            emptyView = binding.emptyView
            adapter = SongAdapter(songs)
            // The base field and the RecyclerView hold the same adapter, so the empty-state
            // observer follows what the list shows.
            binding.recyclerView.adapter = adapter
        }
        val titles = resources.getStringArray(R.array.library_category_titles)
        val categories = view.findViewById<LinearLayout>(R.id.categories)!!
        for (category in LibraryPreferenceDialog.storedCategories(requireContext()).filter { it.visible }) {
            // The title's index picks the destination; the second title in the array, for example,
            // maps to playlistsFragment.
            val screen = CATEGORY_SCREENS[titles.indexOf(category.title)]
            categories.addView(MaterialButton(requireContext()).apply {
                text = category.title
                setOnClickListener {
                    // Entry 0 is this screen, so it scrolls its own list to the top instead of
                    // navigating.
                    if (screen == 0) binding.recyclerView.scrollToPosition(0) else NavHostFragment.findNavController(this@LibraryFragment).navigate(screen)
                }
            })
        }
        // Added for each new view, and paired with the removal in onDestroyView.
        NavHostFragment.findNavController(this).addOnDestinationChangedListener(navListener)
    }

    override fun onDestroyView() {
        NavHostFragment.findNavController(this).removeOnDestinationChangedListener(navListener)
        super.onDestroyView()
        // emptyView is cleared first, so the updateEmptyState call in the adapter setter below
        // finds no view to change while it unregisters the observer.
        emptyView = null
        adapter = null
        binding = null
    }

    companion object {
        /** The screen of each of library_category_titles; 0 is this screen's own song list. */
        val CATEGORY_SCREENS = intArrayOf(0, R.id.playlistsFragment, R.id.foldersFragment)
    }

    /** One row a song, by title. */
    class SongAdapter(private val songs: List<Song>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = songs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context).apply {
                // These values are pixels, not density-independent units.
                setPadding(32, 24, 32, 24)
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }
            // The row view is everything a holder needs, so an anonymous ViewHolder is enough.
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = songs[position].title
            // Set on every bind, because a recycled row moves to a new position and must play that
            // position's song.
            holder.itemView.setOnClickListener(SongPlayClickListener(songs, position))
        }
    }
}
