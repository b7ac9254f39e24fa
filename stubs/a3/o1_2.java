// Stand-in for AdColony's JSON array wrapper (shrunk name o1_2): a JSONArray in field a.
package a3;

import org.json.JSONArray;

public class o1_2 {
    public final JSONArray a;

    public o1_2() {
        a = new JSONArray();
    }

    public o1_2(JSONArray array) {
        a = array;
    }

    /** The element at the index as text, or "" when there is none. */
    public String g(int index) {
        synchronized (a) {
            return a.optString(index);
        }
    }

    @Override
    public String toString() {
        synchronized (a) {
            return a.toString();
        }
    }
}
