package vit.musicplayer.mp3player.imusic.fragments.base

import androidx.fragment.app.FragmentActivity

/**
 * From the player to the current song's album or artist.
 */
object PlayerNavigation {
    @JvmStatic
    fun goToAlbum(activity: FragmentActivity) {
    }

    @JvmStatic
    fun goToArtist(activity: FragmentActivity) {
    }
}
