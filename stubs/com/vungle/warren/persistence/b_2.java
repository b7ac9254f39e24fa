// Stand-in for a class of the Vungle SDK (an ad SDK, not rebuilt), under the minified name the
// app's copies of its code use: loads every report the repository holds.
package com.vungle.warren.persistence;

import com.vungle.warren.model.n_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class b_2 implements Callable<List<n_2>> {
    public final a_2 repository;

    public b_2(a_2 repository) {
        this.repository = repository;
    }

    @Override
    public List<n_2> call() {
        List<n_2> reports = new ArrayList<>();
        for (Object item : repository.saved) {
            if (item instanceof n_2) reports.add((n_2) item);
        }
        return reports;
    }
}
