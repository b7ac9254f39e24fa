// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (an ad SDK, not rebuilt),
// under the minified name the app's copies of its code use: a factory of extractors.
package com.applovin.exoplayer2.e;

public interface l_2 {
    h_2[] createExtractors();
}
