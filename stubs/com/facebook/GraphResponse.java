// Stand-in for the Facebook SDK's GraphResponse: the request, the HTTP code, the JSON answer
// and the error, if any.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final GraphRequest request;
    private final int code;
    private final JSONObject jsonObject;
    private final FacebookRequestError error;

    public GraphResponse(GraphRequest request, int code, JSONObject jsonObject, FacebookRequestError error) {
        this.request = request;
        this.code = code;
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public GraphRequest getRequest() {
        return request;
    }

    public int getCode() {
        return code;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
