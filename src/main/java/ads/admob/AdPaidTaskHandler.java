/*
 * Serves two unrelated callbacks from one object, and the method that runs decides how the three
 * Object slots are read. onPaidEvent reads a context, an ad unit id and a native ad, and forwards
 * the paid value to AdEventLogger. then reads a ConfigRepository and two completed tasks, and
 * decides whether the candidate config entry gets stored. Slots are cast only when a method runs,
 * so a slot of the wrong type fails with ClassCastException at callback time.
 */
package ads.admob;

import android.content.Context;
import android.util.Log;

import analytics.AdEventLogger;
import com.ads.control.funtion.AdType;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import mappers.ConfigResultMapper;
import config.ConfigRepository;
import configmodel.ConfigEntry;

/** Shared handler whose three slots hold different values depending on the interface in use. */
public final class AdPaidTaskHandler implements OnPaidEventListener, Continuation {
    public final Object owner;
    public final Object unitId;
    public final Object nativeAdOrTask;

    public AdPaidTaskHandler(Object owner, Object unitId, Object nativeAdOrTask) {
        this.owner = owner;
        this.unitId = unitId;
        this.nativeAdOrTask = nativeAdOrTask;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        Context context = (Context) this.owner;
        String adUnitId = (String) this.unitId;
        NativeAd nativeAd = (NativeAd) this.nativeAdOrTask;
        Log.d("AperoAdmob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
        // The mediation adapter class name is read from the ad's response info, so nativeAd must
        // be non-null when the event fires.
        AdEventLogger.logAdRevenue(context, adValue, adUnitId, nativeAd.getResponseInfo().getMediationAdapterClassName(), AdType.NATIVE);
    }

    @Override
    public Object then(Task task) {
        ConfigRepository configRepository = (ConfigRepository) this.owner;
        Task candidateTask = (Task) this.unitId;
        Task currentTask = (Task) this.nativeAdOrTask;
        // Throws NullPointerException before any task is read if the repository slot is null.
        configRepository.getClass();
        // A Task already completed with false, returned by both exits that store nothing.
        Object falseResult = Tasks.forResult(Boolean.FALSE);
        if (candidateTask.isSuccessful() && candidateTask.getResult() != null) {
            ConfigEntry candidateEntry = (ConfigEntry) candidateTask.getResult();
            // Nothing to store when the current entry has the same version
            boolean differs = true;
            // A failed current task skips the version check, so the candidate is stored. A null
            // current entry also counts as different. Example: both tasks succeed with equal
            // versions, so the result is the false task and no write happens.
            if (currentTask.isSuccessful()) {
                ConfigEntry currentEntry = (ConfigEntry) currentTask.getResult();
                if (currentEntry != null && candidateEntry.version.equals(currentEntry.version)) {
                    differs = false;
                }
                if (!differs) {
                    return falseResult;
                }
            }
            // The write's Task is continued on the repository's executor, where ConfigResultMapper
            // maps its outcome into the task returned here.
            return configRepository.configStore.put(candidateEntry).continueWith(configRepository.executor, new ConfigResultMapper(configRepository, 7));
        }
        return falseResult;
    }

}
