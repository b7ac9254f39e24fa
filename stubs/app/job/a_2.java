// Stand-in for the Vungle SDK's analytics job (an ad SDK, not rebuilt): with no ad network
// offline there is nothing to send, so it succeeds at once.
package app.job;

import android.os.Bundle;

public class a_2 implements e {
    public final fd.a_2 analytics;

    public a_2(fd.a_2 analytics) {
        this.analytics = analytics;
    }

    @Override
    public int a(Bundle extras, h_2 runner) {
        return 0;
    }
}
