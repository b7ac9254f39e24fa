/*
 * Dismisses the manager's dialog when run, but only if it is still showing and the owning activity
 * is not destroyed.
 */
package ads.admob;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public final class DialogDismisser implements Runnable {
    public final InterstitialManager adManager;
    public final Context context;

    public DialogDismisser(InterstitialManager adsManager, Context context) {
        this.adManager = adsManager;
        this.context = context;
    }

    @Override
    public void run() {
        Dialog dialog = adManager.dialog;
        // context must be an Activity, or this cast throws.
        if (dialog != null && dialog.isShowing() && !((Activity) context).isDestroyed()) {
            adManager.dialog.dismiss();
        }
    }
}
