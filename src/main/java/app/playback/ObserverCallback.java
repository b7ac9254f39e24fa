/*
 * Passes every LiveData value, unchanged, to a Kotlin callback. The type field only selects a
 * branch, and each of the four branches makes the same invoke call, so type never changes what
 * happens.
 */
package app.playback;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ObserverCallback implements Observer<Object> {
    public final int type;
    public final Function1 callback;

    public ObserverCallback(int type, Function1 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    // Used by SearchFragment
                    this.callback.invoke(value);
                } else {
                    // Used by PlaylistsFragment
                    this.callback.invoke(value);
                }
            } else {
                // Used by DetailListFragment
                this.callback.invoke(value);
            }
        } else {
            // Used by AbsRecyclerViewFragment
            this.callback.invoke(value);
        }
    }
}
