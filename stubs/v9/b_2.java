// Stand-in for Crashlytics' analytics connector listener (shrunk name b_2): a is the event logger
// and b the breadcrumb source it hands events to.
package v9;

public final class b_2 {
    public x9.c_2 a;
    public x9.d_2 b;
}
