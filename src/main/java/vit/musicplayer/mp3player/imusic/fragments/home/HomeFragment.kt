package vit.musicplayer.mp3player.imusic.fragments.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import app.home.HomeBinding
import vit.musicplayer.mp3player.imusic.R

/**
 * The home screen, the start of the navigation graph.
 */
class HomeFragment : Fragment(R.layout.fragment_home) {
    @JvmField
    var binding: HomeBinding? = null

    /** How home opens another screen: once, over itself. */
    val navOptions: NavOptions = NavOptions.Builder().setLaunchSingleTop(true).build()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = HomeBinding(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
