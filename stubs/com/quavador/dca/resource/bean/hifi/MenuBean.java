// Stand-in for the speaker-cloud SDK's hi-fi MenuBean (not served): the category menus, each with
// its first albums.
package com.quavador.dca.resource.bean.hifi;

import java.util.List;

public class MenuBean {
    private List<MenusBean> menus;

    public MenuBean(List<MenusBean> menus) {
        this.menus = menus;
    }

    public List<MenusBean> getMenus() {
        return menus;
    }

    public static class MenusBean {
        private long menuid;
        private String menuname;
        private List<AlbumBean> menuContent;

        public MenusBean(long menuid, String menuname, List<AlbumBean> menuContent) {
            this.menuid = menuid;
            this.menuname = menuname;
            this.menuContent = menuContent;
        }

        public long getMenuid() {
            return menuid;
        }

        public String getMenuname() {
            return menuname;
        }

        public List<AlbumBean> getMenuContent() {
            return menuContent;
        }
    }
}
