// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (an ad SDK, not rebuilt),
// under the minified name the app's copies of its code use: the progressive media source;
// a_2.b makes the extractor that picks from a factory's extractors.
package com.applovin.exoplayer2.h;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l_2;

public final class u_2 {
    public static final class a_2 {
        public static s_2 b(l_2 factory) {
            return header -> {
                for (h_2 extractor : factory.createExtractors()) {
                    if (extractor.sniff(header)) return extractor;
                }
                return null;
            };
        }
    }
}
