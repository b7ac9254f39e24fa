// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (an ad SDK, not rebuilt),
// under the minified name the app's copies of its code use: the progressive media
// extractor; a_2 makes one.
package com.applovin.exoplayer2.h;

import com.applovin.exoplayer2.e.h_2;

public interface s_2 {
    /** The extractor that reads the stream with this header, or null when none does. */
    h_2 select(byte[] header);

    interface a_2 {
        s_2 createProgressiveMediaExtractor();
    }
}
