package com.jaltalor.platform.presenter.search;

/**
 * Stands for the callback of the audio-content platform's recommendation search.
 */
public interface DataCallback<T> {
    void onLoadSuccess(T data);

    void onLoadMoreSuccess(T data);

    void onShowContent();

    void onNoMore();

    void onError(String errorInfo);
}
