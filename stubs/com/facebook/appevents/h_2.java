// Stand-in for the Facebook SDK's app-events logger internals, under the shrunk names the app
// uses: the anonymous app device id (f, read through a()) and the lock guarding it (c()).
package com.facebook.appevents;

public final class h_2 {
    private static final Object lock = new Object();
    public static volatile String f;

    public static String a() {
        return f;
    }

    public static Object c() {
        return lock;
    }
}
