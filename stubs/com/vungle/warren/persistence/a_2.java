// Stand-in for a class of the Vungle SDK (an ad SDK, not rebuilt), under the minified name the
// app's copies of its code use: the repository, kept in memory; x saves an item and tells the
// callback (n_2) once saved, w saves one at once, f deletes one, and b runs its queries.
package com.vungle.warren.persistence;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {
    public final List<Object> saved = new CopyOnWriteArrayList<>();
    public final ExecutorService b = Executors.newSingleThreadExecutor();

    public void x(Object item, n_2 callback, boolean runNow) {
        if (!saved.contains(item)) saved.add(item);
        if (callback != null) callback.a();
    }

    public void w(Object item) throws DatabaseHelper.DBException {
        if (item == null) throw new DatabaseHelper.DBException("Nothing to save");
        if (!saved.contains(item)) saved.add(item);
    }

    public void f(Object item) throws DatabaseHelper.DBException {
        if (!saved.remove(item)) throw new DatabaseHelper.DBException("Not saved: " + item);
    }

    public interface n_2 {
        void a();
    }
}
