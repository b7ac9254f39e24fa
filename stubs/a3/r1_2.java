// Stand-in for AdColony's JSON object wrapper (shrunk name r1_2): a JSONObject in field a, with
// the typed setters the app's copied ADCJSON helpers call.
package a3;

import org.json.JSONException;
import org.json.JSONObject;

public class r1_2 {
    public final JSONObject a;

    public r1_2() {
        a = new JSONObject();
    }

    public r1_2(String json) throws JSONException {
        a = new JSONObject(json);
    }

    public void h(int value, String key) throws JSONException {
        synchronized (a) {
            a.put(key, value);
        }
    }

    public void i(String key, double value) throws JSONException {
        synchronized (a) {
            a.put(key, value);
        }
    }

    public void c(r1_2 value, String key) throws JSONException {
        synchronized (a) {
            a.put(key, value.a);
        }
    }

    public void d(String key, String value) throws JSONException {
        synchronized (a) {
            a.put(key, value);
        }
    }

    @Override
    public String toString() {
        synchronized (a) {
            return a.toString();
        }
    }
}
