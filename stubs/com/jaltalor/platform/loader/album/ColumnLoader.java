package com.jaltalor.platform.loader.album;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.model.bean.custom.column.detail.ColumnInfo;
import com.jaltalor.platform.model.bean.custom.column.detail.ColumnPage;
import com.jaltalor.platform.model.bean.custom.column.detail.ColumnTrack;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the audio-content platform's column loader: a column of the catalogue with its
 * tracks, a page at a time.
 */
public class ColumnLoader {
    private static final int PAGE_SIZE = 20;
    private final SubscriptionEnable subscriptions;
    private Callback callback;
    private String columnId;
    private int page;
    private int totalPage = 1;

    public ColumnLoader(SubscriptionEnable subscriptions, Callback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void load() {
        loadPage(1);
    }

    public void loadNextPage() {
        if (page < totalPage) {
            loadPage(page + 1);
        }
    }

    private void loadPage(final int pageNo) {
        subscriptions.addSubscription(Observable.create(new Func1<Void, Object[]>() {
            @Override
            public Object[] call(Void aVoid) {
                JsonObject column = Catalogue.find("columns", columnId);
                if (column == null) {
                    throw new IllegalArgumentException("专栏不存在");
                }
                List<JsonObject> all = new ArrayList<>();
                for (JsonElement track : column.getAsJsonArray("tracks")) {
                    all.add(track.getAsJsonObject());
                }
                List<ColumnTrack> tracks = Catalogue.asList(Catalogue.page(all, pageNo, PAGE_SIZE), ColumnTrack.class);
                return new Object[]{Catalogue.as(column, ColumnInfo.class),
                        new ColumnPage(tracks, all.size(), Catalogue.totalPage(all.size(), PAGE_SIZE), pageNo)};
            }
        }).subscribeOnMainUI(new CommonObserver<Object[]>() {
            @Override
            public void onNext(Object[] result) {
                ColumnPage columnPage = (ColumnPage) result[1];
                page = columnPage.getCurrentPage();
                totalPage = columnPage.getTotalPage();
                callback.onColumnLoaded((ColumnInfo) result[0], columnPage);
            }

            @Override
            public void onError(String msg) {
                callback.onColumnFailure(msg);
            }
        }));
    }

    public interface Callback {
        void onColumnLoaded(ColumnInfo columnInfo, ColumnPage columnPage);

        void onColumnFailure(String errorMsg);
    }
}
