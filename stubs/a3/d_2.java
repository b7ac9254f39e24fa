// Stand-in for AdColony's log helpers (shrunk name d_2): f writes a message to the log, d starts
// a message.
package a3;

import android.util.Log;

public final class d_2 {
    private d_2() {
    }

    /** Logs the message when report is set: level 0 as an error, others as warnings. */
    public static void f(boolean report, String message, int level, int type) {
        if (report) {
            Log.println(level == 0 ? Log.ERROR : Log.WARN, "AdColony", message);
        }
    }

    public static StringBuilder d(String start) {
        return new StringBuilder(start);
    }
}
