/*
 * Routes a view click to one of 23 behaviours chosen by an integer action code, each applied to a
 * target object handed over at construction. The code fixes how the target is cast, so the code
 * and target type must match or the cast in onClick throws ClassCastException. Actions 0–22 each
 * handle one screen: password masking, toggling a text's line limit, playback, navigation, popup
 * menus and interstitials. Any other code falls through to the language-selection path, which
 * saves the chosen language and moves on to the next screen.
 */
package app.ui;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import purchase.PurchaseClient;
import app.config.Prefs;
import databinding.AlbumDetailsBinding;
import databinding.ArtistDetailsBinding;
import app.billing.ack.AppHelpers;
import app.playback.ViewSetupRunnable;
import home.HomeClickCallback;
import app.listeners.ArtistDetailsHolder;
import navigation.NavigationUtil;
import app.actions.PurchaseRestoreListener;
import queue.QueueHolder;

import java.util.List;

import vit.musicplayer.mp3player.imusic.App;
import vit.musicplayer.mp3player.imusic.R;
import vit.musicplayer.mp3player.imusic.activities.DriveModeActivity;
import vit.musicplayer.mp3player.imusic.activities.PermissionActivity;
import vit.musicplayer.mp3player.imusic.activities.PurchaseActivity;
import vit.musicplayer.mp3player.imusic.activities.base.AbsSlidingMusicPanelActivity;
import vit.musicplayer.mp3player.imusic.fragments.albums.AlbumDetailsFragment;
import vit.musicplayer.mp3player.imusic.fragments.artists.AbsArtistDetailsFragment;
import vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment;
import vit.musicplayer.mp3player.imusic.fragments.base.PlayerNavigation;
import vit.musicplayer.mp3player.imusic.fragments.home.HomeFragment;
import vit.musicplayer.mp3player.imusic.fragments.lyrics.LyricsFragment;
import vit.musicplayer.mp3player.imusic.fragments.player.blur.BlurPlaybackControlsFragment;
import vit.musicplayer.mp3player.imusic.fragments.player.card.CardPlaybackControlsFragment;
import vit.musicplayer.mp3player.imusic.fragments.player.classic.ClassicPlayerFragment;
import vit.musicplayer.mp3player.imusic.fragments.player.color.ColorPlaybackControlsFragment;
import vit.musicplayer.mp3player.imusic.fragments.player.flat.FlatPlaybackControlsFragment;
import vit.musicplayer.mp3player.imusic.fragments.player.full.FullPlaybackControlsFragment;
import vit.musicplayer.mp3player.imusic.fragments.player.gradient.GradientPlayerFragment;
import vit.musicplayer.mp3player.imusic.fragments.player.material.MaterialControlsFragment;
import vit.musicplayer.mp3player.imusic.fragments.player.md3.MD3PlayerFragment;
import vit.musicplayer.mp3player.imusic.fragments.player.peek.PeekPlayerFragment;
import vit.musicplayer.mp3player.imusic.fragments.player.simple.SimplePlaybackControlsFragment;
import vit.musicplayer.mp3player.imusic.fragments.player.tiny.TinyPlayerFragment;
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote;
import vit.musicplayer.mp3player.imusic.product.language.LanguageActivity;
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil;

/**
 * Trades one listener class per screen for a single class whose behaviour is picked at click time.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0–22 means the language-confirm path.
     */
    public final int action;
    /**
     * Its runtime type must match the one the action's branch casts to.
     */
    public final Object target;

    public ActionClickListener(Object target , int action) {
        this.action = action;
	    this.target = target;
    }
    @Override
    public final void onClick(View view) {
        int action = this.action;
	    Object target = this.target;
	    // The action value selects which kind of target this listener was created for
	    switch (action) {
		    case 0:
			    {
				    PasswordToggleDelegate delegate = (PasswordToggleDelegate) target;
				    EditText editText = delegate.editText;
				    // Clicks before an EditText is attached are ignored.
				    if (editText != null) {
					    // The cursor position is read before the transformation changes so it can
					    // be put back afterwards.
					    int selectionEnd = editText.getSelectionEnd();
					    EditText current = delegate.editText;
					    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
						    delegate.editText.setTransformationMethod(null);
					    } else {
						    delegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
					    }
					    // getSelectionEnd gives -1 when there is no selection, so nothing is
					    // restored then.
					    if (selectionEnd >= 0) {
						    delegate.editText.setSelection(selectionEnd);
					    }
					    // Redraws the end icon so its checked state follows the new masking.
					    delegate.refreshIconState();
				    }
				    return;
			    }
		    case 1:
			    {
				    DriveModeActivity activity = (DriveModeActivity) target;
				    activity.onBackPressed();
				    return;
			    }
		    case 2:
			    {
				    PurchaseActivity activity = (PurchaseActivity) target;
				    // The toast is shown before the restore starts; the outcome goes to
				    // PurchaseRestoreListener.
				    AppHelpers.showToast(R.string.restoring_purchase, activity, 0);
				    PurchaseClient billingProcessor = activity.billingProcessor;
				    billingProcessor.restorePurchases(new PurchaseRestoreListener(activity));
				    return;
			    }
		    case 3:
			    {
				    AbsSlidingMusicPanelActivity activity = (AbsSlidingMusicPanelActivity) target;
				    activity.expandPanel();
				    return;
			    }
		    case 4:
			    {
				    ArtistDetailsHolder holder = (ArtistDetailsHolder) target;
				    App app = App.instance;
				    // The callback keeps the clicked view and holder so it can act on them once
				    // the interstitial is done.
				    ArtistDetailsHolder.ClickCallback callback = new ArtistDetailsHolder.ClickCallback(view, holder);
				    app.showHomeInterstitial(holder.activity, callback);
				    return;
			    }
		    case 5:
			    {
				    QueueHolder holder = (QueueHolder) target;
				    MusicPlayerRemote.playItem(holder.item);
				    return;
			    }
		    case 6:
			    {
				    AlbumDetailsFragment fragment = (AlbumDetailsFragment) target;
				    AlbumDetailsBinding binding = fragment.binding;
				    // Toggles between a four-line preview and unlimited lines; any other current
				    // limit, such as 10, collapses to 4.
				    if (binding.aboutContent.descriptionText.getMaxLines() == 4) {
					    binding.aboutContent.descriptionText.setMaxLines(Integer.MAX_VALUE);
				    } else {
					    binding.aboutContent.descriptionText.setMaxLines(4);
				    }
				    return;
			    }
		    case 7:
			    {
				    AbsArtistDetailsFragment fragment = (AbsArtistDetailsFragment) target;
				    ArtistDetailsBinding binding = fragment.binding;
				    // Same four-line toggle as the album description, here for the artist
				    // biography.
				    if (binding.biographyContent.biographyText.getMaxLines() == 4) {
					    binding.biographyContent.biographyText.setMaxLines(Integer.MAX_VALUE);
				    } else {
					    binding.biographyContent.biographyText.setMaxLines(4);
				    }
				    return;
			    }
		    case 8:
			    {
				    HomeFragment fragment = (HomeFragment) target;
				    FragmentActivity activity = fragment.getActivity();
				    // A fragment no longer attached has no activity, and then the click does
				    // nothing.
				    if (activity != null)
				    {
					    App.instance.showHomeInterstitial(activity , new HomeClickCallback(fragment));
				    }
				    return;
			    }
		    case 9:
			    {
				    List songs = (List) target;
				    // Taps on the view are blocked while the queue is opened; the runnable posted
				    // 500 ms later gets the same view.
				    view.setClickable(false);
				    view.postDelayed(new ViewSetupRunnable(view, 1), 500L);
				    // Only the first eight songs are queued, so the list needs at least eight
				    // entries or subList throws.
				    MusicPlayerRemote.openQueue(songs.subList(0, 8));
				    // Starts playback only when idle, so a playing queue isn't restarted.
				    if (!MusicPlayerRemote.isPlaying()) {
					    MusicPlayerRemote.startPlaying();
				    }
				    return;
			    }
		    case 10:
			    {
				    LyricsFragment fragment = (LyricsFragment) target;
				    NavigationUtil.findNavController(fragment).navigateUp();
				    return;
			    }
		    case 11:
			    {
				    Fragment fragment = (BlurPlaybackControlsFragment) target;
				    PlayerNavigation.goToAlbum(fragment.requireActivity());
				    return;
			    }
		    case 12:
			    {
				    // Plays or pauses, whichever is the opposite of the current state.
				    if (MusicPlayerRemote.isPlaying()) {
					    MusicPlayerRemote.pauseSong();
				    } else {
					    MusicPlayerRemote.resumePlaying();
				    }
				    // The click animation runs after the playback change, in either state.
				    AbsPlayerControlsFragment.animateClick(view);
				    return;
			    }
		    case 13:
			    {
				    Fragment fragment = (ClassicPlayerFragment) target;
				    PlayerNavigation.goToAlbum(fragment.requireActivity());
				    return;
			    }
		    case 14:
			    {
				    Fragment fragment = (ColorPlaybackControlsFragment) target;
				    PlayerNavigation.goToAlbum(fragment.requireActivity());
				    return;
			    }
		    case 15:
			    {
				    Fragment fragment = (FlatPlaybackControlsFragment) target;
				    PlayerNavigation.goToAlbum(fragment.requireActivity());
				    return;
			    }
		    case 16:
			    {
				    FullPlaybackControlsFragment fragment = (FullPlaybackControlsFragment) target;
				    // The fragment serves as the menu's item listener, so picks are handled there.
				    PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), view);
				    popupMenu.setOnMenuItemClickListener(fragment);
				    popupMenu.inflate(R.menu.menu_player);
				    Menu menu = popupMenu.getMenu();
				    // The favourite item is hidden in this menu, and the lyrics item's check mark
				    // is taken from the saved preference.
				    menu.findItem(R.id.action_toggle_favorite).setVisible(false);
				    menu.findItem(R.id.action_toggle_lyrics).setChecked(PreferenceUtil.isLyricsShown());
				    popupMenu.show();
				    return;
			    }
		    case 17:
			    {
				    GradientPlayerFragment fragment = (GradientPlayerFragment) target;
				    PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), view);
				    popupMenu.setOnMenuItemClickListener(fragment);
				    popupMenu.inflate(R.menu.menu_player);
				    Menu menu = popupMenu.getMenu();
				    menu.findItem(R.id.action_toggle_favorite).setVisible(false);
				    menu.findItem(R.id.action_toggle_lyrics).setChecked(PreferenceUtil.isLyricsShown());
				    popupMenu.show();
				    return;
			    }
		    case 18:
			    {
				    Fragment fragment = (MaterialControlsFragment) target;
				    PlayerNavigation.goToAlbum(fragment.requireActivity());
				    return;
			    }
		    case 19:
			    {
				    Fragment fragment = (MD3PlayerFragment) target;
				    fragment.requireActivity().onBackPressed();
				    return;
			    }
		    case 20:
			    {
				    Fragment fragment = (PeekPlayerFragment) target;
				    PlayerNavigation.goToArtist(fragment.requireActivity());
				    return;
			    }
		    case 21:
			    {
				    Fragment fragment = (SimplePlaybackControlsFragment) target;
				    PlayerNavigation.goToAlbum(fragment.requireActivity());
				    return;
			    }
		    case 22:
			    {
				    Fragment fragment = (TinyPlayerFragment) target;
				    fragment.requireActivity().onBackPressed();
				    return;
			    }
		    // Unknown codes don't return here; they reach the language path below.
		    default:
			    break;
	    }
	    LanguageActivity activity = (LanguageActivity)target;
	    // Both flags are stored before the next screen starts, so it already sees the language
	    // step as done.
	    Prefs.putBoolean("SHOW_SELECT_LANGUAGE_FIRST", false);

	    Prefs.putBoolean("SELECTED_LANGUAGE", true);
	    String language = activity.languageAdapter.selectedLanguage;
	    Prefs.getPreferences().edit().putString("KEY_LANGUAGE" , language).apply();

	    // PermissionActivity.nextScreen decides which activity follows language selection.
	    Intent intent = new Intent(activity , PermissionActivity.nextScreen(activity));
	    // A launcher shortcut's type goes on with it.
	    intent.putExtras(activity.getIntent());
	    // NEW_TASK with CLEAR_TOP starts the next screen on a cleared stack.
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    activity.startActivity(intent);
		// Finishing removes the language screen, so Back doesn't return to it.
		activity.finish();

    }
}
