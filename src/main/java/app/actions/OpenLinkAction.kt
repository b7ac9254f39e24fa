/*
 * Implements UpdateAppCallback by opening the given link in the activity through AppUtils when
 * run.
 */
package app.actions

import app.util.AppUtils
import callbacks.UpdateAppCallback
import vit.musicplayer.mp3player.imusic.activities.MainActivity

class OpenLinkAction(private val link: String, private val activity: MainActivity) : UpdateAppCallback {
    override fun run() {
        AppUtils.openLink(activity, link)
    }

    /**
     * Cancelling has no effect.
     */
    override fun cancel() {}
}
