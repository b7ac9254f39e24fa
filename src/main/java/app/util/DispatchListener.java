package app.util;

/**
 * Receives the events that a DispatchTask builds.
 */
public interface DispatchListener {
    void onDispatch(DispatchEvent event);
}
