package app.ads;

import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * Exposes {@code performAction} to the ad's JavaScript and forwards each action to the listener.
 */
public final class JavascriptBridge {

    public final ActionListener listener;

    /**
     * The rd.b_2 argument is stored as the ActionListener field.
     */
    public JavascriptBridge(rd.b_2 actionListener) {
        this.listener = actionListener;
    }

    /**
     * Called from the ad's script when an action is clicked.
     */
    @JavascriptInterface
    public void performAction(String action) {
        Log.d("JavascriptBridge", "actionClicked(" + action + ")");
        // The string from script is forwarded unchanged, with no check of its value.
        listener.onAction(action);
    }

    public interface ActionListener {
        void onAction(String action);
    }

}
