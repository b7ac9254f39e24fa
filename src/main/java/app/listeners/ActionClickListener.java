package app.listeners;

import android.view.View;

import androidx.appcompat.widget.d1_2;

import playlist.PlaylistAdapter;
import playlist.PlaylistMenuListener;
import vit.musicplayer.mp3player.imusic.R;

/**
 * One click listener shared by two row types. The type picks the branch and fixes how first and
 * second are cast.
 */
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
            // Type 0 expects a file holder then its adapter. Any other value expects a playlist
            // adapter then its holder. Swapped arguments throw ClassCastException.
            case 0:
                // File item click
                FileAdapter.FileViewHolder holder = (FileAdapter.FileViewHolder) first;
                FileAdapter adapter = (FileAdapter) second;
                pe.g_2.f(holder, "this$0");
                pe.g_2.f(adapter, "this$1");
                int pos = holder.getLayoutPosition();
                // Clicks whose position falls outside the list are dropped.
                if (pos >= 0 && pos < holder.this$0.files.size())
                    adapter.listener.onFileClick(adapter.files.get(pos), view);
                break;
            default:
                // Playlist item menu
                PlaylistAdapter playlistAdapter = (PlaylistAdapter) first;
                PlaylistAdapter.PlaylistViewHolder playlistHolder = (PlaylistAdapter.PlaylistViewHolder) second;
                pe.g_2.f(playlistAdapter, "this$0");
                pe.g_2.f(playlistHolder, "this$1");
                d1_2 popup = new d1_2(playlistAdapter.context, view);
                popup.a(R.menu.menu_item_playlist);
                popup.e = new PlaylistMenuListener(playlistAdapter, playlistHolder);
                popup.b();
                break;
        }

    }
}
