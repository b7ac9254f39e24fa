package ads.admob;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vungle.warren.utility.e;

/**
 * The Mobile Ads placements: native ads, and the settings the interstitials show with.
 */
public final class InterstitialManager {
    @SuppressLint("StaticFieldLeak")
    private static InterstitialManager instance;

    public Context context;
    public int showCount;
    public boolean showLoadingDialog;
    public boolean adsDisabled;

    public static InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    /**
     * Loads a native ad for the unit; the callback gets it on the main thread, or is told of the
     * failure for an empty unit id.
     */
    public void loadNativeAd(Context context, String adUnitId, e callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad();
            } else {
                callback.h0(new NativeAd(adUnitId));
            }
        });
    }
}
