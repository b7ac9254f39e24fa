// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (an ad SDK, not rebuilt),
// under the minified name the app's copies of its code use: the audio renderer's event listener,
// and (a_2) the dispatcher that hands events to it.
package com.applovin.exoplayer2.b;

import com.applovin.exoplayer2.c.e;

public interface g_2 {
    void a(e counters);

    final class a_2 {
        public final g_2 listener;

        public a_2(g_2 listener) {
            this.listener = listener;
        }

        /** Tells the listener the renderer was enabled or disabled, with its decoder counters. */
        public static void b(a_2 dispatcher, e counters) {
            if (dispatcher.listener != null) dispatcher.listener.a(counters);
        }
    }
}
