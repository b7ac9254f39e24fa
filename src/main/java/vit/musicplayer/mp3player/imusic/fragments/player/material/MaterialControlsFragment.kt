package vit.musicplayer.mp3player.imusic.fragments.player.material

import androidx.fragment.app.Fragment

/**
 * A now-playing screen style.
 */
class MaterialControlsFragment : Fragment()
