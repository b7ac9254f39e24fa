/*
 * getInstance lazily creates one shared instance, bound to the first context passed in.
 * discoverAndInitialize adds matching manifest entries to mDiscovered, then runs doInitialize on
 * each. doInitialize creates a component's dependencies before the component itself, caches every
 * result in mInitialized and tracks in-progress classes to catch dependency cycles.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import androidx.startup.Initializer;
import androidx.startup.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Discovers and initializes the startup components listed in the manifest metadata.
 */
public final class AppInitializer {

    public static final Object sLock = new Object();

    /**
     * volatile, so the double-checked read in getInstance() never sees a partly built instance.
     */
    public static volatile AppInitializer sInstance;

    public final HashSet<Class<?>> mDiscovered;
    /**
     * Holds the result of create() for each component class; a class found here is never
     * constructed again, and its cached object is returned.
     */
    public final HashMap<Class<?>, Object> mInitialized;
    public final Context mContext;

    public AppInitializer(Context context) {
        // The application context is kept, so the long-lived singleton does not hold on to
        // whatever context the caller passed.
        this.mContext = context.getApplicationContext();
        mDiscovered = new HashSet<>();
        mInitialized = new HashMap<>();
    }

    /**
     * Get the singleton instance of this class.
     *
     * @param context The context.
     * @return The singleton instance of this class.
     */
    public static AppInitializer getInstance(Context context) {
        // Once the instance exists, later calls ignore their context argument.
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Registers each metadata key whose value equals the androidx_startup string and which names a
     * Initializer subclass, then initializes each one. Other matching classes are skipped silently. A null
     * bundle does nothing, and an unknown class name throws StartupException.
     */
    public final void discoverAndInitialize(Bundle bundle) {
        String startup = mContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet<Class<?>> initializing = new HashSet<>();
                for (String key : bundle.keySet()) {
                    // Bundle.getString returns the default for values that are not strings, so
                    // such keys give null and are skipped.
                    String value = bundle.getString(key, null);
                    if (startup.equals(value)) {
                        Class<?> component = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(component)) {
                            mDiscovered.add(component);
                        }
                    }
                }
                // mDiscovered keeps classes from earlier calls too; those already initialized just
                // return their cached result.
                for (Class<?> component : mDiscovered) {
                    doInitialize(component, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    public final Object doInitialize(Class<?> component,
                                     HashSet<Class<?>> initializing) {
        boolean tracing = androidx.tracing.Trace.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(component.getSimpleName());
            }
            // Cycle check: if A depends on B and B on A, A is marked, then B is marked, and the
            // nested call for A finds A marked and throws. Because this happens inside B's and A's
            // try blocks, the error surfaces wrapped in StartupException.
            if (!initializing.contains(component)) {
                if (!mInitialized.containsKey(component)) {
                    initializing.add(component);
                    try {
                        Object result;
                        Initializer<?> initializer =
                                (Initializer<?>) component.getDeclaredConstructor().newInstance();
                        List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            Iterator<Class<? extends Initializer<?>>> iterator =
                                    dependencies.iterator();
                            while (iterator.hasNext()) {
                                Class<?> clazz = iterator.next();
                                if (!mInitialized.containsKey(clazz)) {
                                    doInitialize(clazz, initializing);
                                }
                            }
                        }
                        result = initializer.create(mContext);
                        // Unmarked before caching, so later requests for this class take the
                        // cached path instead of the cycle error.
                        initializing.remove(component);
                        mInitialized.put(component, result);
                        return result;
                    } catch (Throwable throwable) {
                        throw new StartupException(throwable);
                    }
                }
                return mInitialized.get(component);
            } else {
                throw new IllegalStateException(
                        String.format("Cannot initialize %s. Cycle detected.", component.getName()));
            }
        } finally {
            Trace.endSection();
        }
    }
}
