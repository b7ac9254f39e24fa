// Stand-in for a type of the shrunk networking code (shrunk name l_2): b_2 marks a callback of it.
package jf;

public final class l_2 {
    public interface b_2 {
    }
}
