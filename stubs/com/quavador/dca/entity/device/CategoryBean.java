// Stand-in for the speaker-cloud SDK's CategoryBean (not served): a content category (a tab of the
// music area) of a device type's ODM page.
package com.quavador.dca.entity.device;

public class CategoryBean {
    private int id;
    private String name;

    public CategoryBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
