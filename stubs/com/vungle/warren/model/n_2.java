// Stand-in for a class of the Vungle SDK (an ad SDK, not rebuilt), under the minified name the
// app's copies of its code use: an ad report; a is its status (0 new, 1 ready, 2 sending,
// 3 failed), k is when viewing started (ms), c() its body as sent to the report endpoint.
package com.vungle.warren.model;

import com.google.gson.JsonObject;

public class n_2 {
    public int a;
    public long k;
    public String placementId;

    public JsonObject c() {
        JsonObject body = new JsonObject();
        body.addProperty("placement_reference_id", placementId);
        body.addProperty("adStartTime", k);
        return body;
    }
}
