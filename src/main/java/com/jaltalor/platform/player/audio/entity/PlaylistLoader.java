/*
 * Pages through a playlist's source. The factory always builds an AlbumPageLoader, which keeps the
 * loaded page range and total count, answers whether pages exist before or after it, and on load
 * fetches a page through an AlbumDetailPresenter. A fetched page is converted to Playables, passed
 * to FxPlayerManager.loadPlaylistWithFlag, and reported to the PageCallback. Loads are not queued:
 * a second load while one runs builds a second presenter.
 */
package com.jaltalor.platform.player.audio.entity;

import com.jaltalor.platform.data.bean.album.AlbumResponse;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.presenter.album.AlbumDetailPresenter;
import com.jaltalor.platform.presenter.album.AlbumDetailView;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.platform.utils.converter.PlayableConverter;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads further pages of a playlist from its source.
 */
public interface PlaylistLoader {
    PlaylistPage getPage();

    void setCallback(PageCallback callback);

    boolean hasPreviousPage();

    boolean hasNextPage();

    void loadPreviousPage();

    void loadNextPage();

    int getTotalCount();

    interface PageCallback {
        void onLoadSuccess(int page, List<Playable> loaded);

        void onLoadFailure();
    }

    class Factory {
        public static PlaylistLoader getPageLoader(final PlaylistPage page) {
            // Every page gets an album loader whatever its type; for types other than 1 and 2,
            // both has-page checks return false.
            return new AlbumPageLoader(page);
        }
    }

    /**
     * Pages of an album (page types 1 and 2, the page id is the album's id): a loaded page goes
     * into the player's list, before it or after it, and the page range moves with it.
     */
    class AlbumPageLoader implements PlaylistLoader, SubscriptionEnable {
        private final PlaylistPage page;
        private PageCallback callback;
        /**
         * Range of loaded pages, counted from 1 as hasPreviousPage shows; copied from the page at
         * construction and widened by each successful load.
         */
        private int startPage;
        private int endPage;
        private int totalCount;

        AlbumPageLoader(PlaylistPage page) {
            this.page = page;
            startPage = page.getStartPageIndex();
            endPage = page.getEndPageIndex();
            totalCount = page.getTotalCount();
        }

        @Override
        public PlaylistPage getPage() {
            return page;
        }

        @Override
        public void setCallback(PageCallback callback) {
            this.callback = callback;
        }

        private boolean isAlbum() {
            return page.getPageType() == 1 || page.getPageType() == 2;
        }

        @Override
        public boolean hasPreviousPage() {
            return isAlbum() && startPage > 1;
        }

        @Override
        public boolean hasNextPage() {
            // Pages up to endPage count as full: page size 20, endPage 4 and 100 tracks give 80 <
            // 100, so a next page exists; at endPage 5 there is none.
            return isAlbum() && endPage * page.getPageSize() < totalCount;
        }

        @Override
        public void loadPreviousPage() {
            load(startPage - 1, false);
        }

        @Override
        public void loadNextPage() {
            load(endPage + 1, true);
        }

        @Override
        public int getTotalCount() {
            return totalCount;
        }

        @Override
        public void addSubscription(Subscription subscription) {
        }

        /**
         * The album presenter reads pages of the list's size in order from the first, so it is
         * walked up to pageNo.
         */
        private void load(final int pageNo, final boolean next) {
            // A one-slot array lets the anonymous view reach the presenter it is passed to, since
            // the view exists before the presenter is assigned.
            final AlbumDetailPresenter[] presenter = new AlbumDetailPresenter[1];
            presenter[0] = new AlbumDetailPresenter(this, new AlbumDetailView() {
                @Override
                public void showAlbumDetail(AlbumResponse response) {
                    onPage(presenter[0], response, pageNo, next);
                }

                @Override
                public void appendTracks(AlbumResponse response) {
                    onPage(presenter[0], response, pageNo, next);
                }

                @Override
                public void stopRefreshing() {
                }

                @Override
                public void onLoadError(String msg) {
                    if (callback != null) {
                        callback.onLoadFailure();
                    }
                }
            }, page.getPageSize());
            // init then refresh starts from the first page; each answer arrives in showAlbumDetail
            // or appendTracks and goes on to onPage.
            presenter[0].init(page.getPageId());
            presenter[0].refresh();
        }

        private void onPage(AlbumDetailPresenter presenter, AlbumResponse response, int pageNo, boolean next) {
            // Still short of pageNo while tracks keep coming: ask for more and wait for the next
            // appendTracks.
            if (presenter.getMaxPage() < pageNo && !response.getTracks().isEmpty()) {
                presenter.loadMore();
                return;
            }
            // The total is taken from each final answer, even one that fails, so hasNextPage uses
            // the latest count.
            totalCount = response.getIncludeTrackCount();
            // An empty answer, or one that stopped at another page, fails the load and leaves the
            // range unchanged.
            if (presenter.getMaxPage() != pageNo || response.getTracks().isEmpty()) {
                if (callback != null) {
                    callback.onLoadFailure();
                }
                return;
            }
            List<Playable> loaded = new ArrayList<Playable>(ListConverter.convert(new PlayableConverter(response.getCoverUrlMiddle()), response.getTracks()));
            // The flag tells the player where the page goes: after the list when loading the next
            // page, before it when loading the previous one.
            FxPlayerManager.getInstance().loadPlaylistWithFlag(next, loaded);
            // The range widens only on success: loading page 5 after pages 3 to 4 sets endPage to
            // 5.
            if (next) {
                endPage = pageNo;
            } else {
                startPage = pageNo;
            }
            if (callback != null) {
                callback.onLoadSuccess(pageNo, loaded);
            }
        }
    }
}
