package volume

import app.audio.volume.VolumeListener
import app.audio.volume.VolumeObserver

/** The music volume observer under the name the playback controller uses. */
typealias AudioVolumeObserver = VolumeObserver

/** The music volume listener under the name the playback controller uses. */
typealias OnAudioVolumeChangedListener = VolumeListener
