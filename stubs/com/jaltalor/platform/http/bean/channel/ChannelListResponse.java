package com.jaltalor.platform.http.bean.channel;

import java.util.List;

/**
 * Stands for the channel-list response of the audio-content platform's server API.
 */
public class ChannelListResponse {
    private int code;
    private String msg;
    private ChannelListData data;

    public ChannelListResponse(int code, String msg, ChannelListData data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ChannelListData getData() {
        return data;
    }

    public static class ChannelListData {
        private int showXmlyCategory;
        private int industryId;
        private Integer hotWordCategoryId;
        private String showModelList;
        private int orderType;
        private String searchWord;
        private int rankType;
        private int pageType;
        private Extra extra;
        private List<Channel> channels;

        public int getShowXmlyCategory() {
            return showXmlyCategory;
        }

        public int getIndustryId() {
            return industryId;
        }

        public Integer getHotWordCategoryId() {
            return hotWordCategoryId;
        }

        public String getShowModelList() {
            return showModelList;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getSearchWord() {
            return searchWord;
        }

        public int getRankType() {
            return rankType;
        }

        public int getPageType() {
            return pageType;
        }

        public Extra getExtra() {
            return extra;
        }

        public List<Channel> getChannels() {
            return channels;
        }

        public void setChannels(List<Channel> channels) {
            this.channels = channels;
        }
    }

    public static class Extra {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
