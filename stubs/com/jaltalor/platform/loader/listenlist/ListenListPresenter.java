package com.jaltalor.platform.loader.listenlist;

import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.model.bean.custom.listenlist.info.ListenListInfo;
import com.jaltalor.rxcore.common.SubscriptionEnable;

/**
 * Stands for the audio-content platform's listen-list loader: the header of a listen list of the
 * catalogue.
 */
public class ListenListPresenter {
    private final SubscriptionEnable subscriptions;
    private final ListenListView view;
    private String listId;

    public ListenListPresenter(SubscriptionEnable subscriptions, ListenListView view) {
        this.subscriptions = subscriptions;
        this.view = view;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public void load() {
        Catalogue.request(subscriptions, aVoid -> {
            JsonObject list = Catalogue.find("listenLists", listId);
            if (list == null) {
                throw new IllegalArgumentException("听单不存在");
            }
            return Catalogue.as(list, ListenListInfo.class);
        }, info -> view.onListenListLoaded(info), msg -> view.onListenListFailure(msg));
    }

    public interface ListenListView {
        void onListenListLoaded(ListenListInfo info);

        void onListenListFailure(String errorMsg);
    }
}
