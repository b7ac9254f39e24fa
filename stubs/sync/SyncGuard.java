// Stand-in for a piece of Google's datatransport runtime (copied into the app under this name;
// Firebase transport is not rebuilt): work run under the store's guard.
package sync;

public final class SyncGuard {
    public interface GuardedWork {
        Object perform();
    }
}
