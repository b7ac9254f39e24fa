// Stand-in for Crashlytics' analytics deferred proxy (shrunk name a_2): a and b are the event
// logger and breadcrumb source once analytics is there, c the breadcrumb handlers waiting for it.
package v9;

import java.util.ArrayList;

public final class a_2 {
    public x9.c_2 a;
    public x9.d_2 b;
    public final ArrayList<y9.a_2> c = new ArrayList<>();
}
