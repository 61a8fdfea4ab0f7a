package com.jaltalor.platform.presenter.album;

import com.google.gson.JsonObject;
import com.jaltalor.platform.data.bean.album.AlbumResponse;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands for the audio-content platform's album-detail presenter: the paging state of a track
 * list (page size, total count and pages as the server last reported them) and, for the album
 * page, the album with its tracks a page at a time from the catalogue, in either order.
 */
public class AlbumDetailPresenter {
    private static final int PAGE_SIZE = 20;
    private final int pageSize;
    private int totalCount;
    private SubscriptionEnable subscriptions;
    private AlbumDetailView view;
    private String albumId;
    private boolean ascending = true;
    private int maxPage;

    public AlbumDetailPresenter(int pageSize) {
        this.pageSize = pageSize;
    }

    public AlbumDetailPresenter(SubscriptionEnable subscriptions, AlbumDetailView view) {
        this(PAGE_SIZE);
        this.subscriptions = subscriptions;
        this.view = view;
    }

    /**
     * Pages of the given size, as the request asks for them.
     */
    public AlbumDetailPresenter(SubscriptionEnable subscriptions, AlbumDetailView view, int pageSize) {
        this(pageSize);
        this.subscriptions = subscriptions;
        this.view = view;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalCount == 0 ? 0 : (totalCount + pageSize - 1) / pageSize;
    }

    public void init(String albumId) {
        this.albumId = albumId;
    }

    public boolean isAscending() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * 0 for the album's own order, 1 for the reverse.
     */
    public int getSortType() {
        return ascending ? 0 : 1;
    }

    /**
     * The highest page loaded so far.
     */
    public int getMaxPage() {
        return maxPage;
    }

    public void refresh() {
        loadPage(1);
    }

    public void loadMore() {
        loadPage(maxPage + 1);
    }

    private void loadPage(final int pageNo) {
        final boolean asc = ascending;
        Catalogue.request(subscriptions, aVoid -> {
            JsonObject album = Catalogue.album(albumId);
            if (album == null) {
                throw new IllegalArgumentException("专辑不存在");
            }
            List<JsonObject> all = new ArrayList<>(Catalogue.tracksOf(albumId));
            if (!asc) {
                Collections.reverse(all);
            }
            List<Track> tracks = Catalogue.asList(Catalogue.albumTracks(Catalogue.page(all, pageNo, pageSize)), Track.class);
            return new AlbumResponse(album.get("id").getAsLong(), album.get("title").getAsString(),
                    album.get("intro").getAsString(), album.get("coverUrl").getAsString(), album.get("playCount").getAsLong(),
                    album.getAsJsonObject("announcer").get("nickname").getAsString(), all.size(), 0, tracks);
        }, response -> {
            totalCount = response.getIncludeTrackCount();
            if (pageNo == 1) {
                maxPage = 1;
                view.showAlbumDetail(response);
                view.stopRefreshing();
            } else {
                if (!response.getTracks().isEmpty()) {
                    maxPage = pageNo;
                }
                view.appendTracks(response);
            }
        }, msg -> view.onLoadError(msg));
    }
}
