// Stand-in for a shrunk comparator class of the AppLovin SDK (an ad SDK, not rebuilt) that the
// shrinker merged with the Facebook SDK's report sorting: kind 1 orders SDK reports newest first.
package com.applovin.exoplayer2.j;

import com.facebook.internal.instrument.InstrumentData;

import java.util.Comparator;

public final class m_2 implements Comparator<InstrumentData> {
    public final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(InstrumentData first, InstrumentData second) {
        return first.compareTo(second);
    }
}
