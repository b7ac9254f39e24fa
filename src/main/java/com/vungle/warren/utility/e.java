package com.vungle.warren.utility;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The app's debug flag (k: log ad events), the base of its ad callbacks, and small helpers.
 */
public class e {
    public static boolean k;

    /**
     * Go on with the next action: the ad closed, or none was shown.
     */
    public void g0() {
    }

    /**
     * The full-screen ad was closed.
     */
    public void a0() {
    }

    /**
     * The full-screen ad could not be shown.
     */
    public void c0(AdError adError) {
    }

    /**
     * The ad was clicked.
     */
    public void Z() {
    }

    /**
     * The splash ad is loaded and ready to show.
     */
    public void e0() {
    }

    /**
     * A native ad has loaded.
     */
    public void h0(NativeAd unifiedNativeAd) {
    }

    /**
     * The ad could not be loaded.
     */
    public void onAdFailedToLoad() {
    }

    /**
     * Throws NullPointerException with the message when the value is null; returns it otherwise.
     */
    public static <T> T e(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * A dimension of the fragment's resources in pixels.
     */
    public static int w(Fragment fragment, int dimenRes) {
        return fragment.getResources().getDimensionPixelSize(dimenRes);
    }
}
