package app.ads

import adcore.AdCallback
import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import vit.musicplayer.mp3player.imusic.App

class NativeSettingAdListener(val app: App) : AdCallback() {
    override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        if (AdCallback.logAdEvents) Log.d("CheckNativeSetting", "nativeSetting load success")
        // Stored before the listener is notified, so onLoaded can read nativeAdPlayback.
        app.nativeAdPlayback = unifiedNativeAd
        app.nativeAdListener?.onLoaded()
    }
}
