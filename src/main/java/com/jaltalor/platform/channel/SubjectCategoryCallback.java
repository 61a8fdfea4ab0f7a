/*
 * A result interface: onLoaded carries the list of categories, and onError carries the failure
 * message.
 */
package com.jaltalor.platform.channel;

import com.jaltalor.platform.http.bean.content.category.CategoryResult;

import java.util.List;

/**
 * Receives the subject categories of a category, or the failure; a null message means a network
 * error.
 */
public interface SubjectCategoryCallback {
    void onLoaded(List<CategoryResult.Category> categories);

    void onError(String msg);
}
