package com.jaltalor.platform.http.bean.channel;

import com.jaltalor.platform.dynamicpage.RequestParams;
import com.jaltalor.platform.dynamicpage.model.ItemLink;
import com.jaltalor.platform.dynamicpage.model.ParamsBuilder;
import com.jaltalor.platform.dynamicpage.model.nav.NavItem;
import com.jaltalor.platform.http.bean.card.TrackListResult;

import java.util.List;

/**
 * Stands for the channel-top bean of the audio-content platform's server API: what the header
 * of a channel shows.
 */
public class ChannelInfo {
    private String info;
    private Sources sources;

    public String getInfo() {
        return info;
    }

    public Sources getSources() {
        return sources;
    }

    public static class Sources {
        private List<Banner> banners;
        private List<NavItem> navigations;
        private TrackListResult knowledge;

        public List<Banner> getBanners() {
            return banners;
        }

        public List<NavItem> getNavigations() {
            return navigations;
        }

        public TrackListResult getKnowledge() {
            return knowledge;
        }
    }

    public static class Banner implements ItemLink {
        public String imageUrl;
        private String title;
        private int type;
        private String target;
        private String code;
        private String name;

        @Override
        public ParamsBuilder getLink() {
            return RequestParams.buildParams(new ParamsBuilder(type, target, name), target, type, title, code, name, 0);
        }
    }
}
