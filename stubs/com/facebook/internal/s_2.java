// Stand-in for the Facebook SDK's Logger (shrunk name s_2): a_2.b formats a message and writes it
// to the log under the tag.
package com.facebook.internal;

import android.util.Log;

import com.facebook.LoggingBehavior;

public final class s_2 {
    public static final class a_2 {
        public static void b(LoggingBehavior behavior, String tag, String format, Object... args) {
            Log.d("FacebookSDK." + tag, behavior + ": " + String.format(format, args));
        }
    }
}
