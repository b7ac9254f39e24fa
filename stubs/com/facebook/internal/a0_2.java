// Stand-in for the Facebook SDK's internal Utility under its shrunk name a0: x() tells whether
// the data processing options restrict data use ("LDU").
package com.facebook.internal;

import org.json.JSONArray;

public final class a0_2 {
    public static boolean x() {
        if (Utility.dataProcessingOptions == null) return false;
        JSONArray options = Utility.dataProcessingOptions.optJSONArray("data_processing_options");
        if (options == null) return false;
        for (int i = 0; i < options.length(); i++) {
            if ("ldu".equalsIgnoreCase(options.optString(i))) return true;
        }
        return false;
    }
}
