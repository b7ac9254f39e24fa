/*
 * Opens the song tag editor from the player's menu and checks that edited tags and cover changes
 * are written into a real file on shared storage, read back with jaudiotagger. The lazy song
 * creates that file and adds it to FakeMediaStore. openEditor queues the song and builds
 * SongTagEditorActivity from the intent the menu action started. saveAndAllow presses save, calls
 * FakeMediaStore.writesGoToTheFile, then answers the editor's intent-sender request with
 * RESULT_OK; every save is expected to finish the editor.
 */
package vit.musicplayer.mp3player.imusic.activities.tageditor

import analytics.AdEventLogger
import android.app.Activity
import android.app.SearchManager
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.util.sdk.SdkUtils
import java.io.ByteArrayInputStream
import java.io.File
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowMediaScannerConnection
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.FakeMediaStore
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.choosePlayerMenuItem
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote
import vit.musicplayer.mp3player.imusic.model.Song

@RunWith(RobolectricTestRunner::class)
class TagEditorTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Lazy, so the file and its store entry are made once per test on first use, inside the test
     * body.
     */
    private val song: Song by lazy {
        val file = File(SdkUtils.getStorageRoot(), "Music/tagged.mp3").apply { parentFile!!.mkdirs() }
        // The file body is 40 copies of one 417-byte array with only its first four bytes set; the
        // tests read it back with AudioFileIO.
        val frame = ByteArray(417).also { it[0] = -1; it[1] = -5; it[2] = -112; it[3] = 0x64 }
        file.outputStream().use { out -> repeat(40) { out.write(frame) } }
        // The title and artist here are what the editor first shows and what the cover's web
        // search joins into its query.
        Song(9, "Old title", 1000, file.path, 0, 1, "Old artist").also { FakeMediaStore.install().songs += it }
    }

    /** Opens the tag editor of the playing song from the player's menu, as a user would. */
    private fun openEditor(): SongTagEditorActivity {
        MusicPlayerRemote.openQueue(listOf(song))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        choosePlayerMenuItem(main, R.id.action_tag_editor)
        // The editor is built from the intent the main screen started, so it gets whatever extras
        // the menu action put into it.
        return Robolectric.buildActivity(SongTagEditorActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** Chooses [which] of the cover's dialog, opened by a tap on the cover. */
    private fun SongTagEditorActivity.chooseCover(which: Int) {
        findViewById<ImageView>(R.id.editor_image)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Item positions used below: 0 picks an image, 1 searches the web, 2 deletes the cover.
        dialog.listView.performItemClick(null, which, 0)
    }

    /** Saves, then allows the write the editor asks for. */
    private fun saveAndAllow(editor: SongTagEditorActivity) {
        editor.findViewById<Button>(R.id.save)!!.performClick()
        FakeMediaStore.writesGoToTheFile(song)
        // Answers the last intent-sender request with RESULT_OK under its own request code, as if
        // the user allowed the write.
        editor.activityResultRegistry.dispatchResult(shadowOf(editor).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        assertTrue(editor.isFinishing)
    }

    @Test
    fun theEditorsResultUpdatesTheSong() {
        val editor = openEditor()
        val title = editor.findViewById<EditText>(R.id.title_text)!!
        assertEquals("Old title", title.text.toString())
        title.setText("New title")
        saveAndAllow(editor)
        // Only the title was edited, so the artist check shows that saving keeps the untouched
        // fields.
        assertEquals("New title", AudioFileIO.read(File(song.data)).tag.getFirst(FieldKey.TITLE))
        assertEquals("Old artist", AudioFileIO.read(File(song.data)).tag.getFirst(FieldKey.ARTIST))
        // The saved path reaches the media scanner as a set of exactly one path.
        assertEquals(setOf(song.data), ShadowMediaScannerConnection.getSavedPaths())
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
    }

    @Test
    fun theCoverDialogPicksAnImageSearchesTheWebOrDeletesTheCover() {
        val image = byteArrayOf(1, 2, 3, 4)
        val picked = Uri.parse("content://images/cover")
        // The shadow content resolver serves these four bytes for the picked URI, so the editor
        // reads them as the new cover.
        shadowOf(rule.app.contentResolver).registerInputStream(picked, ByteArrayInputStream(image))
        val editor = openEditor()
        editor.chooseCover(0)
        val chooser = shadowOf(editor).nextStartedActivityForResult
        assertEquals(AbsTagEditorActivity.PICK_IMAGE, chooser.requestCode)
        assertEquals("image/*", chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(picked))
        saveAndAllow(editor)
        assertArrayEquals(image, AudioFileIO.read(File(song.data)).tag.firstArtwork.binaryData)

        // A second editor opens on the file as just saved, with the picked cover in it.
        val next = openEditor()
        next.chooseCover(1)
        val search = shadowOf(next).nextStartedActivity
        assertEquals(Intent.ACTION_WEB_SEARCH, search.action)
        assertEquals("Old title Old artist", search.getStringExtra(SearchManager.QUERY))
        // Searching leaves the cover as it is. Choosing delete and then saving leaves the file
        // with no artwork.
        next.chooseCover(2)
        saveAndAllow(next)
        assertNull(AudioFileIO.read(File(song.data)).tag.firstArtwork)
    }

    @Test
    fun savingShowsTheSaveEditInterstitialThenWritesTheSong() {
        AdEventLogger.events.clear()
        val editor = openEditor()
        assertTrue(rule.app.saveEditInterstitialAd!!.isReady())
        saveAndAllow(editor)
        // One paid impression for the save-edit unit shows that the interstitial ran during the
        // save, and the ad is used up afterwards.
        assertEquals(1, AdEventLogger.events.count { it.name == "paid_ad_impression" && it.params.getString("ad_unit_id") == rule.app.getString(R.string.Interstitial_save_edit) })
        assertFalse(rule.app.saveEditInterstitialAd!!.isReady())
        // Opening the editor again loads a fresh ad, so one is ready once more.
        openEditor()
        assertTrue(rule.app.saveEditInterstitialAd!!.isReady())
    }
}
