package com.jaltalor.platform.net.bean.user.login.result;

/**
 * Stands for the access-token response of the audio-content platform's account API.
 */
public class AccessTokenResult {
    private final String uid;
    private final String accessToken;
    private final long expiresIn;
    private final String scope;

    public AccessTokenResult(String uid, String accessToken, long expiresIn, String scope) {
        this.uid = uid;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.scope = scope;
    }

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getScope() {
        return scope;
    }
}
