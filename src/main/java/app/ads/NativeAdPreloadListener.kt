package app.ads

import adcore.AdCallback
import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import vit.musicplayer.mp3player.imusic.App

class NativeAdPreloadListener(val app: App) : AdCallback() {
    override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        if (AdCallback.logAdEvents) Log.d("CheckPreloadAds", "nativeLanguage load success")
        // The ad is stored on app before the callback fires, so onLoaded can read it from
        // there.
        app.nativeAdMain = unifiedNativeAd
        app.nativeAdCallbackMain?.onLoaded()
    }
}
