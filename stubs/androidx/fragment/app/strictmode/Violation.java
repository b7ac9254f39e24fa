// Stand-in for androidx.fragment's strict-mode Violation (fragment 1.4+; the build keeps fragment
// 1.3.x for the API 29 framework resources): a fault that fragment strict mode reports.
package androidx.fragment.app.strictmode;

import androidx.fragment.app.Fragment;

public abstract class Violation extends RuntimeException {
    public final Fragment fragment;

    public Violation(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
