// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (an ad SDK, not rebuilt),
// under the minified name the app's copies of its code use: a media container extractor;
// it tells whether it reads a stream by its first bytes.
package com.applovin.exoplayer2.e;

public interface h_2 {
    boolean sniff(byte[] header);
}
