// Stand-in for Crashlytics' report queue (shrunk name b_2): the transport g that reports go to.
package fa;

import ba.a0_2;

import com.google.android.datatransport.Transport;

public final class b_2 {
    public final Transport<a0_2> g;

    public b_2(Transport<a0_2> transport) {
        this.g = transport;
    }
}
