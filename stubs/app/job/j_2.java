// Stand-in for the Vungle SDK's log-sending job (an ad SDK, not rebuilt): with no ad network
// offline there is nothing to send, so it succeeds at once.
package app.job;

import android.os.Bundle;

public class j_2 implements e {
    public final hd.f_2 logManager;

    public j_2(hd.f_2 logManager) {
        this.logManager = logManager;
    }

    @Override
    public int a(Bundle extras, h_2 runner) {
        return 0;
    }
}
