/*
 * Routes a dialog click to one of four handlers, chosen by the kind code fixed at construction.
 * Each handler casts the stored target to the type it needs. Kind 0 forwards to a list preference
 * dialog, 1 runs image actions in a tag editor, 2 cancels a sleep timer, and any other value saves
 * an album cover style.
 */
package dialogs;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import net.pv.appthemehelper.common.prefs.supportv7.dialogs.ATEListPreferenceDialogFragmentCompat;

import vit.musicplayer.mp3player.imusic.R;
import vit.musicplayer.mp3player.imusic.activities.tageditor.AbsTagEditorActivity;
import vit.musicplayer.mp3player.imusic.dialogs.SleepTimerDialog;
import vit.musicplayer.mp3player.imusic.fragments.AlbumCoverStyle;
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote;
import vit.musicplayer.mp3player.imusic.preferences.AlbumCoverStylePreferenceDialog;
import vit.musicplayer.mp3player.imusic.service.MusicService;
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    /**
     * Selects the handler in onClick. The target must match that handler's type, or the cast there
     * throws ClassCastException.
     */
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, final int which) {
        switch(this.kind) {
            case 0:
                ATEListPreferenceDialogFragmentCompat dialogFragment = (ATEListPreferenceDialogFragmentCompat)this.target;
                // Stores the pressed button before dismissing, then passes the same click on to
                // the fragment.
                dialogFragment.whichButtonClicked = which;
                dialogFragment.dismiss();
                dialogFragment.onClick(dialogInterface, which);
                break;
            case 1:
                // Here which is the chosen list index: 0 opens a chooser for a local image, 1
                // searches the web, 2 deletes. Other indexes do nothing.
                if (which == 0) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    ((AbsTagEditorActivity)this.target).startActivityForResult(Intent.createChooser(intent, ((AbsTagEditorActivity)this.target).getString(R.string.pick_from_local_storage)), AbsTagEditorActivity.PICK_IMAGE);
                } else if (which == 1) {
                    ((AbsTagEditorActivity)this.target).searchImageOnWeb();
                } else if (which == 2) {
                    ((AbsTagEditorActivity)this.target).deleteImage();
                }
                break;
            case 2:
                ((SleepTimerDialog)target).timerUpdater.cancel();
                // FLAG_NO_CREATE yields null when no matching timer intent exists, so the cancel
                // steps run only if a timer is set.
                PendingIntent pi = ((SleepTimerDialog)target).makeTimerPendingIntent(PendingIntent.FLAG_NO_CREATE);
                if (pi != null) {
                    AlarmManager am = ContextCompat.getSystemService(((SleepTimerDialog)target).requireContext(), AlarmManager.class);
                    if (am != null) {
                        am.cancel(pi);
                    }

                    // Cancelling the PendingIntent as well as the alarm means a later
                    // FLAG_NO_CREATE lookup returns null.
                    pi.cancel();
                    Toast.makeText(((SleepTimerDialog)target).requireContext(), ((SleepTimerDialog)target).requireContext().getResources().getString(R.string.sleep_timer_canceled), Toast.LENGTH_SHORT).show();
                    MusicService service = MusicPlayerRemote.musicService;
                    // Resets pendingQuit only when a service exists and the flag is set.
                    if (service != null && service.pendingQuit) {
                        service.pendingQuit = false;
                    }
                }
                break;
            default:
                // The position indexes values() in declaration order, so position 1 saves the
                // second declared style. An out-of-range position throws.
                PreferenceUtil.setAlbumCoverStyle(AlbumCoverStyle.values()[((AlbumCoverStylePreferenceDialog)this.target).selectedPosition]);
                break;
        }
    }
}
