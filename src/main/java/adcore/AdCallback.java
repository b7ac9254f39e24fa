package adcore;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.lang.reflect.Method;

/**
 * The app's debug flag (logAdEvents), the base of its ad callbacks, and small helpers.
 */
public class AdCallback {
    public static boolean logAdEvents;

    /**
     * Go on with the next action: the ad closed, or none was shown.
     */
    public void onNextAction() {
    }

    /**
     * The full-screen ad was closed.
     */
    public void onAdClosed() {
    }

    /**
     * The full-screen ad could not be shown.
     */
    public void onAdFailedToShow(AdError adError) {
    }

    /**
     * The ad was clicked.
     */
    public void onAdClicked() {
    }

    /**
     * The splash ad is loaded and ready to show.
     */
    public void onAdSplashReady() {
    }

    /**
     * A native ad has loaded.
     */
    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
    }

    /**
     * The ad could not be loaded.
     */
    public void onAdFailedToLoad() {
    }

    /**
     * Throws NullPointerException with the message when the value is null; returns it otherwise.
     */
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * The logger of the app's copied crash-report code.
     */
    public static final AdCallback logger = new AdCallback();

    /** Logs a line of the crash-report code. */
    public void log(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    /** Logs a warning of the crash-report code. */
    public void warn(String message, Throwable error) {
        Log.w("FirebaseCrashlytics", message, error);
    }

    /**
     * Throws IllegalArgumentException with the message when the text is null or empty.
     */
    public static void requireNonEmpty(String text, String message) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * A dimension of the fragment's resources in pixels.
     */
    public static int dimensionPixelSize(Fragment fragment, int dimenRes) {
        return fragment.getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Calls the target's method name(type1, File, type3) through reflection, looking in its class
     * and the classes above it; returns what the method returns.
     */
    public static Object invokeDeclaredMethod(Object target, String name, Class<?> type1, Object arg1, File arg2, Class<?> type3, Object arg3) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, type1, File.class, type3);
                method.setAccessible(true);
                return method.invoke(target, arg1, arg2, arg3);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to invoke " + name, e);
            }
        }
        throw new IllegalStateException("Method " + name + " not found in " + target.getClass());
    }

    /**
     * Calls the class's static isDexOptNeeded(path) through reflection.
     */
    public static Object isDexOptNeeded(Class<?> dexFileClass, String path) {
        try {
            return dexFileClass.getDeclaredMethod("isDexOptNeeded", String.class).invoke(null, path);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to invoke isDexOptNeeded", e);
        }
    }
}
