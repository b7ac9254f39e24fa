// Stand-in for a class of the Vungle SDK (an ad SDK, not rebuilt), under the minified name the
// app's copies of its code use: the SDK's static entry points; e and f are the ones the
// download and reconfiguration jobs are given.
package com.vungle.warren;

public class e1_2 {
    public static final e1_2 e = new e1_2();
    public static final e1_2 f = new e1_2();
}
