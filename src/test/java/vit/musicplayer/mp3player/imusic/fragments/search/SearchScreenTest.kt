/*
 * Tests the search screen against a media store faked with SQLite. TableMediaStore is registered
 * under MediaStore's authority and answers from tables of songs, genres and playlists.
 * searchFromHome fills the fake store and opens search from home, and shows waits until the
 * results list reads the expected labels. The first test walks through every filter chip, an empty
 * result, the button that collapses on scroll and opens the keyboard. The second opens an album
 * and an album artist from the results and toggles their read-more text. searchFromHome has to run
 * first in each test, since it sets main, which host and shown read.
 */
package vit.musicplayer.mp3player.imusic.fragments.search

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.contentValuesOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.idleUntil
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.fragments.albums.AlbumDetailsFragment
import vit.musicplayer.mp3player.imusic.fragments.artists.AbsArtistDetailsFragment
import vit.musicplayer.mp3player.imusic.rowsOf

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    @get:Rule
    val rule = AppRule()

    /** A media store answering from its tables of songs ("media"), genres and playlists. */
    class TableMediaStore : ContentProvider() {
        // SQLiteDatabase.create(null) makes an in-memory database that lasts as long as the
        // provider; the media columns are the ones searchFromHome fills.
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE media (_id INTEGER, title TEXT, duration INTEGER, _data TEXT, date_modified INTEGER, album_id INTEGER, artist TEXT, album TEXT, album_artist TEXT, is_music INTEGER)")
            execSQL("CREATE TABLE genres (name TEXT)")
            execSQL("CREATE TABLE playlists (name TEXT)")
        }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            db.query(uri.pathSegments[2], projection, selection, args, null, null, sort)
        // Returns the URI it was given, not one for the new row; the row id is dropped.
        override fun insert(uri: Uri, values: ContentValues?): Uri = uri.also { db.insert(uri.pathSegments[2], null, values) }
        override fun getType(uri: Uri): String? = null
        // Delete and update change nothing and report zero rows.
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private lateinit var main: MainActivity
    /**
     * Read again on each use; shown is the nav host's primary navigation fragment, the screen
     * currently on top.
     */
    private val host get() = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    private val shown get() = host.childFragmentManager.primaryNavigationFragment!!

    /** Twenty tracks of Nightwish's "Night Album", Lumen's "Night Drive", two genres, two playlists; then home's search. */
    private fun searchFromHome(): SearchFragment {
        // Registering under MediaStore's authority sends the app's queries for the audio URIs to
        // TableMediaStore.
        Robolectric.setupContentProvider(TableMediaStore::class.java, MediaStore.AUTHORITY)
        val resolver = rule.app.contentResolver
        // Each song is 3000 ms long, lives at /music/<id>.mp3 and has is_music set to 1.
        fun song(id: Long, title: String, artist: String, albumId: Long, album: String, albumArtist: String) = resolver.insert(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValuesOf("_id" to id, "title" to title, "duration" to 3000L, "_data" to "/music/$id.mp3",
                "date_modified" to 0L, "album_id" to albumId, "artist" to artist, "album" to album, "album_artist" to albumArtist, "is_music" to 1))
        // Ids 10 to 29 give twenty tracks, "Track 10" to "Track 29", all on album 1.
        for (id in 10L..29L) song(id, "Track $id", "Nightwish", 1, "Night Album", "Night Band")
        // The only title with "night" in it; its album "Dawn" does not match, so "night" finds one
        // album.
        song(30, "Night Drive", "Lumen", 2, "Dawn", "Lumen")
        for (genre in listOf("Nightcore", "Rock")) resolver.insert(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, contentValuesOf("name" to genre))
        for (playlist in listOf("Night mix", "Gym")) resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, contentValuesOf("name" to playlist))
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling lets the navigation to search finish before shown is read.
        main.findViewById<View>(R.id.home_search)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shown as SearchFragment
    }

    /** Waits for the results to show [labels], in order, and returns the list. */
    private fun SearchFragment.shows(vararg labels: String): RecyclerView {
        val list = requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The lambda reads the titles again on every call. idleUntil idles until they equal the
        // labels, then the labels are asserted, and the empty view must be shown exactly when no
        // labels are expected.
        val rows = { rowsOf(list).map { it.findViewById<TextView>(R.id.title)!!.text.toString() } }
        idleUntil { rows() == labels.toList() }
        assertEquals(labels.toList(), rows())
        assertEquals(labels.isEmpty(), binding!!.empty.isShown)
        return list
    }

    /**
     * Each chip is found by its tag, the filter's name.
     */
    private fun SearchFragment.filter(name: String) = requireView().findViewWithTag<Chip>(name).performClick()

    @Test
    fun theQueryListsWhatEachFilterMatchesAndTheButtonFollowsTheScroll() {
        val search = searchFromHome()
        search.binding!!.searchView.setText("night")
        // Without a filter, "night" gives one row each for song, artist, album, album artist,
        // genre and playlist, in that order; "Rock" and "Gym" do not match. A song row reads
        // "title · artist".
        search.shows("Night Drive · Lumen", "Nightwish", "Night Album", "Night Band", "Nightcore", "Night mix")
        search.filter("SONGS")
        search.shows("Night Drive · Lumen")
        search.filter("ARTISTS")
        search.shows("Nightwish")
        search.filter("ALBUMS")
        search.shows("Night Album")
        search.filter("ALBUM_ARTISTS")
        search.shows("Night Band")
        search.filter("GENRES")
        search.shows("Nightcore")
        search.filter("PLAYLISTS")
        search.shows("Night mix")
        // "zzz" matches nothing, so the list empties and the empty view shows.
        search.binding!!.searchView.setText("zzz")
        search.shows()

        // With the songs filter, "track" matches all twenty tracks in id order.
        search.filter("SONGS")
        search.binding!!.searchView.setText("track")
        val list = search.shows(*Array(20) { "Track ${10 + it} · Nightwish" })
        // The list needs a size and layout before it can scroll. Scrolling down 300 and idling a
        // second collapses the button, and scrolling back extends it.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 400)
        list.scrollBy(0, 300)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(search.binding!!.fab.isExtended)
        list.scrollBy(0, -300)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(search.binding!!.fab.isExtended)

        // The button brings up the soft keyboard.
        search.binding!!.fab.performClick()
        assertTrue(shadowOf(rule.app.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    }

    @Test
    fun anAlbumOrArtistFoundOpensItsDetailsWhoseTextReadsMore() {
        val search = searchFromHome()
        search.binding!!.searchView.setText("night")
        search.filter("ALBUMS")
        // The album row opens AlbumDetailsFragment once navigation has idled.
        search.shows("Night Album").getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val album = shown as AlbumDetailsFragment
        assertEquals("Night Album", album.requireView().findViewById<TextView>(R.id.title)!!.text.toString())
        val about = album.binding.aboutContent.descriptionText
        // The description lists the album's twenty track titles, one per line, "Track 10" through
        // "Track 29".
        assertEquals((10..29).joinToString("\n") { "Track $it" }, about.text.toString())
        val readMore = album.requireView().findViewById<View>(R.id.read_more)!!
        // Read more switches maxLines between 4 and Int.MAX_VALUE on each click.
        assertEquals(4, about.maxLines)
        readMore.performClick()
        assertEquals(Int.MAX_VALUE, about.maxLines)
        readMore.performClick()
        assertEquals(4, about.maxLines)

        // An album artist's details list the songs of their albums.
        host.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        search.filter("ALBUM_ARTISTS")
        search.shows("Night Band").getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val artist = shown as AbsArtistDetailsFragment
        val biography = artist.binding.biographyContent.biographyText
        // The album artist has only that album, so the biography lists the same twenty titles.
        assertEquals(about.text.toString(), biography.text.toString())
        artist.requireView().findViewById<View>(R.id.read_more)!!.performClick()
        assertEquals(Int.MAX_VALUE, biography.maxLines)
        artist.requireView().findViewById<View>(R.id.read_more)!!.performClick()
        assertEquals(4, biography.maxLines)
    }
}
