// Stand-in for Google datatransport's CCT log response (shrunk name j_2): a is the wait before the
// next request, in ms, read from the answer's JSON.
package b7;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public final class j_2 {
    public final long a;

    public j_2(long nextRequestWaitMillis) {
        this.a = nextRequestWaitMillis;
    }

    public static j_2 a(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        BufferedReader lines = new BufferedReader(reader);
        for (String line; (line = lines.readLine()) != null; ) text.append(line);
        try {
            return new j_2(new JSONObject(text.toString()).optLong("nextRequestWaitMillis", 0));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
