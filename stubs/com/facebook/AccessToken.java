// Stand-in for the Facebook SDK's AccessToken: the app only passes null or a token string.
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
