/*
 * Wires the home layout's buttons to their listeners and shows the suggested songs held by
 * HomeViewModel. The suggestions LiveData is observed with the view's lifecycle. Each delivery
 * replaces the list adapter with the song titles, rebinds row taps to play the tapped position,
 * and updates the quick-play button. Suggestions are loaded only when the view model has none yet,
 * so a recreated view reuses the songs it already has.
 */
package vit.musicplayer.mp3player.imusic.fragments.home

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import app.home.HomeActionClickListener
import app.home.HomeBinding
import app.home.HomeOptionsClickListener
import app.home.SongPlayClickListener
import app.ui.ActionClickListener
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.ReloadType

/**
 * The home screen, the start of the navigation graph: the search, player-style and settings actions, and
 * the suggested songs with their quick play.
 */
class HomeFragment : Fragment(R.layout.fragment_home) {
    @JvmField
    var binding: HomeBinding? = null

    /** How home opens another screen: once, over itself. */
    val navOptions: NavOptions = NavOptions.Builder().setLaunchSingleTop(true).build()

    /**
     * Scoped to this fragment, so the same instance and its suggestions outlive a destroyed and
     * recreated view.
     */
    val viewModel: HomeViewModel by lazy { ViewModelProvider(this).get(HomeViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = HomeBinding(view)
        ViewCompat.requireViewById<View>(view, R.id.home_search).setOnClickListener(HomeActionClickListener(this, 1))
        ViewCompat.requireViewById<View>(view, R.id.home_now_playing_style).setOnClickListener(HomeOptionsClickListener(this, 0))
        ViewCompat.requireViewById<View>(view, R.id.home_reload_suggestions).setOnClickListener(HomeOptionsClickListener(this, 1))
        // Settings open after the home interstitial (HomeClickCallback).
        ViewCompat.requireViewById<View>(view, R.id.home_settings).setOnClickListener(HomeActionClickListener(this, 0))
        val quickPlay = ViewCompat.requireViewById<View>(view, R.id.home_quick_play)
        val list = ViewCompat.requireViewById<ListView>(view, R.id.home_suggestions)
        // Observing with viewLifecycleOwner stops deliveries once the view is gone, so the
        // captured list and button are never touched after onDestroyView.
        viewModel.suggestions.observe(viewLifecycleOwner) { songs ->
            list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, songs.map { it.title })
            // The handler captures this delivery's songs, so a row's position matches the title
            // shown in the same adapter.
            list.setOnItemClickListener { _, row, position, _ -> SongPlayClickListener(songs, position).onClick(row) }
            // Quick play queues the first eight suggestions.
            quickPlay.isVisible = songs.size >= 8
            quickPlay.setOnClickListener(ActionClickListener(songs, 9))
        }
        // The value is null before any load has posted, which is when the first load is started.
        if (viewModel.suggestions.value == null) viewModel.reload(ReloadType.Suggestions)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding views after they are destroyed.
        binding = null
    }
}
