// Stand-in for a class of the Vungle SDK (an ad SDK, not rebuilt), under the minified name the
// app's copies of its code use: the repository; x saves an item (kept in memory here)
// and tells the callback (n_2) once saved.
package com.vungle.warren.persistence;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final List<Object> saved = new ArrayList<>();

    public void x(Object item, n_2 callback, boolean runNow) {
        saved.add(item);
        if (callback != null) callback.a();
    }

    public interface n_2 {
        void a();
    }
}
