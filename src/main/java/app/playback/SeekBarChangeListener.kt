/*
 * Drives seeking from a SeekBar: touch-down marks the fragment seeking, drops queued helper
 * messages of code 1 and cancels the progress animator; user drags preview through
 * updateSeekProgress; release clears the flag, seeks MusicPlayerRemote and schedules a refresh.
 */
package app.playback

import android.widget.SeekBar
import kotlin.math.max
import vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote

class SeekBarChangeListener(val fragment: AbsPlayerControlsFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Duration is floored at 1, so a 0 duration reaches updateSeekProgress as 1.
        if (fromUser) fragment.updateSeekProgress(progress, max(MusicPlayerRemote.songDurationMillis(), 1))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        fragment.isSeeking = true
        fragment.progressViewUpdateHelper.removeMessages(1)
        fragment.progressAnimator?.cancel()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val progress = seekBar?.progress ?: 0
        fragment.isSeeking = false
        MusicPlayerRemote.seekTo(progress)
        fragment.progressViewUpdateHelper.scheduleRefresh()
    }
}
