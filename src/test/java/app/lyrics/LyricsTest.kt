/*
 * Covers where lyrics are read from, how the player and LyricsFragment show them, and how edits
 * are saved. The song helper writes a real MP3 under the storage root, can embed lyrics with
 * jaudiotagger, and registers the path with ShadowMediaPlayer. Tests then either go through the UI
 * or call LyricsFiles directly. The asserted lookup order is a .lrc file next to the song, then
 * the lyrics folder, then embedded lyrics, and embedded lyrics count only when they are
 * synchronized. An edit reaches the file only after the activity result for the write request
 * comes back with RESULT_OK.
 */
package app.lyrics

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.util.sdk.SdkUtils
import java.io.File
import java.util.GregorianCalendar
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.waitFor
import vit.musicplayer.mp3player.imusic.FakeMediaStore
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.choosePlayerMenuItem
import vit.musicplayer.mp3player.imusic.fragments.lyrics.LyricsFragment
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote
import vit.musicplayer.mp3player.imusic.lyrics.LrcView
import vit.musicplayer.mp3player.imusic.model.Song
import vit.musicplayer.mp3player.imusic.model.lyrics.Lyrics
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil
import vit.musicplayer.mp3player.imusic.openFromMain

@RunWith(RobolectricTestRunner::class)
class LyricsTest {
    @get:Rule
    val rule = AppRule()

    /** An MP3 file of silent frames, with [lyrics] embedded when given. */
    private fun song(lyrics: String? = null): Song {
        // Every call uses the same path, so a second call in one test overwrites the file from the
        // first.
        val file = File(SdkUtils.getStorageRoot(), "Music/mp3/song.mp3").apply { parentFile!!.mkdirs() }
        val frame = ByteArray(417).also { it[0] = -1; it[1] = -5; it[2] = -112; it[3] = 0x64 }
        // The 417-byte frame is written 40 times, giving a 16,680-byte file.
        file.outputStream().use { out -> repeat(40) { out.write(frame) } }
        // tagOrCreateAndSetDefault creates a tag if the file has none, and commit writes it back
        // into the file.
        if (lyrics != null) AudioFileIO.read(file).apply { tagOrCreateAndSetDefault.setField(FieldKey.LYRICS, lyrics); commit() }
        // The 1000 ms duration matches the Song built below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(1000, 0))
        return Song(7, "Title", 1000, file.path, 0, 1, "Artist")
    }

    private fun shownLyrics(fragment: LyricsFragment): String {
        val view = fragment.requireView().findViewById<LrcView>(R.id.lyrics_view)!!
        // The text comes from the LrcView through waitFor, so the assertion uses what the view
        // shows once loaded.
        return waitFor { view.displayText }
    }

    @Test
    fun lyricsTurnedOnInThePlayerMenuShowTheSongsLyricsAndNavigateUp() {
        val song = song("[00:01.00]embedded")
        // Both an embedded tag and a .lrc beside the song exist; the .lrc should win.
        File(LyricsFiles.toLrcPath(song.data)).writeText("[00:01.00]beside")
        MusicPlayerRemote.openQueue(listOf(song))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        choosePlayerMenuItem(main, R.id.action_toggle_lyrics)
        // Idling the main looper lets the menu action's navigation and preference change run
        // before the checks.
        ShadowLooper.idleMainLooper()
        assertTrue(PreferenceUtil.isLyricsShown)
        // Turning lyrics on also collapses the player panel.
        assertFalse(main.panelExpanded)
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val lyrics = host.childFragmentManager.primaryNavigationFragment as LyricsFragment
        assertEquals("[00:01.00]beside", shownLyrics(lyrics))

        val navController = NavHostFragment.findNavController(lyrics)
        lyrics.requireView().findViewById<Button>(R.id.back)!!.performClick()
        ShadowLooper.idleMainLooper()
        // The back button pops the lyrics destination and returns to action_home.
        assertEquals(R.id.action_home, navController.currentDestination!!.id)
    }

    @Test
    fun editedLyricsAreWrittenIntoTheSongOnceTheWriteIsAllowed() {
        val song = song()
        val store = FakeMediaStore.install()
        store.songs += song
        MusicPlayerRemote.openQueue(listOf(song))
        val lyrics = openFromMain<LyricsFragment>(R.id.lyrics_fragment)
        // A song with no tag lyrics and no .lrc file shows the "No lyrics" placeholder.
        assertEquals("No lyrics", shownLyrics(lyrics))

        lyrics.requireView().findViewById<Button>(R.id.edit)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<EditText>(android.R.id.custom) ?: findEdit(dialog)).setText("[00:02.00]edited")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // After the positive button the tag is still empty because the write waits for the intent
        // sender request; orEmpty covers a file with no tag.
        assertEquals("", AudioFileIO.read(File(song.data)).tag?.getFirst(FieldKey.LYRICS).orEmpty())

        val activity = lyrics.requireActivity()
        FakeMediaStore.writesGoToTheFile(song)
        // The last intent sender request supplies the request code that the activity result
        // registry expects.
        val request = shadowOf(activity).lastIntentSenderRequest
        // Dispatching RESULT_OK for that code is what lets the pending lyrics be written into the
        // song.
        activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, null)
        assertEquals("[00:02.00]edited", AudioFileIO.read(File(song.data)).tag.getFirst(FieldKey.LYRICS))
    }

    /**
     * Breadth-first search of the dialog's views, returning the first EditText found; if none
     * exists, removeFirst throws once the queue is empty.
     */
    private fun findEdit(dialog: AlertDialog): EditText {
        val views = ArrayDeque(listOf(dialog.window!!.decorView))
        while (true) {
            val view = views.removeFirst()
            if (view is EditText) return view
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { views += view.getChildAt(it) }
        }
    }

    @Test
    fun aLrcBesideTheSongWinsOverTheLyricsFolderWhichWinsOverSynchronizedEmbeddedLyrics() {
        val song = song("[00:01.00]embedded")
        val beside = File(LyricsFiles.toLrcPath(song.data))
        // buildLrcFileName gives a path inside the lyrics folder, and its parent is created so the
        // file can be written later.
        val inFolder = File(LyricsFiles.buildLrcFileName("Title", "Artist")).apply { parentFile!!.mkdirs() }
        // The file beside the song keeps its folder and base name and swaps .mp3 for .lrc.
        assertEquals(File(SdkUtils.getStorageRoot(), "Music/mp3/song.lrc").path, beside.path)
        // Neither .lrc file exists yet, so no file is found even though the tag holds synchronized
        // lyrics.
        assertNull(LyricsFiles.findLyricsFile(song))
        assertEquals("[00:01.00]embedded", LyricsFiles.readEmbeddedLyrics(song.data))

        // With only the folder file present, it is chosen.
        inFolder.writeText("folder")
        assertEquals(inFolder, LyricsFiles.findLyricsFile(song))
        // Once the file beside the song exists, it is chosen over the folder file.
        beside.writeText("beside")
        assertEquals(beside, LyricsFiles.findLyricsFile(song))
    }

    @Test
    fun onlySynchronizedEmbeddedLyricsAreRead() {
        // Plain, untimed embedded text gives null, and a path with no file also gives null rather
        // than throwing.
        assertNull(LyricsFiles.readEmbeddedLyrics(song("plain words").data))
        assertNull(LyricsFiles.readEmbeddedLyrics("/no/such/file.mp3"))
        // One timestamped line anywhere makes the text count as synchronized, while a metadata tag
        // such as [ar:...] alone does not.
        assertTrue(Lyrics.isSynchronized("intro\n[01:02.50]line"))
        assertFalse(Lyrics.isSynchronized("[ar:Artist]"))
    }

    @Test
    fun theMonthsBeforeThisOneCountFromJanuary() {
        val helper = MonthCalendarHelper()
        // The private calendar field is set through reflection so the month is fixed.
        MonthCalendarHelper::class.java.getDeclaredField("calendar").apply { isAccessible = true }
            .set(helper, GregorianCalendar(2024, 2, 1))
        // Calendar months count from zero, so index 2 is March: 31 + 29 = 60 days, times
        // 86,400,000 ms, gives 5,184,000,000 ms.
        assertEquals((31 + 29) * 86_400_000L, helper.getPreviousMonthsInYearMillis())
    }
}
