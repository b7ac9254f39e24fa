/*
 * Builds a SearchFragment by hand, without an activity, using a FragmentSearchBinding made of
 * plain views and a stub adapter whose item count a test can change. SearchAdapterObserver,
 * registered on that adapter, shows or hides the empty view whenever the adapter notifies.
 * SearchScrollListener shrinks or extends the floating action button according to the scroll
 * direction. Its animations run by idling the main looper.
 */
package app.search

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.search.listeners.SearchAdapterObserver
import app.search.listeners.SearchScrollListener
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import databinding.FragmentSearchBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.fragments.search.SearchFragment

@RunWith(RobolectricTestRunner::class)
class SearchListenersTest {
    @get:Rule
    val rule = AppRule()

    /**
     * count is a var so a test can change the item count and then notify observers.
     */
    private class Results(var count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = count
    }

    private fun searchFragment(results: Results): SearchFragment {
        // ExtendedFloatingActionButton needs a Material Components theme on its context, hence the
        // wrapper.
        val context = ContextThemeWrapper(rule.app, com.google.android.material.R.style.Theme_MaterialComponents_DayNight)
        return SearchFragment().apply {
            // Setting the backing _binding directly makes binding return these views without
            // inflating a layout.
            _binding = FragmentSearchBinding(EditText(context), View(context), ExtendedFloatingActionButton(context).apply {
                // The button only changes size with an icon and a text to show or hide.
                text = "Search"
                icon = android.graphics.drawable.ColorDrawable(android.graphics.Color.WHITE)
            })
            searchAdapter = results
            // Registering the observer means every notify call below runs it.
            results.registerAdapterDataObserver(SearchAdapterObserver(this))
        }
    }

    @Test
    fun theEmptyStateShowsOnlyWhileThereIsNoMatch() {
        val results = Results(0)
        val fragment = searchFragment(results)
        // The observer only acts on a change notification; registering it alone does not update
        // the empty view.
        results.notifyDataSetChanged()
        assertEquals(View.VISIBLE, fragment.binding!!.empty.visibility)
        results.count = 2
        results.notifyDataSetChanged()
        assertEquals(View.GONE, fragment.binding!!.empty.visibility)
    }

    @Test
    fun theFabShrinksScrollingDownAndExtendsScrollingUp() {
        val fragment = searchFragment(Results(3))
        val list = RecyclerView(rule.app)
        val listener = SearchScrollListener(fragment)
        // A positive dy, scrolling down, shrinks the button; the looper is idled so the change
        // finishes.
        listener.onScrolled(list, 0, 12)
        ShadowLooper.idleMainLooper()
        assertFalse(fragment.binding!!.fab.isExtended)
        // A dy of 0 leaves the shrunk button as it is.
        listener.onScrolled(list, 0, 0)
        ShadowLooper.idleMainLooper()
        assertFalse(fragment.binding!!.fab.isExtended)
        // A negative dy, scrolling up, extends it again.
        listener.onScrolled(list, 0, -12)
        ShadowLooper.idleMainLooper()
        assertTrue(fragment.binding!!.fab.isExtended)
    }
}
