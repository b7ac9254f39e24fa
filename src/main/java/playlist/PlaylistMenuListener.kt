package playlist

import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import app.billing.ack.AppHelpers
import app.playback.PlaylistExporter
import app.playback.SongEntityComparator
import app.util.sdk.SdkUtils
import java.io.File
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote

/**
 * A playlist row's menu: play the playlist, or save it as a file in the Playlists folder of the
 * storage. The playlist is the one at the row's position when the item is picked.
 */
class PlaylistMenuListener(
    private val adapter: PlaylistAdapter,
    private val holder: PlaylistAdapter.PlaylistViewHolder,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val playlist = adapter.playlists[holder.bindingAdapterPosition]
        return when (item.itemId) {
            R.id.action_play -> {
                MusicPlayerRemote.openQueue(AppHelpers.toSongs(playlist.songs.sortedWith(SongEntityComparator())))
                MusicPlayerRemote.startPlaying()
                true
            }
            R.id.action_save_playlist -> {
                val file = PlaylistExporter.exportPlaylist(File(SdkUtils.getStorageRoot(), "Playlists"), playlist)
                Toast.makeText(adapter.context, adapter.context.getString(R.string.saved_playlist_to, file.path), Toast.LENGTH_SHORT).show()
                true
            }
            else -> false
        }
    }
}
