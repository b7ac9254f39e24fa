// Stand-in for Google datatransport's uploader (shrunk name f_2): i is its client health metrics
// store, which a() resets.
package i7;

public final class f_2 {
    public final Metrics i;

    public f_2(Metrics metrics) {
        this.i = metrics;
    }

    public interface Metrics {
        void a();
    }
}
