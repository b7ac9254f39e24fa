// Stand-in for the Facebook SDK's NativeAppLoginMethodHandler (sign-in, not rebuilt), under the
// minified names the app's copy of its code uses: j would exchange a login code (there is none
// to exchange offline), q takes a successful result, p a failed one. Each outcome is kept.
package com.facebook.login;

import android.os.Bundle;

public class NativeAppLoginMethodHandler {
    public Bundle result;
    public String errorType;
    public String errorMessage;
    public String errorCode;

    public void j(Bundle bundle, LoginClient.Request request) {
    }

    public void q(Bundle bundle, LoginClient.Request request) {
        result = bundle;
    }

    public void p(LoginClient.Request request, String errorType, String errorMessage, String errorCode) {
        this.errorType = errorType;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
