// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (an ad SDK, not rebuilt),
// under the minified name the app's copies of its code use: a playback-parameters value,
// restored from and saved to a Bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class ax implements g_2 {
    public final float speed;

    public ax(float speed) {
        this.speed = speed;
    }

    public static ax c(Bundle bundle) {
        return new ax(bundle.getFloat("speed", 1f));
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putFloat("speed", speed);
        return bundle;
    }
}
