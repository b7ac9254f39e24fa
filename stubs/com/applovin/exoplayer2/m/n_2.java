// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (an ad SDK, not rebuilt),
// under the minified name the app's copies of its code use: the video renderer's
// event listener, and (a_2) the dispatcher that hands events to it.
package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.v_2;

public interface n_2 {
    void a(v_2 format, h_2 buffer);

    /** Told of the renderer's decoder counters when it is disabled. */
    default void b(e counters) {
    }

    final class a_2 {
        public final n_2 listener;

        public a_2(n_2 listener) {
            this.listener = listener;
        }

        /** Tells the listener of the input format. */
        public static void c(a_2 dispatcher, v_2 format, h_2 buffer) {
            if (dispatcher.listener != null) dispatcher.listener.a(format, buffer);
        }

        /** Tells the listener the renderer was disabled, with its decoder counters. */
        public static void e(a_2 dispatcher, e counters) {
            if (dispatcher.listener != null) dispatcher.listener.b(counters);
        }
    }
}
