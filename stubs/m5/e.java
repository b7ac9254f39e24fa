// Stand-in for the Facebook SDK's metadata view observer (shrunk name e; the Facebook SDK is not
// rebuilt): g holds the observers by activity, b keeps the text of a watched input field.
package m5;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class e {
    public static final HashMap<Integer, e> g = new HashMap<>();

    public final List<String> observedTexts = new ArrayList<>();

    public void b(View view) {
        if (view instanceof TextView) {
            observedTexts.add(((TextView) view).getText().toString());
        }
    }
}
