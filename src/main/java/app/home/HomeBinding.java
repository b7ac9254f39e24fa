package app.home;

import android.view.View;

/**
 * The home screen's views: its root.
 */
public final class HomeBinding {
    public final View root;

    public HomeBinding(View root) {
        this.root = root;
    }
}
