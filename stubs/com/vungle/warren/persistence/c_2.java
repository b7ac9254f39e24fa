// Stand-in for a class of the Vungle SDK (an ad SDK, not rebuilt), under the minified name the
// app's copies of its code use: loads the reports ready to send, those ready (1) or failed (3).
package com.vungle.warren.persistence;

import com.vungle.warren.model.n_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class c_2 implements Callable<List<n_2>> {
    public final a_2 repository;

    public c_2(a_2 repository) {
        this.repository = repository;
    }

    @Override
    public List<n_2> call() {
        List<n_2> reports = new ArrayList<>();
        for (n_2 report : new b_2(repository).call()) {
            if (report.a == 1 || report.a == 3) reports.add(report);
        }
        return reports;
    }
}
