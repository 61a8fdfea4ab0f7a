package com.jaltalor.platform.channel;

import com.jaltalor.platform.data.bean.net.category.subject.RecordCallbackItem;

import java.util.List;

/**
 * Stands for the callback of the audio-content platform's subject loader: the subject first, then
 * its albums or tracks.
 */
public interface AlbumCallback<T> {
    boolean onSubjectLoaded(RecordCallbackItem item);

    void onAlbumsLoaded(List<T> list);

    void onLoadFailed(String msg);
}
