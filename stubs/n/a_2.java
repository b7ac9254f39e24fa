// Stand-in for a function interface of the shrunk SDK code (shrunk name a_2): one value in, one out.
package n;

public interface a_2 {
    Object apply(Object input);
}
