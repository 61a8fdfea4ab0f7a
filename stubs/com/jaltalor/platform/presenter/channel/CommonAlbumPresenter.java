package com.jaltalor.platform.presenter.channel;

import com.google.gson.JsonObject;
import com.jaltalor.platform.channel.AlbumCallback;
import com.jaltalor.platform.data.bean.net.category.subject.AlbumItem;
import com.jaltalor.platform.data.bean.net.category.subject.RecordCallbackItem;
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
 * Stands for the audio-content platform's category-album loader: the subject of a category from
 * the catalogue, then its album list a page at a time, filtered by the selected label values.
 */
public class CommonAlbumPresenter {
    private static final int PAGE_SIZE = 20;
    private final SubscriptionEnable subscriptions;
    private final AlbumCallback<AlbumItem> callback;
    private final Map<Integer, String> attributes = new TreeMap<>();
    private String categoryId;
    private int page = 1;

    public CommonAlbumPresenter(SubscriptionEnable subscriptions, AlbumCallback<AlbumItem> callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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

    public void loadData() {
        subscriptions.addSubscription(Observable.create(new Func1<Void, RecordCallbackItem>() {
            @Override
            public RecordCallbackItem call(Void aVoid) {
                JsonObject record = Catalogue.find("records", categoryId);
                if (record == null) {
                    throw new IllegalArgumentException("分类不存在");
                }
                return Catalogue.as(record, RecordCallbackItem.class);
            }
        }).subscribeOnMainUI(new CommonObserver<RecordCallbackItem>() {
            @Override
            public void onNext(RecordCallbackItem record) {
                callback.onSubjectLoaded(record);
                List<AlbumItem> albums = new ArrayList<>();
                for (AlbumItem album : record.getAlbumList()) {
                    if (album.getLabels().containsAll(attributes.values())) {
                        albums.add(album);
                    }
                }
                callback.onAlbumsLoaded(Catalogue.page(albums, page, PAGE_SIZE));
            }

            @Override
            public void onError(String msg) {
                callback.onLoadFailed(msg);
            }
        }));
    }
}
