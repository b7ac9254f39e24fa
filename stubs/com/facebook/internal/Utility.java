// Stand-in for the Facebook SDK's internal Utility, under the names the app calls: n() gives
// the data processing options to merge into a request (none unless set).
package com.facebook.internal;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Utility {
    public static JSONObject dataProcessingOptions;

    public static String readStreamToString(InputStream inputStream) throws IOException {
        try (InputStream in = inputStream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }

    public static JSONObject n() {
        return dataProcessingOptions;
    }
}
