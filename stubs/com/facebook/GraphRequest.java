// Stand-in for the Facebook SDK's GraphRequest (the app reaches Facebook's Graph API only through
// this): the parameters sent to graphBaseUrl + "/" + the graph path (a POST as a form, a GET as
// the query), answered as JSON; file and content resources are uploaded as parts of a multipart
// form. graphBaseUrl is a setting; tests point it at a local server.
package com.facebook;

import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import core.SdkContext;

public class GraphRequest {
    public static volatile String graphBaseUrl = "https://graph.example.com";

    private final String graphPath;
    private final JSONObject parameters;
    private final Callback callback;
    private final HttpMethod httpMethod;
    private final Map<String, ParcelableResourceWithMimeType<?>> attachments = new LinkedHashMap<>();

    public GraphRequest(AccessToken accessToken, String graphPath, JSONObject parameters, Callback callback) {
        this(accessToken, graphPath, parameters, HttpMethod.POST, callback);
    }

    /**
     * The access token is ignored here, unlike the Facebook SDK, which sends it with the request.
     */
    private GraphRequest(AccessToken accessToken, String graphPath, JSONObject parameters, HttpMethod httpMethod, Callback callback) {
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new JSONObject() : parameters;
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    /** The parameters as a Bundle; a resource among them is uploaded as a file. */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this(accessToken, graphPath, toJson(parameters), httpMethod, callback);
        if (parameters == null) return;
        for (String key : parameters.keySet()) {
            Object value = parameters.get(key);
            if (value instanceof ParcelableResourceWithMimeType) {
                attachments.put(key, (ParcelableResourceWithMimeType<?>) value);
                this.parameters.remove(key);
            }
        }
    }

    private static JSONObject toJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                try {
                    json.put(key, String.valueOf(bundle.get(key)));
                } catch (Exception ignored) {
                }
            }
        }
        return json;
    }

    public static GraphRequest newPostRequest(AccessToken accessToken, String graphPath, JSONObject graphObject, Callback callback) {
        return new GraphRequest(accessToken, graphPath, graphObject, callback);
    }

    public String getGraphPath() {
        return graphPath;
    }

    public JSONObject getParameters() {
        return parameters;
    }

    public GraphResponse executeAndWait() {
        GraphResponse response;
        try {
            StringBuilder body = new StringBuilder();
            Iterator<String> keys = parameters.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(parameters.get(key)), "UTF-8"));
            }
            boolean post = httpMethod == HttpMethod.POST;
            String query = post || body.length() == 0 ? "" : "?" + body;
            // The URL is graphBaseUrl plus the path with no API version, unlike the Facebook SDK,
            // which puts a Graph API version in the path.
            HttpURLConnection connection = (HttpURLConnection) new URL(graphBaseUrl + "/" + graphPath + query).openConnection();
            connection.setRequestMethod(httpMethod.name());
            if (post) {
                byte[] payload = body.toString().getBytes(StandardCharsets.UTF_8);
                String contentType = "application/x-www-form-urlencoded";
                if (!attachments.isEmpty()) {
                    String boundary = "graph" + System.nanoTime();
                    payload = multipart(boundary);
                    contentType = "multipart/form-data; boundary=" + boundary;
                }
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload);
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                in.close();
            }
            String text = bytes.toString("UTF-8");
            JSONObject json = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            // The error's code is the HTTP status and its message is the body's error field, or
            // the whole body when that field is absent. The Facebook SDK instead reads the code,
            // type and message out of the error object, so d stays -1 and f stays null here.
            response = new GraphResponse(this, code, json, code < 400 ? null : new FacebookRequestError(code, json.optString("error", text)));
        } catch (Exception e) {
            response = new GraphResponse(this, -1, null, new FacebookRequestError(-1, String.valueOf(e.getMessage())));
        }
        if (callback != null) callback.onCompleted(response);
        return response;
    }

    /** The parameters and the resources' contents as the parts of a multipart form. */
    private byte[] multipart(String boundary) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Iterator<String> keys = parameters.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"\r\n\r\n"
                    + parameters.get(key) + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, ParcelableResourceWithMimeType<?>> attachment : attachments.entrySet()) {
            Object resource = attachment.getValue().resource;
            String mimeType = attachment.getValue().mimeType;
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + attachment.getKey()
                    + "\"; filename=\"" + attachment.getKey() + "\"\r\nContent-Type: "
                    + (mimeType == null ? "application/octet-stream" : mimeType) + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            try (InputStream in = resource instanceof Uri
                    ? SdkContext.getContext().getContentResolver().openInputStream((Uri) resource)
                    : new ParcelFileDescriptor.AutoCloseInputStream((ParcelFileDescriptor) resource)) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    /**
     * Runs on a new plain thread and returns that thread, unlike the Facebook SDK, which returns a
     * GraphRequestAsyncTask.
     */
    public Thread executeAsync() {
        Thread thread = new Thread(this::executeAndWait, "GraphRequest");
        thread.start();
        return thread;
    }

    /** executeAsync under its shrunk name. */
    public Thread d() {
        return executeAsync();
    }

    /** A file or content resource to upload, with its MIME type (none when not given). */
    public static class ParcelableResourceWithMimeType<RESOURCE extends Parcelable> implements Parcelable {
        public final RESOURCE resource;
        public final String mimeType;

        public ParcelableResourceWithMimeType(RESOURCE resource) {
            this(resource, null);
        }

        public ParcelableResourceWithMimeType(RESOURCE resource, String mimeType) {
            this.resource = resource;
            this.mimeType = mimeType;
        }

        @Override
        public int describeContents() {
            return 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(mimeType);
            out.writeParcelable(resource, flags);
        }

        @Override
        public String toString() {
            return String.valueOf(resource);
        }
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
