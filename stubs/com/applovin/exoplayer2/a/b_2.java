// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (an ad SDK, not rebuilt),
// under the minified name the app's copies of its code use: the analytics
// listener, told of each playback event with the time it happened and its values.
package com.applovin.exoplayer2.a;

public interface b_2 {
    void a(a_2 eventTime, Object... values);

    /** When an event happened. */
    final class a_2 {
        public final long realtimeMs;

        public a_2(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
