/*
 * Shows the current song's lyrics and embedded cover, and lets the user write edited lyrics into
 * the audio file's tag. loadLyrics reads, on a background thread, a lyrics file found for the
 * song, or else the lyrics embedded in the audio, and posts the text and any cover to the views.
 * saveLyrics copies the song into the cache directory, writes the lyrics tag in the copy, and then
 * either asks MediaStore for write access from API level R on or calls the same UiCallback
 * directly, so both branches end in that callback.
 */
package vit.musicplayer.mp3player.imusic.fragments.lyrics

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.dispatch.DispatchRunnable
import app.lyrics.LyricsFiles
import app.splash.UiCallback
import app.ui.ActionClickListener
import app.util.CommonHelpers
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import kotlin.concurrent.thread
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote
import vit.musicplayer.mp3player.imusic.lyrics.CoverLrcView
import vit.musicplayer.mp3player.imusic.lyrics.LrcView
import vit.musicplayer.mp3player.imusic.model.Song

/**
 * The lyrics screen of the current song; edited lyrics are written to [cacheFile] before they go
 * back into the song's file.
 */
class LyricsFragment : Fragment(R.layout.fragment_lyrics) {
    /**
     * Set only when a song is playing; otherwise onViewCreated returns before the edit button is
     * wired, so editLyrics and saveLyrics never see it unset.
     */
    lateinit var song: Song
    lateinit var cacheFile: File
    /**
     * The last loaded or saved text, used to prefill the editor.
     */
    private var lyrics = ""

    @Suppress("UNCHECKED_CAST")
    private val writeRequest = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(), UiCallback(this, 10) as ActivityResultCallback<ActivityResult>,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.back)!!.setOnClickListener(ActionClickListener(this, 10))
        // With no current song only the back button works.
        song = MusicPlayerRemote.currentSong ?: return
        view.findViewById<View>(R.id.edit)!!.setOnClickListener { editLyrics() }
        loadLyrics(view)
    }

    /**
     * Reads the lyrics and the embedded cover off the main thread and hands them to the views.
     */
    private fun loadLyrics(view: View) {
        val lrcView = view.findViewById<LrcView>(R.id.lyrics_view)!!
        val coverView = view.findViewById<CoverLrcView>(R.id.cover_lyrics_view)!!
        val coverFile = File(requireContext().cacheDir, "lyrics_cover")
        val noLyrics = getString(R.string.no_lyrics)
        // A local copy, so the background thread keeps working with the song read here.
        val song = song
        thread {
            // A separate lyrics file wins over the lyrics embedded in the audio.
            val text = LyricsFiles.findLyricsFile(song)?.let { LyricsFiles.readFileText(it) }
                ?: LyricsFiles.readEmbeddedLyrics(song.data)
            // When neither source has text, the views show the no-lyrics string but the editor
            // opens blank.
            lyrics = text.orEmpty()
            // Any failure reading the tag or artwork yields no cover, and the text is still
            // posted. The cover file is written before its runnable is posted, so the view reads a
            // finished file.
            runCatching { AudioFileIO.read(File(song.data)).tag?.firstArtwork?.binaryData }.getOrNull()?.let {
                coverFile.writeBytes(it)
                view.post(DispatchRunnable(8, coverView, coverFile))
            }
            view.post(DispatchRunnable(coverView, text ?: noLyrics))
            view.post(DispatchRunnable(lrcView, text ?: noLyrics))
        }
    }

    private fun editLyrics() {
        val input = EditText(requireContext()).apply { setText(lyrics) }
        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.edit_lyrics).setView(input)
            .setPositiveButton(R.string.save) { _, _ -> saveLyrics(input.text.toString()) }
            .show()
    }

    /**
     * Writes the lyrics into a copy of the song's file; the copy goes over the song once writing
     * to it is allowed.
     */
    private fun saveLyrics(text: String) {
        // The copy is named after the song's file, so saving the same song again overwrites the
        // earlier copy.
        cacheFile = File(requireContext().cacheDir, File(song.data).name)
        File(song.data).copyTo(cacheFile, overwrite = true)
        val audioFile = AudioFileIO.read(cacheFile)
        audioFile.tagOrCreateAndSetDefault.setField(FieldKey.LYRICS, text)
        // commit writes the tag into the cached copy only; the song's own file is not changed
        // here.
        audioFile.commit()
        lyrics = text
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On these versions MediaStore.createWriteRequest asks the user to let the app modify
            // the song's media item; the answer arrives through the writeRequest callback.
            val request = MediaStore.createWriteRequest(requireContext().contentResolver, listOf(CommonHelpers.getSongUri(song)))
            writeRequest.launch(IntentSenderRequest.Builder(request).build())
        } else {
            // Older versions ask no consent, so a made-up RESULT_OK passes straight to the same
            // callback.
            UiCallback(this, 10).onActivityResult(ActivityResult(Activity.RESULT_OK, null))
        }
    }
}
