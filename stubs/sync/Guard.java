// Stand-in for a piece of Google's datatransport runtime (copied into the app under this name):
// Block is the work run under the store's guard.
package sync;

public final class Guard {
    public interface Block {
        Object execute();
    }
}
