/*
 * Serves three callbacks from one object, and each callback casts the three slots to its own
 * types. onPaidEvent logs native ad revenue with the ad unit id and the mediation adapter name.
 * invoke passes the slots and its argument on to a static method. onComplete continues an in-app
 * review request by launching the review flow. A slot of the wrong type fails only when the
 * matching callback runs.
 */
package ads.admob;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import analytics.AdEventLogger;
import review.ReviewFlowHolder;
import com.ads.control.funtion.AdType;
import com.applovin.exoplayer2.h.ad_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.jvm.internal.Intrinsics;

/** Shared handler whose three slots hold different values depending on the interface in use. */
public final class NativeAdPaidHandler implements OnPaidEventListener, com.applovin.exoplayer2.l.p_2.a_2, OnCompleteListener {
    public final Object owner;
    public final Object activity;
    public final Object editor;

    public NativeAdPaidHandler(Object owner, Object activity, Object editor) {
        this.owner = owner;
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        Context context = (Context) this.owner;
        String adUnitId = (String) this.activity;
        NativeAd nativeAd = (NativeAd) this.editor;
        Log.d("AperoAdmob", "OnPaidEvent native:" + adValue.getValueMicros());
        // The adapter name comes from the native ad's response info, so the ad in the third slot
        // must be non-null when revenue is reported.
        AdEventLogger.logAdRevenue(context, adValue, adUnitId, nativeAd.getResponseInfo().getMediationAdapterClassName(), AdType.NATIVE);
    }

    @Override
    public void invoke(Object obj) {
        // The three slots are passed in order, followed by the argument, which must be of the type
        // cast here.
        com.applovin.exoplayer2.a.a_2.N((com.applovin.exoplayer2.a.b_2.a_2) this.owner, (ad_2) this.activity, (com.applovin.exoplayer2.j.h_2) this.editor, (com.applovin.exoplayer2.a.b_2) obj);
    }

    @Override
    public void onComplete(Task task) {
        ReviewFlowHolder reviewFlowHolder = (ReviewFlowHolder) this.owner;
        Activity activity = (Activity) this.activity;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;
        // Each check throws when its value is null, so a null slot or task stops the callback
        // before any review call.
        Intrinsics.checkNotNullParameter(reviewFlowHolder, "$manager");
        Intrinsics.checkNotNullParameter(activity, "$context");
        Intrinsics.checkNotNullParameter(editor, "$editor");
        Intrinsics.checkNotNullParameter(task, "request");
        // An unsuccessful request launches nothing and leaves the editor untouched.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            // The holder is cast to ReviewManager, so it must implement that interface or this
            // throws ClassCastException.
            Task launchTask = ((ReviewManager) reviewFlowHolder).launchReviewFlow(activity, reviewInfo);
            Intrinsics.checkNotNullExpressionValue(launchTask, "manager.launchReviewFlow(context, reviewInfo)");
            // The editor is handed to MultiCallback, which is registered for the launch task's
            // completion.
            launchTask.addOnCompleteListener(new MultiCallback(editor));
        }
    }
}
