// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (an ad SDK, not rebuilt),
// under the minified name the app's copies of its code use: a track-selection override,
// restored from and saved to a Bundle.
package com.applovin.exoplayer2.j.c_2;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public final class e implements g_2 {
    public final int[] tracks;

    public e(int[] tracks) {
        this.tracks = tracks;
    }

    public static e b(Bundle bundle) {
        int[] tracks = bundle.getIntArray("tracks");
        return new e(tracks == null ? new int[0] : tracks);
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putIntArray("tracks", tracks);
        return bundle;
    }
}
