// Stand-in for a class of the Vungle SDK (an ad SDK, not rebuilt), under the minified name the
// app's copies of its code use: an advertisement; a is its id.
package com.vungle.warren.model;

public class l_2 {
    public String a;
}
