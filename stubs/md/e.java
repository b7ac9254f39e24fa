// Stand-in for the Vungle SDK's future result (an ad SDK, not rebuilt): get waits for the future
// and gives null when it failed.
package md;

import java.util.concurrent.Future;

public class e<T> {
    private final Future<T> future;

    public e(Future<T> future) {
        this.future = future;
    }

    public T get() {
        try {
            return future.get();
        } catch (Exception failed) {
            return null;
        }
    }
}
