// Stand-in for the Facebook SDK's FeatureManager (the Facebook SDK is not rebuilt): Callback is
// told whether a feature is enabled.
package com.facebook.internal;

public final class FeatureManager {
    public interface Callback {
        void onCompleted(boolean enabled);
    }

    /** Callback under its shrunk name and method. */
    public interface a_2 {
        void d(boolean enabled);
    }
}
