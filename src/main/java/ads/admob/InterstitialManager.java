package ads.admob;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.vungle.warren.utility.e;

import callbacks.AdListenerWrapper;
import vit.musicplayer.mp3player.imusic.R;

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
    /** The "loading ad" dialog shown just before a full-screen ad. */
    public Dialog dialog;
    /** The loaded splash interstitial, null until one is loaded. */
    public InterstitialAd splashAd;
    /** The next action goes on before the ad shows, so closing the ad does not call it again. */
    public boolean nextActionFirst;
    /** A splash ad show is under way (loading dialog up, ad not shown yet). */
    public boolean pendingShow;
    /** A click on the interstitial skips the next resume (app-open) ad. */
    public boolean disableResumeOnClick;
    /** The splash delay has passed while no ad was loaded yet. */
    public boolean splashDelayPassed;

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

    /**
     * Fills the ad view's asset views (headline, body, call to action: ad_headline, ad_body,
     * ad_call_to_action in its layout) with the ad's texts and registers the ad with the view.
     */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (adView.getBodyView() != null) ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        if (adView.getCallToActionView() != null) ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
    }

    /**
     * Loads a native ad of the unit into the slot: the shimmer runs while it loads, then the ad,
     * in the given layout, takes the container's place; a failed load hides both.
     */
    public void showNativeAd(Activity activity, ShimmerFrameLayout shimmer, FrameLayout container, String adUnitId, int layout) {
        if (shimmer != null) {
            shimmer.setVisibility(View.VISIBLE);
            shimmer.startShimmer();
        }
        loadNativeAd(activity, adUnitId, new e() {
            @Override
            public void h0(NativeAd nativeAd) {
                if (activity.isDestroyed() || container == null) return;
                NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(layout, null);
                hideShimmer(shimmer);
                container.setVisibility(View.VISIBLE);
                container.removeAllViews();
                container.addView(adView);
                populateNativeAdView(nativeAd, adView);
            }

            @Override
            public void onAdFailedToLoad() {
                hideShimmer(shimmer);
                if (container != null) container.setVisibility(View.GONE);
            }
        });
    }

    private static void hideShimmer(ShimmerFrameLayout shimmer) {
        if (shimmer == null) return;
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
    }

    /**
     * Shows the loaded splash ad over the activity: the loading dialog first, then the ad 800 ms
     * later while the activity is still resumed (SwitchRunnable). The callback hears the ad's
     * events and goes on with the next action when the ad is done; its revenue is logged.
     */
    public void showSplashAd(AppCompatActivity activity, e callback) {
        pendingShow = true;
        if (splashAd == null) {
            pendingShow = false;
            if (callback != null) callback.g0();
            return;
        }
        splashAd.setOnPaidEventListener(new MultiCallback(this));
        splashAd.setFullScreenContentCallback(new InterstitialCallback(activity, this, new AdListenerWrapper(callback), splashAd));
        if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            pendingShow = false;
            return;
        }
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(0, this, activity, callback), 800L);
    }
}
