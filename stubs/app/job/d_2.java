// Stand-in for the Vungle SDK's ad download job (an ad SDK, not rebuilt): with no ad network
// offline there is nothing to download, so it succeeds at once.
package app.job;

import android.os.Bundle;

import com.vungle.warren.e1_2;

public class d_2 implements e {
    public final com.vungle.warren.d_2 adLoader;
    public final e1_2 staticApi;

    public d_2(com.vungle.warren.d_2 adLoader, e1_2 staticApi) {
        this.adLoader = adLoader;
        this.staticApi = staticApi;
    }

    @Override
    public int a(Bundle extras, h_2 runner) {
        return 0;
    }
}
