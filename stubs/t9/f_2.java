// Stand-in for Firebase components' ComponentFactory (shrunk name f_2).
package t9;

public interface f_2 {
    Object g(s_2 container);
}
