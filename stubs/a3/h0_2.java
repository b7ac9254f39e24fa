// Stand-in for AdColony's controller (shrunk name h0_2): d() is the one instance, m() its file
// storage, n() its logger.
package a3;

public final class h0_2 {
    private static final h0_2 instance = new h0_2();
    private final Storage storage = new Storage();
    private final Logger logger = new Logger();

    public static h0_2 d() {
        return instance;
    }

    public Storage m() {
        return storage;
    }

    public Logger n() {
        return logger;
    }

    public static final class Storage {
    }

    public static final class Logger {
        public void d(boolean report, String message, int level, int type) {
            d_2.f(report, message, level, type);
        }
    }
}
