package app.ads2;

/**
 * Callback with a single close() method; the implementer decides what closing means.
 */
public interface CloseCallback {
    void close();
}
