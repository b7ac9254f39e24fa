package app.home;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import i2.l_2;

import y8.r_2;

import vit.musicplayer.mp3player.imusic.App;
import vit.musicplayer.mp3player.imusic.R;
import vit.musicplayer.mp3player.imusic.fragments.home.HomeFragment;

public final class HomeActionClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeActionClickListener(HomeFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        // Action 0 shows the home interstitial; every other value navigates to search.
        switch (this.action) {
            case 0:
                FragmentActivity activity = homeFragment.getActivity();
                // getActivity returns null while the fragment is detached, and the click is then
                // ignored.
                if (activity != null) {
                    App app = App.instance;
                    app.showHomeInterstitial(activity, new HomeInterstitialCallback(homeFragment));
                    return;
                }
                return;
            default:
                l_2 transition = new r_2(true);
                HomeBinding target = homeFragment.binding;
                transition.h.add(target.root);
                // Both transitions are set before navigating so they apply to this navigation.
                homeFragment.setExitTransition(transition);
                homeFragment.setReenterTransition(new r_2(false));
                a0.a_2.m(homeFragment).l(R.id.action_search, null, homeFragment.getNavOptions(), null);
                return;
        }
    }
}
