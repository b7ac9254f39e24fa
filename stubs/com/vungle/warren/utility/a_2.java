// Stand-in for a class of the Vungle SDK (an ad SDK, not rebuilt), under the minified name the
// app's copies of its code use: the activity manager; e is told when the user left the
// app from an ad.
package com.vungle.warren.utility;

public class a_2 {
    public interface e {
        void a();
    }
}
