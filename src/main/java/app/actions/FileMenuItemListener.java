package app.actions;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import java.io.File;

/**
 * Handles a popup menu choice on a backup file row and passes the outcome to the fragment's
 * listener.
 */
public final class FileMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final BackupFilesFragment fragment;
    public final BackupFilesFragment.FileViewHolder viewHolder;

    public FileMenuItemListener(BackupFilesFragment backupFilesFragment, BackupFilesFragment.FileViewHolder fileViewHolder) {
        this.fragment = backupFilesFragment;
        this.viewHolder = fileViewHolder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        BackupFilesFragment backupFilesFragment = this.fragment;
        BackupFilesFragment.FileViewHolder fileViewHolder = this.viewHolder;
        // The position is read when the item is picked, not when the menu was built.
        File file = backupFilesFragment.files.get(fileViewHolder.getBindingAdapterPosition());
        return backupFilesFragment.listener.onFileMenuItemClick(file, menuItem);
    }
}
