// Stand-in for Google datatransport's synchronization guard (shrunk name a_2): a_3 is the work run
// under it.
package k7;

public interface a_2 {
    interface a_3 {
        Object g();
    }
}
