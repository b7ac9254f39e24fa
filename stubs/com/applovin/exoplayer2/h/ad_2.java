// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (an ad SDK, not rebuilt),
// under the minified name the app's copies of its code use: the track groups
// of a media source.
package com.applovin.exoplayer2.h;

public final class ad_2 {
}
