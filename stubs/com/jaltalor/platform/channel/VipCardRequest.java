/*
 * Builds tabs from the local catalogue instead of calling the platform: a categoryId with no tabId
 * lists that category's records, and any other setting lists every category as a type-1 tab. Only
 * page one, of pageSize tabs, is served, and onMoreTabsLoaded and onNoMore are never called.
 */
package com.jaltalor.platform.channel;

import com.google.gson.JsonObject;
import com.jaltalor.platform.data.bean.net.category.tab.TabItem;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the audio-content platform's tab request: the tabs of a category (its subjects), or
 * of a recommendation page by tab id (the catalogue's categories).
 */
public class VipCardRequest {
    private final SubscriptionEnable subscriptions;
    private final VipCardCallback callback;
    private String categoryId;
    private String tabId;
    private int pageSize = 20;

    public VipCardRequest(SubscriptionEnable subscriptions, VipCardCallback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void load() {
        Catalogue.request(subscriptions, aVoid -> {
            List<JsonObject> tabs = new ArrayList<>();
            if (categoryId != null && tabId == null) {
                // a category's tabs are its subjects, each shown as its type says
                for (JsonObject record : Catalogue.list("records")) {
                    if (record.has("categoryId") && categoryId.equals(record.get("categoryId").getAsString())) {
                        JsonObject tab = new JsonObject();
                        tab.addProperty("id", record.get("id").getAsString());
                        tab.addProperty("title", record.get("title").getAsString());
                        tab.addProperty("type", record.get("type").getAsInt());
                        tab.add("styleId", record.get("styleId"));
                        tabs.add(tab);
                    }
                }
            } else {
                for (JsonObject category : Catalogue.list("categories")) {
                    JsonObject tab = new JsonObject();
                    tab.addProperty("id", category.get("id").getAsString());
                    tab.addProperty("title", category.get("name").getAsString());
                    tab.addProperty("type", 1);
                    tabs.add(tab);
                }
            }
            return Catalogue.asList(Catalogue.page(tabs, 1, pageSize), TabItem.class);
        }, tabs -> {
            if (tabs.isEmpty()) {
                callback.onEmpty();
            } else {
                callback.onTabsLoaded(tabs);
                callback.onLoadSuccess();
            }
            callback.onLoadFinished();
        }, msg -> {
            callback.onLoadFailed(msg);
            callback.onLoadFinished();
        });
    }
}
