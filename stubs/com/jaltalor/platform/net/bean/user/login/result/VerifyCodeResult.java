package com.jaltalor.platform.net.bean.user.login.result;

/**
 * Stands for the send-code response of the audio-content platform's account API.
 */
public class VerifyCodeResult {
    private final int code;
    private final String message;

    public VerifyCodeResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }
}
