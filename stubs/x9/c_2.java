// Stand-in for Crashlytics' blocking analytics event logger (shrunk name c_2): logs through the
// origin logger, waiting at most the given time unit's timeout for it.
package x9;

import java.util.concurrent.TimeUnit;

import d4.a_2;

public final class c_2 {
    public final a_2 logger;
    public final TimeUnit timeUnit;

    public c_2(a_2 logger, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeUnit = timeUnit;
    }
}
