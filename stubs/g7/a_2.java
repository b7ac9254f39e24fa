// Stand-in for Google datatransport's Logging helper (shrunk name a_2): c makes the log tag, a
// logs a debug line, b an error.
package g7;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static String c(String tag) {
        return "TRuntime." + tag;
    }

    public static void a(String tag, String format, Object arg) {
        String fullTag = c(tag);
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }

    public static void b(String tag, String message, Throwable error) {
        Log.e(c(tag), message, error);
    }
}
