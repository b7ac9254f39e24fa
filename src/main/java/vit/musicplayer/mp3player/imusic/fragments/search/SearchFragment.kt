/*
 * Runs the search screen: text edits and chip changes both rerun one search lambda with the
 * current text and filter, and the view model's results LiveData replaces the adapter's list. The
 * binding exists from onViewCreated to onDestroyView. A first search runs at the end of setup.
 */
package vit.musicplayer.mp3player.imusic.fragments.search

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.playback.ObserverCallback
import app.search.listeners.SearchAdapterObserver
import app.search.listeners.SearchScrollListener
import app.splash.UiCallback
import com.google.android.material.chip.ChipGroup
import databinding.FragmentSearchBinding
import vit.musicplayer.mp3player.imusic.R

/**
 * The search screen; its views are bound while it shows them. The results follow the query and
 * the checked filter chip (none checked is no filter); the voice button asks the speech recognizer
 * for the query, the floating button brings up the keyboard for it.
 */
class SearchFragment : Fragment(R.layout.fragment_search) {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment holds no views once they
     * are gone.
     */
    var _binding: FragmentSearchBinding? = null
    /**
     * Null outside the view's lifetime; the !! uses below rely on running while the view exists.
     */
    val binding get() = _binding

    /** The adapter of the result list. */
    lateinit var searchAdapter: RecyclerView.Adapter<*>

    /**
     * Scoped to this fragment, so the results are kept across configuration changes.
     */
    private val viewModel: SearchViewModel by lazy { ViewModelProvider(this).get(SearchViewModel::class.java) }

    /**
     * A field initializer, because activity-result launchers must be registered before the
     * fragment is started.
     */
    @Suppress("UNCHECKED_CAST")
    private val speechInput = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), UiCallback(this, 11) as ActivityResultCallback<ActivityResult>,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each of the three ids must be in the layout, or !! throws.
        _binding = FragmentSearchBinding(view.findViewById(R.id.search_view)!!, view.findViewById(R.id.empty)!!, view.findViewById(R.id.fab)!!)
        view.findViewById<View>(R.id.voice_search)!!.setOnClickListener {
            // Free-form speech with a "speak now" prompt; the result goes to the callback
            // registered above.
            speechInput.launch(
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    .putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speak_now)),
            )
        }
        val results = SearchAdapter(this)
        // searchAdapter is lateinit, so reading it before onViewCreated throws.
        searchAdapter = results
        results.registerAdapterDataObserver(SearchAdapterObserver(this))
        view.findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = results
            addOnScrollListener(SearchScrollListener(this@SearchFragment))
        }
        val chips = view.findViewById<ChipGroup>(R.id.search_filter)!!
        // The checked chip's tag must name a Filter constant; with no chip checked, checkedChipId
        // is View.NO_ID, the lookup gives null and NO_FILTER is used. A chip tagged "ALBUMS"
        // searches albums only.
        val search = {
            val chip = view.findViewById<View>(chips.checkedChipId)
            viewModel.search(binding!!.searchView.text.toString(), chip?.let { Filter.valueOf(it.tag as String) } ?: Filter.NO_FILTER)
        }
        // Each edit searches again; the view model cancels the older search, so only the newest
        // results arrive.
        binding!!.searchView.doAfterTextChanged { search() }
        chips.setOnCheckedChangeListener { _, _ -> search() }
        @Suppress("UNCHECKED_CAST")
        viewModel.results.observe(viewLifecycleOwner, ObserverCallback(3) { items ->
            results.items = items as List<Any>
            // Each new result list replaces the whole list and redraws every row.
            results.notifyDataSetChanged()
        })
        binding!!.fab.setOnClickListener {
            // Focus comes first so the soft keyboard is shown for the search field.
            binding!!.searchView.requestFocus()
            ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!.showSoftInput(binding!!.searchView, 0)
        }
        // Shows results for any text already in the field; a blank query gives an empty list.
        search()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its views, so the binding is dropped here.
        _binding = null
    }
}
