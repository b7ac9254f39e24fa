// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (an ad SDK, not rebuilt),
// under the minified name the app's copies of its code use: the analytics
// collector's steps, each handing one event and its values to a listener.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.j.h_2;

public final class a_2 {
    public static void c(b_2.a_2 eventTime, String decoderName, b_2 listener) {
        listener.a(eventTime, decoderName);
    }

    public static void G(b_2.a_2 eventTime, e counters, b_2 listener) {
        listener.a(eventTime, counters);
    }

    public static void T(b_2.a_2 eventTime, Exception error, b_2 listener) {
        listener.a(eventTime, error);
    }

    public static void N(b_2.a_2 eventTime, ad_2 trackGroups, h_2 trackSelections, b_2 listener) {
        listener.a(eventTime, trackGroups, trackSelections);
    }

    public static void P(b_2.a_2 eventTime, b_2 listener) {
        listener.a(eventTime);
    }

    public static void I(b_2.a_2 eventTime, b_2 listener) {
        listener.a(eventTime);
    }

    public static void q(b_2.a_2 eventTime, b_2 listener) {
        listener.a(eventTime);
    }

    public static void m(b_2.a_2 eventTime, b_2 listener) {
        listener.a(eventTime);
    }
}
