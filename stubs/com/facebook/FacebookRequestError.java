// Stand-in for the Facebook SDK's FacebookRequestError: a code and a message; f the error type,
// d the error code and c() the message, under the minified names the app's copies use.
package com.facebook;

public class FacebookRequestError {
    private final int requestStatusCode;
    private final String errorMessage;
    public final String f;
    public final int d;

    public FacebookRequestError(int requestStatusCode, String errorMessage) {
        this(requestStatusCode, -1, null, errorMessage);
    }

    public FacebookRequestError(int requestStatusCode, int errorCode, String errorType, String errorMessage) {
        this.requestStatusCode = requestStatusCode;
        this.errorMessage = errorMessage;
        this.f = errorType;
        this.d = errorCode;
    }

    public String c() {
        return errorMessage;
    }

    public int getRequestStatusCode() {
        return requestStatusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
