/*
 * Declares a single no-argument close callback for app.ads code.
 */
package app.ads;

public interface CloseCallback {
    void close();
}
