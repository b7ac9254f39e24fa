// Stand-in for Firebase Remote Config's fetch handler (Firebase is not rebuilt), under the
// minified names the app's copy of its code uses: a_3 is the response of one fetch.
package com.google.firebase.remoteconfig.internal;

public final class a_2 {
    public static final class a_3 {
    }
}
