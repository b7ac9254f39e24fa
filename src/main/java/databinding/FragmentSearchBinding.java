package databinding;

import android.widget.EditText;

/**
 * The search screen's views: the search text field.
 */
public final class FragmentSearchBinding {
    public final EditText searchView;

    public FragmentSearchBinding(EditText searchView) {
        this.searchView = searchView;
    }
}
