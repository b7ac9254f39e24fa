package ads.admob;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import adcore.AdCallback;
import analytics.AdEventLogger;
import callbacks.AdListenerWrapper;
import callbacks.SplashAdListener;
import vit.musicplayer.mp3player.imusic.R;
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity;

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
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The splash timeout while it is pending: null once it has run, the ad shows or the load fails. */
    private Runnable splashTimeout;

    public static InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    /**
     * Loads a native ad for the unit: the callback gets the loaded ad (onNativeAdLoaded), is told of a failed
     * load or of a click. The ad's revenue and clicks are logged.
     */
    public void loadNativeAd(Context context, String adUnitId, AdCallback callback) {
        new AdLoader.Builder(context, adUnitId)
                .forNativeAd(nativeAd -> {
                    nativeAd.setOnPaidEventListener(new NativeAdPaidHandler(context, adUnitId, nativeAd));
                    callback.onNativeAdLoaded(nativeAd);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.e("AperoAdmob", "NativeAd onAdFailedToLoad: " + error.getMessage());
                        callback.onAdFailedToLoad();
                    }

                    @Override
                    public void onAdClicked() {
                        AdEventLogger.logAdClick(context, adUnitId);
                        callback.onAdClicked();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** Fills the ad view's headline, body and call to action from the ad and shows the ad in it. */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        setAsset(adView.getBodyView(), nativeAd.getBody());
        setAsset(adView.getCallToActionView(), nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
    }

    private static void setAsset(View view, String text) {
        if (view == null) return;
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        if (text != null) ((TextView) view).setText(text);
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
        loadNativeAd(activity, adUnitId, new AdCallback() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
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
     * Loads the splash interstitial. It shows once it has loaded and the delay has passed
     * (SplashShowTask), whichever comes last; when the load fails, or nothing has loaded when the
     * timeout comes, the listener goes on without an ad.
     */
    public void loadSplashInterstitialAds(SplashActivity activity, String adUnitId, long timeout, long delay, SplashAdListener listener) {
        splashAd = null;
        splashDelayPassed = false;
        splashTimeout = () -> {
            splashTimeout = null;
            if (splashAd == null) {
                Log.i("AperoAdmob", "loadSplashInterstitalAds: on timeout");
                listener.onNextAction();
            }
        };
        handler.postDelayed(new SplashShowTask(this, activity, listener), delay);
        handler.postDelayed(splashTimeout, timeout);
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                if (splashTimeout == null) return;
                splashAd = ad;
                if (splashDelayPassed) showSplashAd(activity, listener);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (splashTimeout == null) return;
                handler.removeCallbacks(splashTimeout);
                splashTimeout = null;
                listener.onNextAction();
            }
        });
    }

    /**
     * Shows the loaded splash ad over the activity: the loading dialog first, then the ad 800 ms
     * later while the activity is still resumed (SwitchRunnable). The callback hears the ad's
     * events and goes on with the next action when the ad is done; its revenue is logged.
     */
    public void showSplashAd(AppCompatActivity activity, AdCallback callback) {
        if (splashTimeout != null) handler.removeCallbacks(splashTimeout);
        splashTimeout = null;
        pendingShow = true;
        if (splashAd == null) {
            pendingShow = false;
            if (callback != null) callback.onNextAction();
            return;
        }
        splashAd.setOnPaidEventListener(new MultiCallback(this));
        splashAd.setFullScreenContentCallback(new InterstitialCallback(activity, this, new AdListenerWrapper(callback), splashAd));
        if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            pendingShow = false;
            if (callback != null) callback.onAdFailedToShow(new AdError(0, " show fail in background", "AperoAd"));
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
