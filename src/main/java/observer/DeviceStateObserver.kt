/*
 * Turns each settings change it is told about into a volume report: it reads the music stream's
 * current and maximum volume, has the VolumeCalculator turn that pair into one Float, and passes
 * the Float to the DeviceTracker.
 */
package observer

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import tracker.DeviceTracker
import volume.VolumeCalculator

/**
 * Watches the system settings and tells the tracker the music volume when it changes.
 */
class DeviceStateObserver(
    handler: Handler,
    private val context: Context,
    private val calculator: VolumeCalculator,
    private val tracker: DeviceTracker
) : ContentObserver(handler) {

    fun currentVolume(): Float {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return calculator.calculate(
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        )
    }

    /**
     * selfChange is not looked at, so every notification sends one fresh reading whatever caused
     * it.
     */
    override fun onChange(selfChange: Boolean) {
        tracker.onVolumeChanged(currentVolume())
    }
}
