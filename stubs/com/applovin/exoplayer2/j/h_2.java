// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (an ad SDK, not rebuilt),
// under the minified name the app's copies of its code use: the selected tracks.
package com.applovin.exoplayer2.j;

public final class h_2 {
}
