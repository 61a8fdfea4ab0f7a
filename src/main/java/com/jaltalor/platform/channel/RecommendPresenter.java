/*
 * Loads recommended albums and turns them into page entities for a RecommendView. load starts a
 * RecommendRequest for ten items, and its callback passes results to onRecommendLoaded and errors
 * to showError. onRecommendLoaded wraps the albums with a divider and a section title, then passes
 * the three entities to DynamicPageAdapter.renumber with DATA_RECOMMEND as the base.
 */
package com.jaltalor.platform.channel;

import com.jaltalor.platform.dynamicpage.adapter.DynamicPageAdapter;
import com.jaltalor.platform.dynamicpage.entity.DividerEntity;
import com.jaltalor.platform.dynamicpage.entity.PageEntity;
import com.jaltalor.platform.dynamicpage.entity.list.AlbumListEntity;
import com.jaltalor.platform.dynamicpage.entity.title.TitleEntity;
import com.jaltalor.platform.http.bean.recommend.album.Album;
import com.jaltalor.platform.viewmodel.recommend.RecommendCallback;
import com.jaltalor.platform.viewmodel.recommend.RecommendRequest;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.ArrayList;
import java.util.List;

public class RecommendPresenter {
    // 推荐模块的排序基数
    private static final int DATA_RECOMMEND = 536870912;

    private final SubscriptionEnable subscriptions;
    private RecommendView listener;

    public RecommendPresenter(SubscriptionEnable subscriptions, RecommendView listener) {
        this.subscriptions = subscriptions;
        this.listener = listener;
    }

    public void load() {
        RecommendRequest request = new RecommendRequest(subscriptions, new RecommendCallback() {
            @Override
            public void onRecommendLoaded(List<Album> list) {
                // Qualified with RecommendPresenter.this because the anonymous callback declares
                // its own onRecommendLoaded.
                RecommendPresenter.this.onRecommendLoaded(list);
            }

            @Override
            public void onError() {
                listener.showError();
            }
        });
        request.setPageSize(10);
        request.load();
    }

    public void onRecommendLoaded(List<Album> list) {
        List<PageEntity> entityList = new ArrayList<>();
        // Entities go in the order divider, title, album list, and this list is what renumber and
        // showRecommend receive.
        entityList.add(new DividerEntity(20));
        entityList.add(new SectionTitle("猜你喜欢"));
        entityList.add(new AlbumListEntity(list));
        DynamicPageAdapter.renumber(entityList, DATA_RECOMMEND);
        listener.showRecommend(entityList);
    }

    public interface RecommendView {
        void showRecommend(List<PageEntity> listenList);

        void showError();
    }

    /**
     * Inner, non-static class, so each instance holds a reference to its RecommendPresenter; it
     * adds nothing to TitleEntity.
     */
    public class SectionTitle extends TitleEntity {

        public SectionTitle(String title) {
            super(title);
        }
    }
}
