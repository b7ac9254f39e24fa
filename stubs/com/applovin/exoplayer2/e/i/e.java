// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (an ad SDK, not rebuilt),
// under the minified name the app's copies of its code use: the MPEG-TS extractor; it
// reads streams that start with the sync byte 0x47.
package com.applovin.exoplayer2.e.i;

import com.applovin.exoplayer2.e.h_2;

public final class e implements h_2 {
    public static h_2[] b() {
        return new h_2[]{new e()};
    }

    @Override
    public boolean sniff(byte[] header) {
        return header.length > 0 && header[0] == 0x47;
    }
}
