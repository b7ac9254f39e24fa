// Stand-in for the Vungle SDK's reconfiguration job (an ad SDK, not rebuilt): with no ad network
// offline there is nothing to fetch, so it succeeds at once.
package app.job;

import android.os.Bundle;

import com.vungle.warren.e1_2;

public class i_2 implements e {
    public final e1_2 staticApi;

    public i_2(e1_2 staticApi) {
        this.staticApi = staticApi;
    }

    @Override
    public int a(Bundle extras, h_2 runner) {
        return 0;
    }
}
