// Stand-in for Firebase components' Provider (shrunk name b_2; Firebase is not rebuilt).
package pa;

public interface b_2 {
    Object get();
}
