package databinding;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * The search screen's views: the search text field, the empty state and the floating button.
 */
public final class FragmentSearchBinding {
    public final EditText searchView;
    public final View empty;
    public final ExtendedFloatingActionButton fab;

    public FragmentSearchBinding(EditText searchView, View empty, ExtendedFloatingActionButton fab) {
        this.searchView = searchView;
        this.empty = empty;
        this.fab = fab;
    }
}
