/*
 * Runs one of four actions chosen by kind, using three untyped fields as arguments. Kind 0
 * finishes a splash interstitial show for an InterstitialManager. If the activity is resumed, it
 * shows the loaded splash ad or moves the flow on through the callback; otherwise it dismisses the
 * loading dialog and reports a show failure. Kinds 1 and 2 forward their fields to static methods.
 * Any other kind hands login extras and a request to a NativeAppLoginMethodHandler and reports
 * failures through it. In kind 0, every path clears pendingShow except a resumed activity with
 * neither an ad nor a callback.
 */
package ads.admob;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.exoplayer2.v_2;
import com.appsflyer.internal.AFb1zSDK;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookServiceException;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.google.android.gms.ads.AdError;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchRunnable implements Runnable {
    /**
     * kind selects the branch in run. first, second and third are cast per branch, so they must be
     * built with the types that branch expects.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SwitchRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                InterstitialManager interstitialManager = (InterstitialManager) this.first;
                AppCompatActivity activity = (AppCompatActivity) this.second;
                adcore.AdCallback callback = (adcore.AdCallback) this.third;
                interstitialManager.getClass();
                // Showing is only attempted once the activity is at least RESUMED; a paused or
                // stopped activity takes the failure path below.
                if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    // With nextActionFirst, the callback proceeds before the ad is shown. A
                    // DialogDismisser for this manager and activity is posted on the current
                    // thread's looper to run after 1500 ms.
                    if (interstitialManager.nextActionFirst && callback != null) {
                        callback.onNextAction();
                        new Handler().postDelayed(new DialogDismisser(interstitialManager, activity), 1500L);
                    }
                    if (interstitialManager.splashAd != null) {
                        Log.i("AperoAdmob", "start show InterstitialAd " + activity.getLifecycle().getCurrentState().name() + "/" + ProcessLifecycleOwner.get().getLifecycle().getCurrentState().name());
                        interstitialManager.splashAd.show(activity);
                        // pendingShow is cleared as soon as show() has been called, whatever the
                        // ad reports afterwards.
                        interstitialManager.pendingShow = false;
                        return;
                    }
                    if (callback != null) {
                        Dialog dialog = interstitialManager.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // With nextActionFirst the callback has already proceeded above.
                        if (!interstitialManager.nextActionFirst) callback.onNextAction();
                        interstitialManager.pendingShow = false;
                        return;
                    }
                    return;
                }
                Dialog dialog = interstitialManager.dialog;
                // The dialog is only dismissed while it is showing and its activity is not
                // destroyed.
                if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
                    interstitialManager.dialog.dismiss();
                }
                interstitialManager.pendingShow = false;
                Log.e("AperoAdmob", "onShowSplash:   show fail in background after show loading ad");
                // Only callers that passed a callback learn of the failure, as an AdError with
                // code 0.
                if (callback != null) {
                    callback.onAdFailedToShow(new AdError(0, " show fail in background after show loading ad", "AperoAd"));
                }
                return;
            case 1:
                com.applovin.exoplayer2.m.n_2.a_2.c((com.applovin.exoplayer2.m.n_2.a_2) this.first, (v_2) this.second, (com.applovin.exoplayer2.c.h_2) this.third);
                return;
            case 2:
                AFb1zSDK.a((AFb1zSDK) this.first, (Context) this.second, (Intent) this.third);
                return;
            default:
                NativeAppLoginMethodHandler nativeAppLoginMethodHandler = (NativeAppLoginMethodHandler) this.first;
                LoginClient.Request request = (LoginClient.Request) this.second;
                Bundle bundle = (Bundle) this.third;
                Intrinsics.checkNotNullParameter(nativeAppLoginMethodHandler, "this$0");
                Intrinsics.checkNotNullParameter(request, "$request");
                Intrinsics.checkNotNullParameter(bundle, "$extras");
                try {
                    // The two handler calls run in order with the same extras and request; if
                    // either throws, p receives the failure instead.
                    nativeAppLoginMethodHandler.j(bundle, request);
                    nativeAppLoginMethodHandler.q(bundle, request);
                    return;
                } catch (FacebookServiceException serviceException) {
                    FacebookRequestError facebookRequestError = serviceException.d;
                    nativeAppLoginMethodHandler.p(request, facebookRequestError.f, facebookRequestError.c(), String.valueOf(facebookRequestError.d));
                    return;
                } catch (FacebookException exception) {
                    nativeAppLoginMethodHandler.p(request, null, exception.getMessage(), null);
                    return;
                }
        }
    }
}
