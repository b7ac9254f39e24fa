// Stand-in for the com.ads.control ads helper's AppOpenManager (no registry here serves it),
// under the member names the app uses: f() the instance, f the resume ad unit id, h the
// application, l an interstitial is showing, m the resume ad is skipped once after an ad click,
// n the activities that never get the resume ad. No network: on each return to the foreground
// it shows a placeholder resume ad over the current activity, which reports shown, then
// dismissed.
package com.ads.control.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    private static AppOpenManager instance;

    public String f;
    public Application h;
    public boolean l;
    public boolean m;
    public final List<Class> n = new ArrayList<>();
    public Activity currentActivity;
    public Activity shownOver;
    public int shownCount;

    public static synchronized AppOpenManager f() {
        if (instance == null) instance = new AppOpenManager();
        return instance;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        if (f == null || f.isEmpty() || h == null || currentActivity == null || l) return;
        if (m) {
            m = false;
            return;
        }
        if (n.contains(currentActivity.getClass())) return;
        shownOver = currentActivity;
        shownCount++;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }
}
