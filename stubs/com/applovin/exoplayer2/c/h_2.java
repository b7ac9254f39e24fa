// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (an ad SDK, not rebuilt),
// under the minified name the app's copies of its code use: a decoder input
// buffer.
package com.applovin.exoplayer2.c;

public class h_2 {
}
