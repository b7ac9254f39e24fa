package app.ads

import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import com.vungle.warren.utility.e
import vit.musicplayer.mp3player.imusic.App

class NativeAdPreloadListener(val app: App) : e() {
    override fun h0(unifiedNativeAd: NativeAd) {
        if (e.k) Log.d("CheckPreloadAds", "nativeLanguage load success")
        // The ad is stored on app before the callback fires, so onLoaded can read it from
        // there.
        app.nativeAdMain = unifiedNativeAd
        app.nativeAdCallbackMain?.onLoaded()
    }
}
