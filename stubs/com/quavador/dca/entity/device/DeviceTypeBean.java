// Stand-in for the speaker-cloud SDK's DeviceTypeBean (not served): a device type of the product,
// the app id that serves it and its ODM configuration (the pages of the app's screens).
package com.quavador.dca.entity.device;

import java.util.List;

public class DeviceTypeBean {
    private String appId;
    private OdmConfig odmConfig;

    public DeviceTypeBean(String appId, OdmConfig odmConfig) {
        this.appId = appId;
        this.odmConfig = odmConfig;
    }

    public String getAppId() {
        return appId;
    }

    public OdmConfig getOdmConfig() {
        return odmConfig;
    }

    public static class OdmConfig {
        private List<PagesBean> pages;

        public OdmConfig(List<PagesBean> pages) {
            this.pages = pages;
        }

        public List<PagesBean> getPages() {
            return pages;
        }
    }
}
