// Stand-in for the speaker-cloud SDK's ChildBatch (not served): a batch (row) of albums of one
// content type. The one-argument constructor makes an entry that holds only a name, which is
// also its id (such as the "全部" entry of a grid).
package com.quavador.dca.entity.child;

import java.io.Serializable;
import java.util.List;

public class ChildBatch implements Serializable {
    private String id;
    private String mouldName;
    private String albumType;
    private List<AlbumBean> data;

    public ChildBatch(String mouldName) {
        this.id = mouldName;
        this.mouldName = mouldName;
    }

    public ChildBatch(String id, String mouldName, String albumType, List<AlbumBean> data) {
        this.id = id;
        this.mouldName = mouldName;
        this.albumType = albumType;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public String getMouldName() {
        return mouldName;
    }

    public String getAlbumType() {
        return albumType;
    }

    public List<AlbumBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ChildBatch{id=" + id + ", mouldName=" + mouldName + "}";
    }
}
