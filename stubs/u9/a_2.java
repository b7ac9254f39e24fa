// Stand-in for Firebase's custom thread factory settings (shrunk name a_2): the thread priority c
// and the optional strict-mode policy d.
package u9;

import android.os.StrictMode;

public final class a_2 {
    public final int c;
    public final StrictMode.ThreadPolicy d;

    public a_2(int priority, StrictMode.ThreadPolicy policy) {
        this.c = priority;
        this.d = policy;
    }
}
