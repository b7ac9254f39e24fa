/*
 * Toggles playback on click: it pauses the current song if one is playing and otherwise resumes it
 * through MusicPlayerRemote.
 */
package app.playback

import android.view.View
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote

class PlayPauseClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        if (MusicPlayerRemote.isPlaying) {
            MusicPlayerRemote.pauseSong()
        } else {
            MusicPlayerRemote.resumePlaying()
        }
    }
}
