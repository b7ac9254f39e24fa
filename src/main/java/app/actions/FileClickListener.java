package app.actions;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import updater.UpdateAppCallback;

/* Click listener whose action is chosen by type; first and second are the objects that action works on. */
public final class FileClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Type 0 opens a backup file, and any other value starts the update. first and second must
     * match the casts in that branch.
     */
    public FileClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                BackupFilesAdapter backupFilesAdapter = (BackupFilesAdapter) first;
                RecyclerView.ViewHolder viewHolder = (BackupFilesAdapter.FileViewHolder) second;
                // The position is read at click time, so a row that moved since binding still maps
                // to its current file.
                // A row being removed or rebound has no position, and nothing is opened.
                int position = viewHolder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                File file = backupFilesAdapter.files.get(position);
                backupFilesAdapter.listener.onFileClick(file);
                return;
            default:
                AlertDialog alertDialog = (AlertDialog) first;
                UpdateAppCallback updateAppCallback = (UpdateAppCallback) second;
                // The dialog is closed before the update starts.
                alertDialog.dismiss();
                updateAppCallback.update();
                return;
        }
    }
}
