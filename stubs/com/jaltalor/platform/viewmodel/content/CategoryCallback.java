package com.jaltalor.platform.viewmodel.content;

import com.jaltalor.platform.http.bean.content.category.CategoryResult;

import java.util.List;

/**
 * Stands for the callback of the audio-content platform's category request.
 */
public interface CategoryCallback {
    void onLoaded(List<CategoryResult.Category> data);

    void onFailed();
}
