// Stand-in for the speaker-cloud SDK's PagesBean (not served): one page of a device type's ODM
// configuration and the content categories it shows.
package com.quavador.dca.entity.device;

import java.util.List;

public class PagesBean {
    private int page;
    private List<CategoryBean> category;

    public PagesBean(int page, List<CategoryBean> category) {
        this.page = page;
        this.category = category;
    }

    public int getPage() {
        return page;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }
}
