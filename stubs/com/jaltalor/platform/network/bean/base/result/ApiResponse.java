package com.jaltalor.platform.network.bean.base.result;

/**
 * Stands for the plain answer of the audio-content platform's server API: a code (0 is success)
 * and its message.
 */
public class ApiResponse {
    private final int code;
    private final String msg;

    public ApiResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }
}
