// Stand-in for Firebase Analytics' listener handle (shrunk name b_2).
package q9;

public interface b_2 {
    void unregister();
}
