// Stand-in for a piece of Google's datatransport runtime (copied into the app under this name;
// Firebase transport is not rebuilt): loads the events stored for a context.
package scheduling;

public final class EventLoader {
    public final EventStore store;

    public EventLoader(EventStore store) {
        this.store = store;
    }
}
