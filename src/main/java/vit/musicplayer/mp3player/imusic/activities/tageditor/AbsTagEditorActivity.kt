package vit.musicplayer.mp3player.imusic.activities.tageditor

import android.app.SearchManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import ads.admob.MultiCallback
import callbacks.NextActionCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dialogs.DialogClickListener
import app.util.CommonHelpers
import java.io.File
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.Tag
import org.jaudiotagger.tag.images.ArtworkFactory
import org.jaudiotagger.tag.reference.PictureTypes
import vit.musicplayer.mp3player.imusic.App
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.db.MediaStoreQueries
import vit.musicplayer.mp3player.imusic.model.Song

/**
 * Base of the tag editor screens: the song of [EXTRA_ID], its cover (picked from storage,
 * searched on the web or deleted) and the fields a screen edits. Saving writes them into a copy
 * of the song's file, which goes over the song once writing to it is allowed.
 */
abstract class AbsTagEditorActivity : AppCompatActivity() {
    lateinit var song: Song
    private lateinit var cacheFile: File
    private var albumArt: ByteArray? = null
    private var deleteAlbumArt = false

    @Suppress("UNCHECKED_CAST")
    private val writeRequest = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(), MultiCallback(this) as ActivityResultCallback<ActivityResult>,
    )

    protected abstract val contentViewLayout: Int

    /** Shows the song's current tag, null when the file has none. */
    protected abstract fun loadTag(tag: Tag?)

    /** The fields the screen edits, with their new values. */
    protected abstract fun fieldKeyValueMap(): Map<FieldKey, String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentViewLayout)
        song = MediaStoreQueries.songById(this, intent.getLongExtra(EXTRA_ID, -1)) ?: return finish()
        val tag = runCatching { AudioFileIO.read(File(song.data)).tag }.getOrNull()
        showImage(tag?.firstArtwork?.binaryData)
        loadTag(tag)
        findViewById<android.view.View>(R.id.editor_image)!!.setOnClickListener { showCoverOptions() }
        // The save-edit interstitial is loaded while the song is edited and shown on save.
        App.instance.loadSaveEditInterstitial()
        findViewById<android.view.View>(R.id.save)!!.setOnClickListener {
            App.instance.showSaveEditInterstitial(this, object : NextActionCallback {
                override fun onNextAction() = save()
            })
        }
    }

    /** The cover's choices: pick an image, search the web or delete it (DialogClickListener kind 1). */
    private fun showCoverOptions() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.cover)
            .setItems(R.array.tag_editor_cover_options, DialogClickListener(this, 1))
            .show()
    }

    private fun showImage(image: ByteArray?) {
        findViewById<ImageView>(R.id.editor_image)!!.setImageBitmap(image?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
    }

    /** Looks for a cover of the song on the web. */
    fun searchImageOnWeb() {
        startActivity(Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "${song.title} ${song.artistName}"))
    }

    /** Takes the cover off the song when it is saved. */
    fun deleteImage() {
        albumArt = null
        deleteAlbumArt = true
        showImage(null)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK) return
        val image = data?.data?.let { uri -> contentResolver.openInputStream(uri)?.use { it.readBytes() } } ?: return
        albumArt = image
        deleteAlbumArt = false
        showImage(image)
    }

    private fun save() {
        cacheFile = File(cacheDir, File(song.data).name)
        File(song.data).copyTo(cacheFile, overwrite = true)
        val audioFile = AudioFileIO.read(cacheFile)
        val tag = audioFile.tagOrCreateAndSetDefault
        for ((key, value) in fieldKeyValueMap()) tag.setField(key, value)
        if (deleteAlbumArt || albumArt != null) tag.deleteArtworkField()
        albumArt?.let { image ->
            tag.setField(ArtworkFactory.getNew().apply {
                binaryData = image
                mimeType = "image/*"
                pictureType = PictureTypes.DEFAULT_ID
            })
        }
        audioFile.commit()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val request = MediaStore.createWriteRequest(contentResolver, listOf(CommonHelpers.getSongUri(song)))
            writeRequest.launch(IntentSenderRequest.Builder(request).build())
        } else {
            handleResult(this, ActivityResult(RESULT_OK, null))
        }
    }

    companion object {
        const val EXTRA_ID = "extra_id"
        const val PICK_IMAGE = 1000

        /**
         * The result of the editor's request to write the song file: once allowed, the edited copy
         * goes over the song, the media store reads it again and the editor closes.
         */
        @JvmStatic
        fun handleResult(activity: AbsTagEditorActivity, result: ActivityResult) {
            if (result.resultCode != RESULT_OK) return
            val output = activity.contentResolver.openOutputStream(CommonHelpers.getSongUri(activity.song)) ?: return
            output.use { out -> activity.cacheFile.inputStream().use { it.copyTo(out) } }
            MediaScannerConnection.scanFile(activity, arrayOf(activity.song.data), null, null)
            activity.setResult(RESULT_OK)
            activity.finish()
        }
    }
}
