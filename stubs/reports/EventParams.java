// Stand-in for the Facebook SDK's error report data (the Facebook SDK is not rebuilt), under the
// names the app's copy of its code uses: valueOne the error message, valueTwo the time it was
// reported (seconds), fileName the report file; toString is the report as JSON.
package reports;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventParams {
    public final String valueOne;
    public final Long valueTwo;
    public final String fileName;

    public EventParams(String message) {
        this.valueOne = message;
        this.valueTwo = System.currentTimeMillis() / 1000;
        this.fileName = "error_log_" + valueTwo + ".json";
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("timestamp", valueTwo).put("error_message", valueOne).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
