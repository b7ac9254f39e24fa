// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (an ad SDK, not rebuilt),
// under the minified name the app's copies of its code use: the MP4 extractor; it reads
// streams whose box type at offset 4 is "ftyp".
package com.applovin.exoplayer2.e.g;

import com.applovin.exoplayer2.e.h_2;

import java.nio.charset.StandardCharsets;

public final class e implements h_2 {
    public static h_2[] e() {
        return new h_2[]{new e()};
    }

    @Override
    public boolean sniff(byte[] header) {
        return header.length >= 8 && "ftyp".equals(new String(header, 4, 4, StandardCharsets.US_ASCII));
    }
}
