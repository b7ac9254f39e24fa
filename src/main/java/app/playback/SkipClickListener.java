/*
 * Skips to the next song on each click. Type 0 and every other value reach the same playNextSong
 * call, so type only records which screen made the listener.
 */
package app.playback;

import android.view.View;

import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote;

public final class SkipClickListener implements View.OnClickListener {
    public final int type;

    public SkipClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        if (type != 0) {
            // Used by GradientPlayerFragment
            MusicPlayerRemote.playNextSong();
        } else {
            // Used by AbsPlayerControlsFragment
            MusicPlayerRemote.playNextSong();
        }
    }
}
