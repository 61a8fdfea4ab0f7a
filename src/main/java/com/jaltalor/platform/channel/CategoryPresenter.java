/*
 * Loads the category list through a CategoryViewModel and turns it into a single-screen entity
 * list: a 20 spacer, a title and one grid entity holding every category. That list is renumbered
 * from a fixed id base before going to the CategoryView, and a failed load is passed on as
 * onLoadFailed.
 */
package com.jaltalor.platform.channel;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.platform.dynamicpage.adapter.DynamicPageAdapter;
import com.jaltalor.platform.dynamicpage.entity.PageEntity;
import com.jaltalor.platform.dynamicpage.entity.SpaceEntity;
import com.jaltalor.platform.dynamicpage.entity.category.CategoryGridEntity;
import com.jaltalor.platform.dynamicpage.entity.title.TitleEntity;
import com.jaltalor.platform.http.bean.content.category.CategoryResult;
import com.jaltalor.platform.viewmodel.content.CategoryCallback;
import com.jaltalor.platform.viewmodel.content.CategoryViewModel;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.ArrayList;
import java.util.List;

public class CategoryPresenter{

    private final SubscriptionEnable subscriptions;
    private CategoryView callback;
    private RecyclerView recyclerView;

    public CategoryPresenter(SubscriptionEnable subscriptions, CategoryView callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    /**
     * Each call creates a new view model whose request is registered with the shared
     * subscriptions.
     */
    public void load() {
        CategoryViewModel categoryViewModel = new CategoryViewModel(subscriptions, new CategoryCallback() {
            @Override
            public void onLoaded(List<CategoryResult.Category> data) {
                showItems(data);
            }

            @Override
            public void onFailed() {
                callback.onLoadFailed();
            }
        });
        categoryViewModel.load();
    }

    /**
     * Held only to be handed to the grid entity built in showItems.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * The grid receives whichever RecyclerView is set at this moment, so setRecyclerView has to be
     * called before results arrive for the grid to get it.
     */
    public void showItems(List<CategoryResult.Category> categoriesList) {
        List<PageEntity> pageEntities = new ArrayList<>();
        pageEntities.add(new SpaceEntity(20));
        pageEntities.add(new TitleEntity("分类"));
        pageEntities.add(new CategoryGridEntity(categoriesList, recyclerView));
        DynamicPageAdapter.renumber(pageEntities, 1342177281);
        callback.onItemsLoaded(pageEntities);
    }

    public interface CategoryView{
        void onItemsLoaded(List<PageEntity> pageEntities);

        void onLoadFailed();
    }
}
