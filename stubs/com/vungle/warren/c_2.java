// Stand-in for a class of the Vungle SDK (an ad SDK, not rebuilt), under the minified name the
// app's copies of its code use: the ad event listener; it keeps each event reported
// (event, value, advertisement id).
package com.vungle.warren;

import java.util.ArrayList;
import java.util.List;

public class c_2 implements rd.b_2.a_2 {
    public final List<String[]> events = new ArrayList<>();

    @Override
    public void c(String event, String value, String id) {
        events.add(new String[]{event, value, id});
    }
}
