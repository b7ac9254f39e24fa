// Stand-in for a class of the Vungle SDK (an ad SDK, not rebuilt), under the minified name the
// app's copies of its code use: the ad presenter; a_2 hears its events, and an action
// from the ad's script is reported to it as ("action", action, null).
package rd;

public class b_2 implements app.ads.JavascriptBridge.ActionListener {
    public a_2 listener;

    @Override
    public void onAction(String action) {
        if (listener != null) listener.c("action", action, null);
    }

    public interface a_2 {
        void c(String event, String value, String id);
    }
}
