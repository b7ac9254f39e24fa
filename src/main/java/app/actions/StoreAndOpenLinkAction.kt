/*
 * When run, saves the link as LINK_NEW_APP in preferences, then opens the saved value unless it is
 * blank.
 */
package app.actions

import app.config.Prefs
import callbacks.StoreLinkCallback
import app.util.AppUtils
import vit.musicplayer.mp3player.imusic.activities.MainActivity

class StoreAndOpenLinkAction(private val link: String, private val activity: MainActivity) : StoreLinkCallback {
    override fun run() {
        Prefs.preferences.edit().putString("LINK_NEW_APP", link).apply()
        // apply() updates the in-memory preferences at once, so this read returns the link just
        // saved.
        val linkNewApp = Prefs.preferences.getString("LINK_NEW_APP", "")!!
        if (linkNewApp.isNotBlank()) {
            AppUtils.openLink(activity, linkNewApp)
        }
    }

    override fun cancel() {
    }
}
