/*
 * Handles clicks on two home-screen actions chosen at construction: action 0 asks the app to show
 * its home interstitial with a HomeClickCallback for the fragment, and any other value plays an
 * elevation-scale transition and navigates to the search destination.
 */
package app.home;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import androidx.navigation.fragment.NavHostFragment;
import androidx.transition.Transition;

import com.google.android.material.transition.MaterialElevationScale;

import home.HomeClickCallback;

import vit.musicplayer.mp3player.imusic.App;
import vit.musicplayer.mp3player.imusic.R;
import vit.musicplayer.mp3player.imusic.fragments.home.HomeFragment;

public final class HomeActionClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeActionClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        switch (this.action) {
            case 0:
                FragmentActivity activity = homeFragment.getActivity();
                // A detached fragment has no activity, so the click is dropped without showing
                // anything.
                if (activity != null) {
                    App.instance.showHomeInterstitial(activity, new HomeClickCallback(homeFragment));
                    return;
                }
                return;
            default:
                // The exit scale animates only the binding root that is added as its target.
                Transition transition = new MaterialElevationScale(true);
                transition.addTarget(homeFragment.binding.root);
                homeFragment.setExitTransition(transition);
                // This reverse scale plays when the user comes back to the home fragment.
                homeFragment.setReenterTransition(new MaterialElevationScale(false));
                // Uses the fragment's own NavOptions and passes no arguments or extras.
                NavHostFragment.findNavController(homeFragment).navigate(R.id.action_search, null, homeFragment.getNavOptions(), null);
                return;
        }
    }
}
