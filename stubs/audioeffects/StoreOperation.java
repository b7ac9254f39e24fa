// Stand-in for a piece of Google's datatransport runtime (copied into the app under this name):
// one operation on the event store, run under its guard.
package audioeffects;

public interface StoreOperation {
    Object perform();
}
