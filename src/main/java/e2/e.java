package e2;

/**
 * Extends c_2, so it also takes the indexed value calls and is Closeable.
 */
public interface e extends c_2 {
    int u();

    long u0();
}
