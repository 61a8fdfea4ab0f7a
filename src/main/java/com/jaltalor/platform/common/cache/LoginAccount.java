/*
 * A plain holder with no checks: every setter stores its value as given, and no getter derives
 * anything.
 */
package com.jaltalor.platform.common.cache;

/**
 * The account of a login: the platform's access token with its refresh token, lifetime and scope.
 */
public class LoginAccount {
    /**
     * Every field starts null or 0 until it is set, so a fresh instance holds no token.
     */
    private String uid;
    private String accessToken;
    private String refreshToken;
    private String deviceId;
    private String scope;
    /**
     * These three longs are stored as given. Nothing in this class relates them, so any expiry
     * check must be done by the caller.
     */
    private long expiresIn;
    private long tokenLifetime;
    private long updateTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public long getTokenLifetime() {
        return tokenLifetime;
    }

    public void setTokenLifetime(long tokenLifetime) {
        this.tokenLifetime = tokenLifetime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
