/*
 * Provides in-memory replacements for the device media store, plus helpers that open and tap the
 * main screen's UI. install registers a FakeMediaStore under the media authority and returns it,
 * and tests then add songs or playlists to that instance. Each query reads the lists at the moment
 * it is made. Write requests come back as a PendingIntent that tests answer themselves.
 * openFromMain, rowsOf, clickPopupItem and choosePlayerMenuItem build or lay out views and tap
 * them. openFromMain and clickPopupItem idle the main looper after their step.
 */
package vit.musicplayer.mp3player.imusic

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import org.robolectric.Robolectric
import vit.musicplayer.mp3player.imusic.db.PlaylistWithSongs
import vit.musicplayer.mp3player.imusic.model.Song

/**
 * The device's media store for tests: songs (a "_id = ?" or "_data = ?" selection finds one, any other all),
 * playlists with their members, and write requests.
 */
class FakeMediaStore : ContentProvider() {
    /**
     * These lists are mutable so tests can fill them after install; later additions show up in the
     * next query.
     */
    val songs = mutableListOf<Song>()
    val playlists = mutableListOf<PlaylistWithSongs>()

    override fun onCreate() = true

    /**
     * Picks rows by the shape of the URI, then builds a cursor holding only the requested columns,
     * in the order asked.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val segments = uri.pathSegments
        val rows: List<Map<String, Any?>> = when {
            // A path ending in members lists one playlist's songs, and the fourth segment is taken
            // as the playlist id. For example, external/audio/playlists/5/members reads playlist
            // 5. first throws when no playlist has that id. These rows use audio_id and add
            // play_order from the song's sortOrder.
            segments.last() == "members" -> playlists.first { it.playlistEntity.playlistId == segments[3].toLong() }.songs.map {
                mapOf("audio_id" to it.id, "title" to it.title, "duration" to it.duration, "_data" to it.data,
                    "date_modified" to it.dateModified, "album_id" to it.albumId, "artist" to it.artistName, "play_order" to it.sortOrder)
            }
            // Otherwise, a third segment of playlists lists the playlists themselves, one row each
            // with _id and name.
            segments[2] == "playlists" -> playlists.map { mapOf("_id" to it.playlistEntity.playlistId, "name" to it.playlistEntity.playlistName) }
            else -> songs.filter { args == null || args[0] == if (selection!!.startsWith("_id")) "${it.id}" else it.data }.map {
                mapOf("_id" to it.id, "title" to it.title, "duration" to it.duration, "_data" to it.data,
                    "date_modified" to it.dateModified, "album_id" to it.albumId, "artist" to it.artistName)
            }
        }
        // A projection is required. Columns that a row's map lacks come out null, such as
        // play_order in a song query.
        return MatrixCursor(projection!!).apply { rows.forEach { row -> addRow(projection.map { row[it] }) } }
    }

    /** A write request for songs: the request to show, which tests answer themselves. */
    override fun call(method: String, arg: String?, extras: android.os.Bundle?) = android.os.Bundle().apply {
        // The PendingIntent opens an activity intent whose action is the called method's name.
        // FLAG_IMMUTABLE is given because newer platforms require a mutability flag.
        putParcelable("result", android.app.PendingIntent.getActivity(context, 0, android.content.Intent(method), android.app.PendingIntent.FLAG_IMMUTABLE))
    }

    override fun getType(uri: Uri): String? = null
    /**
     * Inserts, deletes and updates are not kept: they report nothing inserted and zero rows
     * changed.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Creates the provider and registers it under the media authority, so the app's resolver
         * queries reach this instance.
         */
        fun install(): FakeMediaStore = Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")

        /** What is written to [song]'s URI goes into its file. */
        fun writesGoToTheFile(song: Song) = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().contentResolver)
            .registerOutputStreamSupplier(vit.musicplayer.mp3player.imusic.util.MusicUtil.getSongFileUri(song.id)) { java.io.FileOutputStream(song.data) }
    }
}

/** Opens [destination] of the main screen's navigation graph, as the screen's own links do. */
@Suppress("UNCHECKED_CAST")
fun <T : androidx.fragment.app.Fragment> openFromMain(destination: Int): T {
    // Builds a new MainActivity on each call, so the destination opens over a freshly set-up main
    // screen.
    val main = Robolectric.buildActivity(vit.musicplayer.mp3player.imusic.activities.MainActivity::class.java).setup().get()
    val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as androidx.navigation.fragment.NavHostFragment
    // Navigating queues fragment work, so the main looper is idled before the primary navigation
    // fragment is read.
    host.navController.navigate(destination)
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
    return host.childFragmentManager.primaryNavigationFragment as T
}

/** The rows a list shows, laid out. */
fun rowsOf(list: androidx.recyclerview.widget.RecyclerView): List<android.view.View> {
    // Measures and lays out the list at a fixed 1080 by 1920 so the RecyclerView binds its rows
    // without a window. Only the rows that fit in that height become children and are returned.
    list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** Picks the item titled [title] of the popup menu that shows last. */
fun clickPopupItem(title: String) {
    // The latest popup's content view is read as a ListView of MenuItems, and first throws when no
    // item has the title.
    val list = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as android.widget.ListView
    val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).title == title }
    list.performItemClick(null, position, position.toLong())
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
}

/** From [main]'s mini player, the player's menu item [itemId], tapped as a user taps them. */
fun choosePlayerMenuItem(main: vit.musicplayer.mp3player.imusic.activities.MainActivity, itemId: Int) {
    // Tapping the mini player opens the player panel, whose controls fragment holds the action
    // button that shows the menu.
    main.findViewById<android.view.View>(R.id.mini_player)!!.performClick()
    (main.supportFragmentManager.findFragmentById(R.id.player_panel) as vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment)
        .binding!!.playerAction.performClick()
    val menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as android.widget.ListView
    // The row is found by item id. Unlike clickPopupItem, this does not idle the main looper, so
    // callers run any posted work themselves.
    menu.performItemClick(null, (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as android.view.MenuItem).itemId == itemId }, 0)
}
