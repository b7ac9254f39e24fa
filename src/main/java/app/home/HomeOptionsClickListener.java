/*
 * Routes a click to one of two home options chosen at construction: 0 opens the now-playing screen
 * preference dialog, and any other value reloads the suggestions.
 */
package app.home;

import android.view.View;

import vit.musicplayer.mp3player.imusic.fragments.ReloadType;
import vit.musicplayer.mp3player.imusic.fragments.home.HomeFragment;
import vit.musicplayer.mp3player.imusic.preferences.NowPlayingScreenPreferenceDialog;

public final class HomeOptionsClickListener implements View.OnClickListener {
    public final int option;
    public final HomeFragment fragment;

    public HomeOptionsClickListener(HomeFragment fragment, int option) {
        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        switch (this.option) {
            case 0:
                // Shown through the child fragment manager with an empty tag, so the dialog
                // belongs to this fragment.
                new NowPlayingScreenPreferenceDialog().show(homeFragment.getChildFragmentManager(), "");
                return;
            default:
                homeFragment.getViewModel().reload(ReloadType.Suggestions);
                return;
        }
    }
}
