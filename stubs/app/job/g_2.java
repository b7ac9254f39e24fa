// Stand-in for the Vungle SDK's job info (an ad SDK, not rebuilt): the tag of the job to run,
// e its delay and f its backoff (ms), h its extras, i its reschedule policy, j its priority.
package app.job;

import android.os.Bundle;

public class g_2 {
    public final String tag;
    public long e;
    public long f;
    public Bundle h = new Bundle();
    public int i;
    public int j;

    public g_2(String tag) {
        this.tag = tag;
    }
}
