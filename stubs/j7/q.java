// Stand-in for Google datatransport's SQLite event store (shrunk name q): a_2 is a step over a
// database or cursor, c_2 one that produces a value.
package j7;

public final class q {
    public interface a_2 {
        Object apply(Object input);
    }

    public interface c_2 {
        Object d();
    }
}
