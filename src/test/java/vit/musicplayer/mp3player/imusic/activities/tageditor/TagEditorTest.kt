package vit.musicplayer.mp3player.imusic.activities.tageditor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import app.util.sdk.SdkUtils
import java.io.ByteArrayInputStream
import java.io.File
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.FakeMediaStore
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.model.Song

@RunWith(RobolectricTestRunner::class)
class TagEditorTest {
    @get:Rule
    val rule = AppRule()

    private val song: Song by lazy {
        val file = File(SdkUtils.getStorageRoot(), "Music/tagged.mp3").apply { parentFile!!.mkdirs() }
        val frame = ByteArray(417).also { it[0] = -1; it[1] = -5; it[2] = -112; it[3] = 0x64 }
        file.outputStream().use { out -> repeat(40) { out.write(frame) } }
        Song(9, "Old title", 1000, file.path, 0, 1, "Old artist").also { FakeMediaStore.install().songs += it }
    }

    private fun openEditor(): SongTagEditorActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.startActivity(Intent(main, SongTagEditorActivity::class.java).putExtra(AbsTagEditorActivity.EXTRA_ID, song.id))
        return Robolectric.buildActivity(SongTagEditorActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** Saves, then allows the write the editor asks for. */
    private fun saveAndAllow(editor: SongTagEditorActivity) {
        editor.findViewById<Button>(R.id.save)!!.performClick()
        FakeMediaStore.writesGoToTheFile(song)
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
        assertEquals("New title", AudioFileIO.read(File(song.data)).tag.getFirst(FieldKey.TITLE))
        assertEquals("Old artist", AudioFileIO.read(File(song.data)).tag.getFirst(FieldKey.ARTIST))
        assertEquals(setOf(song.data), ShadowMediaScannerConnection.getSavedPaths())
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
    }

    @Test
    fun aPickedCoverIsSavedAndADeletedOneTakenOff() {
        val image = byteArrayOf(1, 2, 3, 4)
        val picked = Uri.parse("content://images/cover")
        shadowOf(rule.app.contentResolver).registerInputStream(picked, ByteArrayInputStream(image))
        val editor = openEditor()
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        editor.startActivityForResult(pick, AbsTagEditorActivity.PICK_IMAGE)
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        saveAndAllow(editor)
        assertArrayEquals(image, AudioFileIO.read(File(song.data)).tag.firstArtwork.binaryData)

        openEditor().apply { deleteImage() }.let { saveAndAllow(it) }
        assertNull(AudioFileIO.read(File(song.data)).tag.firstArtwork)
    }
}
