/*
 * Click listener with two actions picked by type. With 0 it hands the folder item at the holder's
 * adapter position to the folder adapter's listener. Any other value dismisses an AlertDialog and
 * then calls cancel on a callback.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import callbacks.AppCallback;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;

    public final Object first;
    public final Object second;

    public DialogClickListener(int type, Object first, Object second){
        this.type = type;
        this.first = first;
        this.second = second;
    }
    @Override
    public void onClick(View view) {
        switch (type){
            case 0:
                FolderAdapter adapter = (FolderAdapter) first;
                FolderAdapter.FolderViewHolder holder = (FolderAdapter.FolderViewHolder) second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                // The position is read at click time, so it follows any moves made since the row
                // was bound.
                int pos = holder.getBindingAdapterPosition();
                adapter.listener.onItemSelected(adapter.items.get(pos));
                break;
            default:
                AlertDialog dialog = (AlertDialog) first;
                AppCallback newAppCallback = (AppCallback) second;
                Intrinsics.checkNotNullParameter(newAppCallback, "$newAppCallback");
                // The dialog is closed before the callback runs.
                dialog.dismiss();
                newAppCallback.cancel();
                break;
        }
    }
}
