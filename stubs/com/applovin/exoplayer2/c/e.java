// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (an ad SDK, not rebuilt),
// under the minified name the app's copies of its code use: decoder counters.
package com.applovin.exoplayer2.c;

public final class e {
}
