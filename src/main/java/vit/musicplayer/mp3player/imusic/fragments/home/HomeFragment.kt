package vit.musicplayer.mp3player.imusic.fragments.home

import androidx.fragment.app.Fragment
import vit.musicplayer.mp3player.imusic.R

/**
 * The home screen, the start of the navigation graph.
 */
class HomeFragment : Fragment(R.layout.fragment_home)
