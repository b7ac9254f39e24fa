/*
 * Implements ReplaceLinkCallback by opening the AppVersion's linkAppReplace in the activity when
 * run.
 */
package app.actions

import app.config.AppVersion
import app.util.AppUtils
import callbacks.ReplaceLinkCallback
import vit.musicplayer.mp3player.imusic.activities.MainActivity

class OpenReplaceLinkAction(private val appVersion: AppVersion, private val activity: MainActivity) : ReplaceLinkCallback {
    override fun run() {
        // A null link makes run do nothing; a blank but non-null link is still passed on.
        if (appVersion.linkAppReplace != null) {
            AppUtils.openLink(activity, appVersion.linkAppReplace)
        }
    }
}
