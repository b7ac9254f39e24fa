package databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The lookup of a binding's required views, shared by the bindings that take them from an ID list.
 */
final class RequiredViews {
    private RequiredViews() {
    }

    /**
     * The views with the given IDs under root, looked up in order; the first one missing is named
     * in the thrown NullPointerException.
     */
    static View[] find(final View root, final int... ids) {
        final View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return views;
    }
}
