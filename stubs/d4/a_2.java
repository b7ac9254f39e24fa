// Stand-in for Crashlytics' origin analytics event logger (shrunk name a_2): logs events through
// the analytics connector with the Crashlytics origin.
package d4;

public final class a_2 {
    public final q9.a_2 connector;

    public a_2(q9.a_2 connector) {
        this.connector = connector;
    }
}
