package com.jaltalor.platform.channel;

import com.google.gson.JsonObject;
import com.jaltalor.platform.data.bean.net.category.subject.AlbumItem;
import com.jaltalor.platform.data.bean.net.category.subject.RecordCallbackItem;
import com.jaltalor.platform.data.bean.net.category.subject.RecordItem;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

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
    private String id;
    private int page = 1;

    public AlbumRequest(SubscriptionEnable subscriptions, AlbumCallback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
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
        subscriptions.addSubscription(Observable.create(new Func1<Void, RecordCallbackItem>() {
            @Override
            public RecordCallbackItem call(Void aVoid) {
                JsonObject record = Catalogue.find("records", id);
                if (record == null) {
                    throw new IllegalArgumentException("专题不存在");
                }
                return Catalogue.as(record, RecordCallbackItem.class);
            }
        }).subscribeOnMainUI(new CommonObserver<RecordCallbackItem>() {
            @Override
            public void onNext(RecordCallbackItem record) {
                callback.onSubjectLoaded(record);
                // the subject's own list: its album list, its tracks or its albums
                List<Object> items = new ArrayList<>();
                if (record.getAlbumList() != null) {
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
            }

            @Override
            public void onError(String msg) {
                callback.onLoadFailed(msg);
            }
        }));
    }
}
