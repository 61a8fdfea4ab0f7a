package com.jaltalor.platform.http.bean.channel;

import java.util.List;

/**
 * Stands for the card-page response of the audio-content platform's server API.
 */
public class CardPageResult {
    private final int code;
    private final String msg;
    private final Result result;

    public CardPageResult(int code, String msg, List<Card> cards) {
        this.code = code;
        this.msg = msg;
        this.result = new Result(new Data(cards));
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private final Data data;

        Result(Data data) {
            this.data = data;
        }

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private final List<Card> list;

        Data(List<Card> list) {
            this.list = list;
        }

        public List<Card> getList() {
            return list;
        }
    }
}
