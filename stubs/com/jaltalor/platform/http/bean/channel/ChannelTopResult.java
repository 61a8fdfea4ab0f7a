package com.jaltalor.platform.http.bean.channel;

/**
 * Stands for the channel-top response of the audio-content platform's server API.
 */
public class ChannelTopResult {
    private final int code;
    private final String msg;
    private final ChannelInfo data;

    public ChannelTopResult(int code, String msg, ChannelInfo data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public ChannelInfo getData() {
        return data;
    }
}
