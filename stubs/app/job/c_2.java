// Stand-in for the Vungle SDK's cache cleanup job (an ad SDK, not rebuilt): no ad files are kept
// offline, so it succeeds at once.
package app.job;

import android.os.Bundle;

public class c_2 implements e {
    public final md.c_2 designer;
    public final com.vungle.warren.persistence.a_2 repository;
    public final com.vungle.warren.d_2 adLoader;

    public c_2(md.c_2 designer, com.vungle.warren.persistence.a_2 repository, com.vungle.warren.d_2 adLoader) {
        this.designer = designer;
        this.repository = repository;
        this.adLoader = adLoader;
    }

    @Override
    public int a(Bundle extras, h_2 runner) {
        return 0;
    }
}
