// Stand-in for a class of the Vungle SDK (an ad SDK, not rebuilt), under the minified name the
// app's copies of its code use: an ad report; k is when viewing started (ms).
package com.vungle.warren.model;

public class n_2 {
    public long k;
}
