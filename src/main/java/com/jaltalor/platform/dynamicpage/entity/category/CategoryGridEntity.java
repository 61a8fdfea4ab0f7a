/*
 * A category-grid row that keeps its own copy of the categories together with a reference to the
 * page's RecyclerView.
 */
package com.jaltalor.platform.dynamicpage.entity.category;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.platform.dynamicpage.entity.PageEntity;
import com.jaltalor.platform.http.bean.content.category.CategoryResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of all categories, laid out against the page's list.
 */
public class CategoryGridEntity extends PageEntity {
    public final List<CategoryResult.Category> categories = new ArrayList<>();
    public final RecyclerView recyclerView;

    public CategoryGridEntity(List<CategoryResult.Category> categories, RecyclerView recyclerView) {
        // A null list leaves the grid empty. Otherwise the elements are copied, so later changes
        // to the caller's list do not reach this row.
        if (categories != null) {
            this.categories.addAll(categories);
        }
        this.recyclerView = recyclerView;
    }

    @Override
    public int getType() {
        return 1281;
    }
}
