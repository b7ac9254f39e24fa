package vit.musicplayer.mp3player.imusic.activities.tageditor

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the tag editor screens.
 */
abstract class AbsTagEditorActivity : AppCompatActivity() {
    /** Looks for the cover image on the web. */
    abstract fun searchImageOnWeb()

    /** Removes the cover image from the song. */
    abstract fun deleteImage()

    companion object {
        /** The result of the editor's request to write the song file. */
        @JvmStatic
        fun handleResult(activity: AbsTagEditorActivity, result: ActivityResult) {
        }
    }
}
