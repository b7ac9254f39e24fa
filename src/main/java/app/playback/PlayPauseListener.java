/*
 * Toggles play and pause through MusicPlayerRemote on each click, ignoring the clicked view.
 */
package app.playback;

import android.view.View;

import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote;

public final class PlayPauseListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MusicPlayerRemote.togglePlayPause();
    }
}
