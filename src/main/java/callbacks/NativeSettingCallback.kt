package callbacks

import vit.musicplayer.mp3player.imusic.fragments.settings.MainSettingsFragment

/**
 * The settings hub waiting for its native ad: once loaded, the ad goes into the hub's slot.
 */
class NativeSettingCallback(private val fragment: MainSettingsFragment) : LoadCallback {
    override fun onLoaded() {
        fragment.addNativeAd()
    }
}
