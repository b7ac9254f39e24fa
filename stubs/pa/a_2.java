// Stand-in for Firebase components' Deferred (shrunk name a_2): a_3 is told once the provider is
// available.
package pa;

public interface a_2 {
    interface a_3 {
        void e(b_2 provider);
    }
}
