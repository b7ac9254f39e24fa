/*
 * Exercises the folder browser, the folder picker dialog and the playlist row menu through
 * Robolectric and checks what the RecyclerView rows show. Each test writes real files under the
 * storage root and registers songs or playlists with FakeMediaStore. It also gives
 * ShadowMediaPlayer a MediaInfo for every song path so playback can prepare it. Then it opens a
 * fragment from the main activity, clicks rows, buttons or popup items, and checks row titles,
 * toasts, the current song, the playing queue or the text of a written file.
 */
package app.listeners

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.util.sdk.SdkUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.FakeMediaStore
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.clickPopupItem
import vit.musicplayer.mp3player.imusic.db.PlaylistEntity
import vit.musicplayer.mp3player.imusic.db.PlaylistWithSongs
import vit.musicplayer.mp3player.imusic.db.SongEntity
import vit.musicplayer.mp3player.imusic.fragments.folder.FoldersFragment
import vit.musicplayer.mp3player.imusic.fragments.playlists.PlaylistsFragment
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote
import vit.musicplayer.mp3player.imusic.model.Song
import vit.musicplayer.mp3player.imusic.openFromMain
import vit.musicplayer.mp3player.imusic.rowsOf

@RunWith(RobolectricTestRunner::class)
class FilesAndPlaylistsTest {
    @get:Rule
    val rule = AppRule()

    /**
     * A getter, so SdkUtils.getStorageRoot() is read again on every access instead of once when
     * the test instance is built.
     */
    private val root get() = File(SdkUtils.getStorageRoot())

    /**
     * Reads the R.id.title text of each row in the order rowsOf returns them; the !! makes a row
     * without that view fail the test at once.
     */
    private fun titles(list: RecyclerView) = rowsOf(list).map { it.findViewById<TextView>(R.id.title)!!.text.toString() }

    @Test
    fun aTapOpensTheFolderOrPlaysTheSong() {
        // An empty file is enough here because ShadowMediaPlayer takes the duration from the
        // MediaInfo registered below, not from the file's bytes.
        val file = File(root, "Music/a.mp3").apply { parentFile!!.mkdirs(); writeText("") }
        // A subfolder and a non-audio file sit beside the song, so the opened folder holds a
        // folder row, a library song and an unknown file.
        File(root, "Music/Sub").mkdirs()
        File(root, "Music/notes.txt").writeText("")
        val song = Song(3, "A", 3000, file.path, 0, 1, "Artist")
        FakeMediaStore.install().songs += song
        // MediaInfo(3000, 0) gives a 3000 ms duration and no preparation delay, matching the
        // Song's duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(3000, 0))
        val folders = openFromMain<FoldersFragment>(R.id.foldersFragment)
        val list = folders.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

        // The row is found by title rather than by position because the storage root can hold
        // other entries whose order is not fixed.
        rowsOf(list)[titles(list).indexOf("Music/")].performClick()
        // The subfolder is listed first with a trailing slash, then the files by name.
        assertEquals(listOf("Sub/", "a.mp3", "notes.txt"), titles(list))
        // Index 2 is notes.txt, which has no entry in FakeMediaStore, so a toast is shown instead
        // of playback.
        rowsOf(list)[2].performClick()
        assertEquals("Not a song of the library", ShadowToast.getTextOfLatestToast())
        // Index 1 is a.mp3, whose path equals the registered song's data, so the tap plays that
        // song.
        rowsOf(list)[1].performClick()
        assertEquals(song, MusicPlayerRemote.currentSong)
    }

    @Test
    fun theFolderPickerOpensThePickedFolder() {
        // An extra folder makes the picker list more than one entry, so picking by title matters.
        File(root, "Alarms").mkdirs()
        File(root, "Podcasts/show.mp3").apply { parentFile!!.mkdirs(); writeText("") }
        val folders = openFromMain<FoldersFragment>(R.id.foldersFragment)
        // The primary action button opens the folder picker as an AlertDialog.
        folders.requireView().findViewById<Button>(R.id.primary_action)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Picker rows show bare folder names without the trailing slash that the browser rows use.
        rowsOf(list)[titles(list).indexOf("Podcasts")].performClick()
        // Picking a row closes the dialog and sets the fragment's folder; the browser list then
        // shows only that folder's contents.
        assertFalse(picker.isShowing)
        assertEquals(File(root, "Podcasts"), folders.folder)
        assertEquals(listOf("show.mp3"), titles(folders.requireView().findViewById(R.id.recycler_view)!!))
    }

    @Test
    fun aPlaylistRowsMenuSavesItInSongOrderOrPlaysIt() {
        // The file and the queue below put Second before First, the reverse of this list, so the
        // order comes from the song data and not from the list position.
        val songs = listOf(
            SongEntity(5, 1, "First", 1000, "/music/1.mp3", 0, 1, "Ann", 2),
            SongEntity(5, 2, "Second", 2000, "/music/2.mp3", 0, 1, "Bob", 1),
        )
        // Every song path gets a MediaInfo so the Play item can prepare each one.
        songs.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.data), ShadowMediaPlayer.MediaInfo(1000, 0)) }
        FakeMediaStore.install().playlists += PlaylistWithSongs(PlaylistEntity(5, "Road"), songs)
        val playlists = openFromMain<PlaylistsFragment>(R.id.playlistsFragment)
        val row = rowsOf(playlists.requireView().findViewById(R.id.recycler_view)!!).single()
        assertEquals("Road", row.findViewById<TextView>(R.id.title)!!.text.toString())

        row.findViewById<Button>(R.id.menu)!!.performClick()
        clickPopupItem("Save as file")
        val saved = File(root, "Playlists/Road")
        // Each song becomes "\n#EXTINF:" followed by duration, artist and title with no
        // separators, then a newline and its path; there is no header line and no trailing
        // newline.
        assertEquals("\n#EXTINF:2000BobSecond\n/music/2.mp3\n#EXTINF:1000AnnFirst\n/music/1.mp3", saved.readText())
        assertEquals("Saved playlist to ${saved.path}", ShadowToast.getTextOfLatestToast())

        // The row menu is opened again so the next popup item can be chosen.
        row.findViewById<Button>(R.id.menu)!!.performClick()
        clickPopupItem("Play")
        assertEquals(listOf("Second", "First"), MusicPlayerRemote.playingQueue.map { it.title })
    }
}
