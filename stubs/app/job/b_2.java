// Stand-in for the Vungle SDK's cache-bust job (an ad SDK, not rebuilt): no ads are cached
// offline, so it succeeds at once.
package app.job;

import android.os.Bundle;

import com.vungle.warren.VungleApiClient;

public class b_2 implements e {
    public final VungleApiClient apiClient;
    public final com.vungle.warren.persistence.a_2 repository;
    public final com.vungle.warren.d_2 adLoader;

    public b_2(VungleApiClient apiClient, com.vungle.warren.persistence.a_2 repository, com.vungle.warren.d_2 adLoader) {
        this.apiClient = apiClient;
        this.repository = repository;
        this.adLoader = adLoader;
    }

    @Override
    public int a(Bundle extras, h_2 runner) {
        return 0;
    }
}
