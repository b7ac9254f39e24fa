/*
 * Shows a slider bound to the system music stream: user drags set the stream volume, and volume
 * changes reported through OnAudioVolumeChangedListener move the slider. The slider is created in
 * code in onCreateView, the volume observer is registered in onViewCreated, and onDestroyView
 * drops both references, so any callback after that returns without effect.
 */
package vit.musicplayer.mp3player.imusic.fragments

import android.database.ContentObserver
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.audioeffects.PlaybackController
import app.billing.ack.MiscUtils
import com.google.android.material.slider.Slider
import volume.OnAudioVolumeChangedListener

/**
 * The music volume slider of the players: it sets the system's music volume and follows it.
 */
class VolumeFragment : Fragment(), OnAudioVolumeChangedListener {
    private var slider: Slider? = null
    private var volumeController: PlaybackController? = null

    private val audioManager: AudioManager
        get() = requireContext().getSystemService(AudioManager::class.java)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val audioManager = audioManager
        return Slider(requireContext()).also { slider ->
            this.slider = slider
            slider.stepSize = 1f
            // This call comes after the slider field is set, so onVolumeChanged can find the
            // slider and set the starting range and value.
            onVolumeChanged(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
            // Only user moves write the volume; values set by onVolumeChanged arrive with fromUser
            // false, so they do not loop back to the audio manager.
            slider.addOnChangeListener { _, value, fromUser ->
                if (fromUser) audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value.toInt(), 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        volumeController = PlaybackController(requireContext(), 2).apply { registerVolumeObserver(this@VolumeFragment) }
    }

    override fun onDestroyView() {
        (volumeController?.location as? ContentObserver)?.let { requireContext().contentResolver.unregisterContentObserver(it) }
        volumeController = null
        slider = null
        super.onDestroyView()
    }

    override fun onVolumeChanged(volume: Int, maxVolume: Int) {
        val slider = slider ?: return
        // Resetting to 0 first keeps the value inside the range while valueTo may shrink below the
        // old value.
        slider.value = 0f
        // A max of 0 is raised to 1 so the range is never empty; for example, volume 7 of max 15
        // sets valueTo to 15 and value to 7, and a volume above the max is clamped to it.
        slider.valueTo = maxVolume.coerceAtLeast(1).toFloat()
        slider.value = volume.coerceIn(0, maxVolume.coerceAtLeast(1)).toFloat()
    }

    fun setTintColor(color: Int) {
        slider?.let { MiscUtils.tintSliderWithColor(it, color) }
    }
}
