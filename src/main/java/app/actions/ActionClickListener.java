/*
 * Runs one of four click actions chosen by type. Case 0 opens the backup popup menu for a file row
 * and hands item choices to FileMenuItemListener, case 1 restores a backup from a Uri, and case 2
 * dismisses the update dialog and cancels the update. Any other type selects a language. first and
 * second must have the classes the chosen case casts them to, or the click throws
 * ClassCastException.
 */
package app.actions;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.adapters.LanguageAdapter;
import app.adapters.LanguageItem;

import updater.UpdateAppCallback;

import vit.musicplayer.mp3player.imusic.R;
import vit.musicplayer.mp3player.imusic.fragments.backup.RestoreActivity;

/* Click listener whose action is chosen by type; first and second are the objects that action works on. */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Any value other than 0, 1 or 2 falls through to language selection.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public ActionClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                BackupFilesAdapter backupFilesAdapter = (BackupFilesAdapter) first;
                BackupFilesAdapter.FileViewHolder fileViewHolder = (BackupFilesAdapter.FileViewHolder) second;
                PopupMenu popupMenu = new PopupMenu(backupFilesAdapter.context, view);
                popupMenu.inflate(R.menu.menu_backup);
                // The row's file is looked up only when a menu item is picked, not when the menu
                // opens.
                popupMenu.setOnMenuItemClickListener(new FileMenuItemListener(backupFilesAdapter, fileViewHolder));
                popupMenu.show();
                return;
            case 1:
                RestoreActivity.restoreBackup((RestoreActivity) first, (Uri) second);
                return;
            case 2:
                AlertDialog alertDialog = (AlertDialog) first;
                UpdateAppCallback updateAppCallback = (UpdateAppCallback) second;
                alertDialog.dismiss();
                updateAppCallback.cancel();
                return;
            default:
                LanguageAdapter adapter = (LanguageAdapter) first;
                LanguageItem language = (LanguageItem) second;
                // notifyDataSetChanged rebinds every row so each can reflect the new
                // selectedLanguage.
                adapter.selectedLanguage = language.code;
                adapter.notifyDataSetChanged();
                return;
        }
    }
}
