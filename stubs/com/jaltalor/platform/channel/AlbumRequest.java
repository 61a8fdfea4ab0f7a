package com.jaltalor.platform.channel;

import com.jaltalor.platform.data.bean.net.category.subject.AlbumItem;
import com.jaltalor.platform.data.bean.net.category.subject.RecordCallbackItem;
import com.jaltalor.platform.data.bean.net.category.subject.RecordItem;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stands for the audio-content platform's subject loader: a subject (record) by id, category or
 * subject id from the catalogue, then its album list, tracks or albums a page at a time, the albums
 * filtered by the selected label values.
 */
public class AlbumRequest {
    private static final int PAGE_SIZE = 20;
    private final SubscriptionEnable subscriptions;
    private final AlbumCallback callback;
    private final Map<Integer, String> attributes = new TreeMap<>();
    private final String missing;
    private final boolean albumListOnly;
    private String id;
    private int page = 1;

    public AlbumRequest(SubscriptionEnable subscriptions, AlbumCallback callback) {
        this(subscriptions, callback, "专题不存在", false);
    }

    /**
     * A loader failing with the message missing for an unknown id, which with albumListOnly
     * lists just the subject's album list.
     */
    protected AlbumRequest(SubscriptionEnable subscriptions, AlbumCallback callback, String missing, boolean albumListOnly) {
        this.subscriptions = subscriptions;
        this.callback = callback;
        this.missing = missing;
        this.albumListOnly = albumListOnly;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCategoryId(String categoryId) {
        this.id = categoryId;
    }

    public void setTabId(String tabId) {
        this.id = tabId;
    }

    public void setSubjectId(String subjectId) {
        this.id = subjectId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setAttribute(int index, String value) {
        attributes.put(index, value);
    }

    public void removeAttribute(int index) {
        attributes.remove(index);
    }

    @SuppressWarnings("unchecked")
    public void load() {
        Catalogue.request(subscriptions, aVoid -> Catalogue.as(Catalogue.existing("records", id, missing), RecordCallbackItem.class),
                record -> {
                    callback.onSubjectLoaded(record);
                    // the subject's own list: its album list, its tracks or its albums
                    List<Object> items = new ArrayList<>();
                    if (albumListOnly || record.getAlbumList() != null) {
                        for (AlbumItem album : record.getAlbumList()) {
                            if (album.getLabels().containsAll(attributes.values())) {
                                items.add(album);
                            }
                        }
                    } else if (record.getTrackList() != null) {
                        items.addAll(record.getTrackList());
                    } else {
                        for (RecordItem album : record.getAlbums()) {
                            if (album.getLabels().containsAll(attributes.values())) {
                                items.add(album);
                            }
                        }
                    }
                    callback.onAlbumsLoaded(Catalogue.page(items, page, PAGE_SIZE));
                }, callback::onLoadFailed);
    }
}
