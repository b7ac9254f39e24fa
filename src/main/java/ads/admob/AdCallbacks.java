/*
 * Adapts one object to four callback interfaces, casting the owner and payload fields to whatever
 * each callback needs. perform reads the stored events for a DeliveryContext from an EventLoader's
 * store. invoke picks one of three static targets by kind. onComplete handles the result of a
 * remote config fetch-and-activate, and onPaidEvent reports interstitial revenue. An instance only
 * works for the callback whose owner and payload types it was built with; any other use fails with
 * a ClassCastException when the callback fires.
 */
package ads.admob;

import android.content.Context;
import android.util.Log;

import analytics.AdEventLogger;
import config.ConfigRepository;
import remoteconfig.RemoteCompleteCallback;
import remoteconfig.RemoteConfigLoader;
import scheduling.EventLoader;
import sync.SyncGuard;
import transport.DeliveryContext;

import com.ads.control.funtion.AdType;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

/**
 * The fields are final and set once in the constructor; only invoke reads kind.
 */
public final class AdCallbacks implements OnPaidEventListener, com.applovin.exoplayer2.l.p_2.a_2,
        SyncGuard.GuardedWork, OnCompleteListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public AdCallbacks(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object perform() {
        // Here owner must be an EventLoader and payload a DeliveryContext; the result is whatever
        // the loader's store returns for that context.
        EventLoader eventLoader = (EventLoader) this.owner;
        return eventLoader.store.getEvents((DeliveryContext) this.payload);
    }

    @Override
    public final void invoke(Object obj) {
        // Kinds 1 and 2 pick their own targets. Any other value, 0 included, falls to the default
        // branch, which needs payload to be a String.
        switch (this.kind) {
            case 1:
                com.applovin.exoplayer2.a.a_2.G((com.applovin.exoplayer2.a.b_2.a_2) this.owner, (com.applovin.exoplayer2.c.e) this.payload, (com.applovin.exoplayer2.a.b_2) obj);
                return;
            case 2:
                com.applovin.exoplayer2.a.a_2.T((com.applovin.exoplayer2.a.b_2.a_2) this.owner, (Exception) this.payload, (com.applovin.exoplayer2.a.b_2) obj);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.c((com.applovin.exoplayer2.a.b_2.a_2) this.owner, (String) this.payload, (com.applovin.exoplayer2.a.b_2) obj);
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        String str;
        RemoteCompleteCallback remoteCompleteCallback = (RemoteCompleteCallback) this.owner;
        RemoteConfigLoader remoteConfigLoader = (RemoteConfigLoader) this.payload;
        Intrinsics.checkNotNullParameter(remoteCompleteCallback, "$remoteCompleteCallback");
        Intrinsics.checkNotNullParameter(remoteConfigLoader, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // The caller's callback is notified before the task is inspected, so it runs whether the
        // fetch succeeded or failed.
        remoteCompleteCallback.onComplete();
        if (task.isSuccessful()) {
            str = "Fetch and activate succeeded with updated:" + (Boolean) task.getResult();
            Intrinsics.checkNotNullParameter(str, "msg");
            // Logs only while AdCallback.logAdEvents is true.
            if (adcore.AdCallback.logAdEvents) {
                Log.d("RemoteConfigCheck", str);
            }
        }
        // The Interstitial_splash flag is logged on every completion, success or not. If the
        // loader has no config, the message ends in null rather than a boolean.
        StringBuilder builder = new StringBuilder();
        builder.append("Interstitial_splash: ");
        ConfigRepository configRepository = remoteConfigLoader.config;
        builder.append(configRepository != null ? Boolean.valueOf(configRepository.getBoolean("Interstitial_splash")) : null);
        str = builder.toString();
        Intrinsics.checkNotNullParameter(str, "msg");
        if (adcore.AdCallback.logAdEvents) {
            Log.d("RemoteConfigCheck", str);
        }
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        Context context = (Context) this.owner;
        InterstitialAd interstitialAd = (InterstitialAd) this.payload;
        Log.d("AperoAdmob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
        // The ad's response info is dereferenced directly, so it must be set by the time the paid
        // event arrives.
        AdEventLogger.logAdRevenue(context, adValue, interstitialAd.getAdUnitId(), interstitialAd.getResponseInfo().getMediationAdapterClassName(), AdType.INTERSTITIAL);
    }
}
