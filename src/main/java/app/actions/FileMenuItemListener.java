/*
 * Passes a popup menu choice on to the adapter's listener, together with the File for the row the
 * menu was opened from.
 */
package app.actions;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import java.io.File;

public final class FileMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final BackupFilesAdapter adapter;
    public final BackupFilesAdapter.FileViewHolder viewHolder;

    public FileMenuItemListener(BackupFilesAdapter backupFilesAdapter, BackupFilesAdapter.FileViewHolder fileViewHolder) {
        this.adapter = backupFilesAdapter;
        this.viewHolder = fileViewHolder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The position is read when the item is picked, so it follows the row's current place in
        // files.
        File file = adapter.files.get(viewHolder.getBindingAdapterPosition());
        return adapter.listener.onFileMenuItemClick(file, menuItem);
    }
}
