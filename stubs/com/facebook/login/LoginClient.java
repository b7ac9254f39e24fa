// Stand-in for the Facebook SDK's LoginClient (sign-in, not rebuilt): Request is one login
// request.
package com.facebook.login;

public class LoginClient {
    public static class Request {
    }
}
