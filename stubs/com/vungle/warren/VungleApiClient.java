// Stand-in for the Vungle SDK's API client (an ad SDK, not rebuilt): j posts an ad report as JSON
// to reportUrl, a setting that tests point at a local server; f reads the wait an answer asks for
// in its Retry-After header (ms).
package com.vungle.warren;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VungleApiClient {
    public static volatile String reportUrl = "https://ads.example.com/report_ad";

    private final OkHttpClient client = new OkHttpClient();

    public jd.a_2<JsonObject> j(JsonObject body) {
        Request request = new Request.Builder()
                .url(reportUrl)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json")))
                .build();
        return () -> {
            Response raw = client.newCall(request).execute();
            raw.close();
            return new jd.e<>(raw);
        };
    }

    public static long f(jd.e<?> response) {
        String retryAfter = response.a.header("Retry-After");
        try {
            return retryAfter == null ? 0 : Long.parseLong(retryAfter.trim()) * 1000L;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
