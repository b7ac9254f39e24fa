// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (an ad SDK, not rebuilt),
// under the minified name the app's copies of its code use: a stream's time map; a gives the target time
// of a time, here the time moved by the stream's start offset.
package com.applovin.exoplayer2.e;

public final class p_2 {
    public final long startTimeUs;

    public p_2(long startTimeUs) {
        this.startTimeUs = startTimeUs;
    }

    public long a(long timeUs) {
        return timeUs - startTimeUs;
    }
}
