/*
 * Click listener whose action depends on type. With 0 it passes the file at the clicked row to the
 * file adapter's listener; any other value opens the playlist item popup menu. The order of first
 * and second must match the type: a file view holder then its adapter for 0, otherwise a playlist
 * adapter then its view holder. Any other order makes the casts throw.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;

import playlist.PlaylistAdapter;
import playlist.PlaylistMenuListener;
import vit.musicplayer.mp3player.imusic.R;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;

    public final Object first;
    public final Object second;

    public ActionClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (type){
            case 0:
                // File item click
                FileAdapter.FileViewHolder holder = (FileAdapter.FileViewHolder) first;
                FileAdapter adapter = (FileAdapter) second;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                // The layout position can be negative or out of range when the row is not laid out
                // or the list has changed, and the click is then ignored.
                int pos = holder.getLayoutPosition();
                if (pos >= 0 && pos < adapter.files.size())
                    adapter.listener.onFileClick(adapter.files.get(pos), view);
                break;
            default:
                // Playlist item menu
                PlaylistAdapter playlistAdapter = (PlaylistAdapter) first;
                PlaylistAdapter.PlaylistViewHolder playlistHolder = (PlaylistAdapter.PlaylistViewHolder) second;
                Intrinsics.checkNotNullParameter(playlistAdapter, "this$0");
                Intrinsics.checkNotNullParameter(playlistHolder, "this$1");
                // The menu is anchored to the clicked view, and its item clicks go to a
                // PlaylistMenuListener for this adapter and holder.
                PopupMenu popup = new PopupMenu(playlistAdapter.context, view);
                popup.inflate(R.menu.menu_item_playlist);
                popup.setOnMenuItemClickListener(new PlaylistMenuListener(playlistAdapter, playlistHolder));
                popup.show();
                break;
        }

    }
}
