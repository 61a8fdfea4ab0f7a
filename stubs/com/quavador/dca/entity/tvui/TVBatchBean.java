// Stand-in for the speaker-cloud SDK's TVBatchBean (not served): a batch as the TV interface lists
// it.
package com.quavador.dca.entity.tvui;

import java.io.Serializable;

public class TVBatchBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "TVBatchBean{id=" + id + ", name=" + name + "}";
    }
}
