package com.jaltalor.platform.net.bean.user.login.result;

/**
 * Stands for the sign-in response of the audio-content platform's account API: code 0 with the
 * account's uid and a sign-in token, or an error code and message.
 */
public class LoginResult {
    private final int code;
    private final String message;
    private final String uid;
    private final String token;

    public LoginResult(int code, String message, String uid, String token) {
        this.code = code;
        this.message = message;
        this.uid = uid;
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
