package com.jaltalor.platform.loader.album;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.model.bean.custom.column.detail.ColumnInfo;
import com.jaltalor.platform.model.bean.custom.column.detail.ColumnPage;
import com.jaltalor.platform.model.bean.custom.column.detail.ColumnTrack;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the audio-content platform's column loader: a column of the catalogue with its
 * tracks, a page at a time.
 */
public class ColumnLoader extends Catalogue.PageLoader {
    private Callback callback;
    private String columnId;

    public ColumnLoader(SubscriptionEnable subscriptions, Callback callback) {
        super(subscriptions);
        this.callback = callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    @Override
    protected void loadPage(final int pageNo) {
        Catalogue.request(subscriptions, aVoid -> {
            JsonObject column = Catalogue.existing("columns", columnId, "专栏不存在");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement track : column.getAsJsonArray("tracks")) {
                all.add(track.getAsJsonObject());
            }
            List<ColumnTrack> tracks = Catalogue.asList(Catalogue.page(all, pageNo, PAGE_SIZE), ColumnTrack.class);
            return new Object[]{Catalogue.as(column, ColumnInfo.class),
                    new ColumnPage(tracks, all.size(), Catalogue.totalPage(all.size(), PAGE_SIZE), pageNo)};
        }, result -> {
            ColumnPage columnPage = (ColumnPage) result[1];
            loaded(columnPage.getCurrentPage(), columnPage.getTotalPage());
            callback.onColumnLoaded((ColumnInfo) result[0], columnPage);
        }, msg -> callback.onColumnFailure(msg));
    }

    public interface Callback {
        void onColumnLoaded(ColumnInfo columnInfo, ColumnPage columnPage);

        void onColumnFailure(String errorMsg);
    }
}
