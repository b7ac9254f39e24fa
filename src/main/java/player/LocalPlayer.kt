package player

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import playback.Playback

/**
 * A [Playback] on this device's [MediaPlayer]s.
 */
abstract class LocalPlayer(val context: Context) : Playback {
    override var onCompletion: (() -> Unit)? = null

    /** Makes [player] ready to play [path], a file or a content URI; false when it can't be read. */
    protected fun prepare(player: MediaPlayer, path: String): Boolean = try {
        player.reset()
        player.setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        )
        if (path.startsWith("content://")) player.setDataSource(context, Uri.parse(path)) else player.setDataSource(path)
        player.prepare()
        true
    } catch (e: Exception) {
        player.reset()
        false
    }
}
