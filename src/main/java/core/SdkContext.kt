package core

import android.content.Context
import vit.musicplayer.mp3player.imusic.App

/**
 * The application context and app id the copied SDK code reports with.
 */
object SdkContext {
    @JvmStatic
    var applicationId: String? = null

    @JvmStatic
    fun getContext(): Context = App.instance

    @JvmStatic
    fun getAppId(): String? = applicationId ?: getContext().packageName
}
