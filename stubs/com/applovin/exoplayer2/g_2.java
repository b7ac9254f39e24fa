// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (an ad SDK, not rebuilt),
// under the minified name the app's copies of its code use: a value that can be saved
// to a Bundle; a_2 restores one.
package com.applovin.exoplayer2;

import android.os.Bundle;

public interface g_2 {
    Bundle toBundle();

    interface a_2 {
        g_2 fromBundle(Bundle bundle);
    }
}
