/*
 * Turns the playing song into a navigation step. Each go-to reads MusicPlayerRemote.currentSong
 * and does nothing when no song is playing; otherwise navigate collapses the sliding player panel
 * and sends the main NavHostFragment to the album, artist or lyrics destination, with the song's
 * album id or artist name as its argument.
 */
package vit.musicplayer.mp3player.imusic.fragments.base

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.base.AbsSlidingMusicPanelActivity
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote

/**
 * From the player to the current song's album, artist or lyrics.
 */
object PlayerNavigation {
    /**
     * Keys under which the album id and the artist name go into the destination's arguments.
     */
    const val EXTRA_ALBUM_ID = "extra_album_id"
    const val EXTRA_ARTIST_NAME = "extra_artist_name"

    @JvmStatic
    fun goToAlbum(activity: FragmentActivity) {
        val song = MusicPlayerRemote.currentSong ?: return
        navigate(activity, R.id.albumDetailsFragment, bundleOf(EXTRA_ALBUM_ID to song.albumId))
    }

    @JvmStatic
    fun goToArtist(activity: FragmentActivity) {
        val song = MusicPlayerRemote.currentSong ?: return
        navigate(activity, R.id.artistDetailsFragment, bundleOf(EXTRA_ARTIST_NAME to song.artistName))
    }

    @JvmStatic
    fun goToLyrics(activity: FragmentActivity) {
        // Lyrics need no argument, so the song only gates the step.
        if (MusicPlayerRemote.currentSong != null) navigate(activity, R.id.lyrics_fragment, Bundle())
    }

    /** Closes the player and shows [destination] in the main screen's navigation host. */
    private fun navigate(activity: FragmentActivity, destination: Int, args: Bundle) {
        (activity as? AbsSlidingMusicPanelActivity)?.collapsePanel()
        // If the container holds no NavHostFragment, the step ends after the panel collapse.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? NavHostFragment ?: return
        host.navController.navigate(destination, args)
    }
}
