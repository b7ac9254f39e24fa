package tracker

import observer.DeviceStateObserver

/**
 * Holds the device state the SDK reports: the observer of the system volume and the last volume
 * it read.
 */
class DeviceTracker private constructor() {
    var observer: DeviceStateObserver? = null
    var volume: Float = 0f

    fun onVolumeChanged(volume: Float) {
        this.volume = volume
    }

    companion object {
        private val instance = DeviceTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}
