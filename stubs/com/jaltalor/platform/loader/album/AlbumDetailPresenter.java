package com.jaltalor.platform.loader.album;

import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.model.bean.xmly.FreeAlbumDetail;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.List;

/**
 * Stands for the audio-content platform's free-album loader: the album with its tracks, a page at
 * a time, from the catalogue. A paid album is refused.
 */
public class AlbumDetailPresenter {
    private static final int PAGE_SIZE = 20;
    private final SubscriptionEnable subscriptions;
    private AlbumDetailView view;
    private String albumId;
    private int page;
    private int totalCount;
    private int totalPage;

    public AlbumDetailPresenter(SubscriptionEnable subscriptions, AlbumDetailView view) {
        this.subscriptions = subscriptions;
        this.view = view;
    }

    public void setView(AlbumDetailView view) {
        this.view = view;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void load() {
        page = 0;
        loadPage(1);
    }

    public void loadNextPage() {
        if (page >= totalPage) {
            view.onNoMoreData();
            return;
        }
        loadPage(page + 1);
    }

    private void loadPage(final int pageNo) {
        Catalogue.request(subscriptions, aVoid -> {
            JsonObject album = Catalogue.album(albumId);
            if (album == null) {
                throw new IllegalArgumentException("专辑不存在");
            }
            if (album.get("paid").getAsBoolean()) {
                throw new IllegalArgumentException("付费专辑");
            }
            List<JsonObject> all = Catalogue.tracksOf(albumId);
            List<Track> tracks = Catalogue.asList(Catalogue.albumTracks(Catalogue.page(all, pageNo, PAGE_SIZE)), Track.class);
            return new FreeAlbumDetail(album.get("id").getAsLong(), album.get("title").getAsString(), album.get("coverUrl").getAsString(),
                    album.get("playCount").getAsLong(), album.getAsJsonObject("announcer").get("nickname").getAsString(),
                    album.get("intro").getAsString(), all.size(), Catalogue.totalPage(all.size(), PAGE_SIZE), pageNo, tracks);
        }, detail -> {
            page = detail.getCurrentPage();
            totalCount = detail.getTotalCount();
            totalPage = detail.getTotalPage();
            if (page == 1) {
                view.onAlbumLoaded(detail);
            } else {
                view.onAlbumMoreLoaded(detail);
            }
        }, msg -> view.onAlbumFailure(msg));
    }
}
