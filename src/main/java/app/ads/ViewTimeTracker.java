/*
 * Stores the paused span in elapsed on pause, and on resume rebases the advertisement's k
 * timestamp by it before saving through the repository.
 */
package app.ads;

import com.vungle.warren.model.n_2;
import com.vungle.warren.persistence.a_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shifts the advertisement's start time on resume so that paused time is not counted,
 * and saves the advertisement afterwards.
 */
public final class ViewTimeTracker {

    public final n_2 advertisement;
    public final a_2.n_2 listener;
    public final a_2 repository;
    /**
     * Starts true, so the first pause() records time, while a resume() before any pause does
     * nothing.
     */
    public final AtomicBoolean running = new AtomicBoolean(true);
    public long elapsed;

    public ViewTimeTracker(n_2 advertisement, a_2 repository, a_2.n_2 listener) {
        this.advertisement = advertisement;
        this.repository = repository;
        this.listener = listener;
    }

    public final void pause() {
        if (running.getAndSet(false)) {
            // Example: with k at 1000 and a pause at 4000, elapsed becomes 3000.
            this.elapsed = System.currentTimeMillis() - advertisement.k;
        }
    }

    public final void resume() {
        if (!running.getAndSet(true)) {
            // Resuming at 9000 sets k to 6000, so now minus k is again 3000 and the pause is not
            // counted.
            advertisement.k = System.currentTimeMillis() - elapsed;
            repository.x(advertisement, listener, true);
        }
    }
}
