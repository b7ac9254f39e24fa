package app.audio.volume

import android.database.ContentObserver
import android.media.AudioManager
import android.net.Uri
import android.os.Handler

/**
 * [ContentObserver] that reports changes of the music stream volume to a [VolumeListener].
 */
class VolumeObserver(handler: Handler, audioManager: AudioManager, listener: VolumeListener) :
    ContentObserver(handler) {

    val audioManager: AudioManager? = audioManager
    val streamType = AudioManager.STREAM_MUSIC
    val listener: VolumeListener? = listener
    /**
     * Read once at construction, so the first change is reported only if it differs from the
     * volume at that moment.
     */
    var lastVolume = audioManager.getStreamVolume(streamType).toFloat()

    /**
     * selfChange and uri are ignored; any observed change triggers a fresh volume read.
     */
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        // Both values are assigned from non-null constructor arguments; these returns only satisfy
        // the nullable types.
        audioManager ?: return
        listener ?: return
        // The maximum is read again on every change rather than being cached.
        val maxVolume = audioManager.getStreamMaxVolume(streamType)
        val curVolume = audioManager.getStreamVolume(streamType)
        // Only report a volume that differs from the last one seen.
        val curFloat = curVolume.toFloat()
        // Repeated notifications at the same level are dropped, so the listener sees each distinct
        // volume once.
        if (curFloat != lastVolume) {
            lastVolume = curFloat
            listener.onVolumeChanged(curVolume, maxVolume)
        }
    }
}
