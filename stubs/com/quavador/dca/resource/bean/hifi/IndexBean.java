// Stand-in for the speaker-cloud SDK's hi-fi IndexBean (not served): the hi-fi home page, a list
// of menus (sections); pattern is the section's layout ("h3x2", "h3x1", ...), moretype what its
// entries are ("Album" or "Musiclist"), sliderContent its entries.
package com.quavador.dca.resource.bean.hifi;

import java.util.List;

public class IndexBean {
    private List<MenusBean> menus;

    public IndexBean(List<MenusBean> menus) {
        this.menus = menus;
    }

    public List<MenusBean> getMenus() {
        return menus;
    }

    public static class MenusBean {
        private long menuid;
        private String menuname;
        private String pattern;
        private String moretype;
        private boolean hasmore;
        private List<SliderContentBean> sliderContent;

        public MenusBean(long menuid, String menuname, String pattern, String moretype, boolean hasmore,
                         List<SliderContentBean> sliderContent) {
            this.menuid = menuid;
            this.menuname = menuname;
            this.pattern = pattern;
            this.moretype = moretype;
            this.hasmore = hasmore;
            this.sliderContent = sliderContent;
        }

        public long getMenuid() {
            return menuid;
        }

        public String getMenuname() {
            return menuname;
        }

        public String getPattern() {
            return pattern;
        }

        public String getMoretype() {
            return moretype;
        }

        public boolean isHasmore() {
            return hasmore;
        }

        public List<SliderContentBean> getSliderContent() {
            return sliderContent;
        }
    }

    public static class SliderContentBean {
        private long contentId;
        private String contentTitle;
        private String artistName;
        private String imgUrl;

        public SliderContentBean(long contentId, String contentTitle, String artistName, String imgUrl) {
            this.contentId = contentId;
            this.contentTitle = contentTitle;
            this.artistName = artistName;
            this.imgUrl = imgUrl;
        }

        public long getContentId() {
            return contentId;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public String getArtistName() {
            return artistName;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
