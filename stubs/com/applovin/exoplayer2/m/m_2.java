// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (an ad SDK, not rebuilt),
// under the minified name the app's copies of its code use: the video frame release helper; a
// takes the refresh rate of the display the video is on, and b_2.a_2 is told when the default
// display changes.
package com.applovin.exoplayer2.m;

import android.view.Display;

public final class m_2 {
    public float displayRefreshRate;

    public static void a(m_2 helper, Display display) {
        if (display != null) helper.displayRefreshRate = display.getRefreshRate();
    }

    public static final class b_2 {
        public interface a_2 {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
