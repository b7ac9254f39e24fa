// Stand-in for a class of the Vungle SDK (an ad SDK, not rebuilt), under the minified name the
// app's copies of its code use: the ad loader the cache jobs are given.
package com.vungle.warren;

public class d_2 {
}
