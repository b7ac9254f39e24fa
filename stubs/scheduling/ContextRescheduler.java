// Stand-in for a piece of Google's datatransport runtime (copied into the app under this name;
// Firebase transport is not rebuilt): hands every context that still has events back to
// the scheduler.
package scheduling;

import transport.DeliveryContext;

public final class ContextRescheduler {
    public final EventStore store;
    public final Scheduler scheduler;

    public ContextRescheduler(EventStore store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }

    public interface Scheduler {
        void schedule(DeliveryContext context, int attempt);
    }
}
