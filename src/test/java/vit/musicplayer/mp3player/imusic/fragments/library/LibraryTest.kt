/*
 * Robolectric tests of the library tab and its category settings. The Songs provider stands in for
 * the media authority; its static gate and songCount are shared between the test thread and the
 * thread running query. The tests use it to show progress while loading, then the songs or the
 * empty state. open builds MainActivity once per test and switches tabs through the bottom
 * navigation, and shown reads whichever fragment is now primary. The library_categories preference
 * holds one name:shown line per category, in display order. The tests check the tab's category
 * buttons against it, and drive its dialog: at least one category stays shown, rows drag to
 * reorder, and saving writes the lines back.
 */
package vit.musicplayer.mp3player.imusic.fragments.library

import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.CategoryAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.waitFor
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.fragments.folder.FoldersFragment
import vit.musicplayer.mp3player.imusic.fragments.playlists.PlaylistsFragment
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    @get:Rule
    val rule = AppRule()

    /** A media store that answers once [gate] opens, with [songCount] songs. */
    class Songs : ContentProvider() {
        override fun onCreate() = true
        // Blocks for up to 10 seconds until the gate opens, then returns rows 1..songCount;
        // songCount 0 gives an empty cursor.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            gate.await(10, TimeUnit.SECONDS)
            // Each row has seven values in a fixed order, and MatrixCursor rejects a row whose
            // length differs from the projection's.
            return MatrixCursor(projection).apply { for (id in 1L..songCount) addRow(arrayOf<Any>(id, "Song $id", 3000L, "/music/$id.mp3", 0L, 1L, "Artist")) }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            @Volatile
            var gate = CountDownLatch(0)
            @Volatile
            var songCount = 0L
        }
    }

    private lateinit var main: MainActivity

    /**
     * Throws when the host has no primary fragment.
     */
    private val shown: Fragment
        get() = (main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** The main screen, then the bottom navigation's item, as a user goes there. */
    private fun open(item: Int): Fragment {
        // Built only on the first call, so later calls switch tabs within the same activity.
        if (!::main.isInitialized) main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = item
        shadowOf(Looper.getMainLooper()).idle()
        return shown
    }

    @Test
    fun libraryShowsProgressThenItsSongsAndItsBarExpandsAgainOnNavigation() {
        Songs.gate = CountDownLatch(1)
        Songs.songCount = 2
        Robolectric.setupContentProvider(Songs::class.java, MediaStore.AUTHORITY)
        val library = open(R.id.action_library) as LibraryFragment
        val binding = library.binding!!
        // While the query is still blocked, progress shows and the empty view stays hidden.
        assertTrue(binding.progressIndicator.isVisible)
        assertFalse(binding.emptyView.isVisible)

        // Opening the gate lets the query return; once the adapter is set, progress is hidden and
        // both songs are listed.
        Songs.gate.countDown()
        waitFor { library.adapter }
        assertFalse(binding.progressIndicator.isVisible)
        assertFalse(binding.emptyView.isVisible)
        assertEquals(2, binding.recyclerView.adapter!!.itemCount)

        // The bar scrolled away; going to another section brings it back.
        val bar = (binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
        binding.appBarLayout.setExpanded(false, false)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(bar.topAndBottomOffset < 0)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.action_search
        val root = binding.rootLayout
        // Forces a measure and layout at the root's current size before the looper advances by a
        // second.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(root.left, root.top, root.right, root.bottom)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(0, bar.topAndBottomOffset)
        assertEquals(null, library.binding)
    }

    @Test
    fun emptyLibraryShowsItsEmojiAndText() {
        Songs.songCount = 0
        Robolectric.setupContentProvider(Songs::class.java, MediaStore.AUTHORITY)
        val library = open(R.id.action_library) as LibraryFragment
        waitFor { library.adapter }
        val binding = library.binding!!
        assertTrue(binding.emptyView.isShown)
        assertFalse(binding.progressIndicator.isVisible)
        assertEquals(main.getString(R.string.empty_emoji), binding.emptyEmoji.text.toString())
        assertEquals(main.getString(R.string.no_songs), binding.emptyText.text.toString())
    }

    @Test
    fun theLibraryOffersItsShownCategoriesInTheirOrderEachOpeningItsScreen() {
        Songs.songCount = 0
        Robolectric.setupContentProvider(Songs::class.java, MediaStore.AUTHORITY)
        // Reopens the library tab on each call and maps button text to button; associateBy keeps
        // child order, so keys give the display order.
        fun categories() = (open(R.id.action_library) as LibraryFragment).requireView().findViewById<ViewGroup>(R.id.categories)!!
            .children.associateBy { (it as Button).text.toString() }
        assertEquals(listOf("Songs", "Playlists", "Folders"), categories().keys.toList())
        categories().getValue("Playlists").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown is PlaylistsFragment)
        categories().getValue("Folders").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown is FoldersFragment)

        // commit writes at once, before categories() reopens the tab; Playlists:false hides it and
        // the order becomes Folders then Songs.
        PreferenceUtil.sharedPreferences.edit().putString("library_categories", "Folders:true\nSongs:true\nPlaylists:false").commit()
        assertEquals(listOf("Folders", "Songs"), categories().keys.toList())
    }

    /**
     * Depth-first search of the view tree for the first RecyclerView, or null when there is none.
     */
    private fun recyclerIn(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { recyclerIn(group.getChildAt(it)) } }

    /**
     * Down time and event time are the same uptime, with meta state 0.
     */
    private fun touch(list: RecyclerView, action: Int, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    @Test
    fun categoryListKeepsOneCategoryShownAndDragsToReorder() {
        // Folders is the only shown category, first of three.
        PreferenceUtil.sharedPreferences.edit().putString("library_categories", "Folders:true\nSongs:false\nPlaylists:false").commit()
        open(R.id.mainSettingsFragment).requireView().findViewById<View>(R.id.personalizeSettings)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = shown as PreferenceFragmentCompat
        page.findPreference<Preference>("library_categories")!!.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // The dialog fragment is tagged with the preference key; the 100 ms idle lets it appear.
        val dialog = (page.childFragmentManager.findFragmentByTag("library_categories") as DialogFragment).dialog as AlertDialog
        val list = recyclerIn(dialog.window!!.decorView)!!
        val adapter = list.adapter as CategoryAdapter
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position) as CategoryAdapter.CategoryViewHolder

        // Folders is the only one shown: it stays, and a toast says why.
        row(0).itemView.performClick()
        assertTrue(adapter.items[0].visible)
        assertEquals(main.getString(R.string.you_have_to_select_at_least_one_category), ShadowToast.getTextOfLatestToast())
        // Songs, hidden so far, is shown by its click.
        row(1).itemView.performClick()
        assertTrue(adapter.items[1].visible)

        // Folders' handle drags it below Songs.
        val folders = row(0).itemView
        val handle = row(0).binding.dragView
        // The handle's centre in list coordinates: the row's offset plus the handle's offset
        // within it.
        val x = folders.left + handle.left + handle.width / 2f
        val y = folders.top + handle.top + handle.height / 2f
        touch(list, MotionEvent.ACTION_DOWN, x, y)
        // Four moves of 0.4 row heights each, e.g. 40, 80, 120, 160 px for 100 px rows, then
        // release at 1.6 rows down, leaving Folders below Songs.
        for (step in 1..4) touch(list, MotionEvent.ACTION_MOVE, x, y + step * folders.height * 0.4f)
        touch(list, MotionEvent.ACTION_UP, x, y + folders.height * 1.6f)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listOf("Songs", "Folders", "Playlists"), adapter.items.map { it.title })

        // OK saves every row as a name:shown line, newline-separated, in the dragged order.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Songs:true\nFolders:true\nPlaylists:false", PreferenceUtil.sharedPreferences.getString("library_categories", null))
    }
}
