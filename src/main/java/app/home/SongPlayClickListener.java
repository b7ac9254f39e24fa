/*
 * Plays the song at a fixed list position when a view is clicked, first offering the open-song
 * interstitial when the view's context is a FragmentActivity.
 */
package app.home;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import callbacks.NextActionCallback;

import app.playback.ViewSetupRunnable;

import vit.musicplayer.mp3player.imusic.App;
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote;
import vit.musicplayer.mp3player.imusic.model.Song;

public final class SongPlayClickListener implements View.OnClickListener {
    public final List songs;
    public final int position;

    public SongPlayClickListener(List songs, int position) {
        this.songs = songs;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The view stops taking clicks at once, and a ViewSetupRunnable with argument 1 is posted
        // to it after 500 ms.
        view.setClickable(false);
        view.postDelayed(new ViewSetupRunnable(view, 1), 500);
        // The position must lie within songs and the element must be a Song, or get or the cast
        // throws before any playback starts.
        Song song = (Song) songs.get(this.position);
        // The song plays once the open-song interstitial is done, or at once when none shows.
        NextActionCallback play = () -> {
            MusicPlayerRemote.playSong(song);
            if (!MusicPlayerRemote.isPlaying()) {
                MusicPlayerRemote.resumePlaying();
            }
        };
        // Any other context, such as a wrapper around an activity, skips the interstitial and
        // plays straight away.
        if (view.getContext() instanceof FragmentActivity) {
            App.instance.showOpenSongInterstitial((FragmentActivity) view.getContext(), play);
        } else {
            play.onNextAction();
        }
    }
}
