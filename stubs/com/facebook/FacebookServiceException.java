// Stand-in for the Facebook SDK's FacebookServiceException: a failure the server reported, with
// its error (d).
package com.facebook;

public class FacebookServiceException extends FacebookException {
    public final FacebookRequestError d;

    public FacebookServiceException(FacebookRequestError error, String message) {
        super(message);
        this.d = error;
    }
}
