package adcore;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The app's debug flag (k: log ad events), the base of its ad callbacks, and small helpers.
 */
public class AdCallback {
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
    /**
     * The logger of the app's copied crash-report code.
     */
    public static final AdCallback m = new AdCallback();

    /** Logs a line of the crash-report code. */
    public void t(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    /** Logs a warning of the crash-report code. */
    public void z0(String message, Throwable error) {
        Log.w("FirebaseCrashlytics", message, error);
    }

    /**
     * Throws IllegalArgumentException with the message when the text is null or empty.
     */
    public static void f(String text, String message) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    public static int w(Fragment fragment, int dimenRes) {
        return fragment.getResources().getDimensionPixelSize(dimenRes);
    }
}
