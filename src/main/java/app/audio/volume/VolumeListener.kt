/*
 * Receives a volume level together with the maximum level of its stream.
 */
package app.audio.volume

interface VolumeListener {
    fun onVolumeChanged(volume: Int, maxVolume: Int)
}
