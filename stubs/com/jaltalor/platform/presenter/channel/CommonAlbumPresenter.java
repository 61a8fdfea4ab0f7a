package com.jaltalor.platform.presenter.channel;

import com.jaltalor.platform.channel.AlbumCallback;
import com.jaltalor.platform.channel.AlbumRequest;
import com.jaltalor.platform.data.bean.net.category.subject.AlbumItem;
import com.jaltalor.rxcore.common.SubscriptionEnable;

/**
 * Stands for the audio-content platform's category-album loader: the subject of a category from
 * the catalogue, then its album list a page at a time, filtered by the selected label values.
 */
public class CommonAlbumPresenter extends AlbumRequest {

    public CommonAlbumPresenter(SubscriptionEnable subscriptions, AlbumCallback<AlbumItem> callback) {
        super(subscriptions, callback, "分类不存在", true);
    }

    public void loadData() {
        load();
    }
}
