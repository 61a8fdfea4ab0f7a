/*
 * Loads one album-like resource by id and delivers it to an XmlyResource.AlbumDetailPage as an
 * XmlyAlbum, a list of XmlyTrack items and a TrackPageInfo. request() picks one of five loader
 * chains from the AlbumCore type. Each chain converts its loader's beans with the nested mappers
 * and reports through onPageSuccess or onPageFailure. Further pages are fetched by running the
 * Runnable inside TrackPageInfo, which calls the same loader again. Every loader is built with
 * this instance's subscription, which cancel() acts on. The mappers stamp each XmlyAlbum with an
 * AlbumCore whose type leads request() back to a matching chain.
 */
package com.jaltalor.platform.sdk.impl;

import android.text.TextUtils;

import com.jaltalor.platform.loader.album.AlbumDetailPresenter;
import com.jaltalor.platform.loader.album.AlbumDetailView;
import com.jaltalor.platform.loader.album.ColumnLoader;
import com.jaltalor.platform.loader.album.pay.PaidAlbumLoader;
import com.jaltalor.platform.loader.album.pay.PaidTrackLoader;
import com.jaltalor.platform.channel.AlbumCallback;
import com.jaltalor.platform.channel.AlbumRequest;
import com.jaltalor.platform.loader.listenlist.ListenListLoader;
import com.jaltalor.platform.loader.listenlist.ListenListPresenter;
import com.jaltalor.platform.model.bean.custom.column.detail.ColumnInfo;
import com.jaltalor.platform.model.bean.custom.column.detail.ColumnPage;
import com.jaltalor.platform.model.bean.custom.column.detail.ColumnTrack;
import com.jaltalor.platform.model.bean.custom.listenlist.info.ListenListInfo;
import com.jaltalor.platform.model.bean.custom.pay.track.page.PaidTrackPage;
import com.jaltalor.platform.data.bean.net.category.subject.RecordCallbackItem;
import com.jaltalor.platform.data.bean.net.category.subject.SubjectAudio;
import com.jaltalor.platform.model.bean.xmly.FreeAlbumDetail;
import com.jaltalor.platform.model.bean.xmly.album.Album;
import com.jaltalor.platform.model.bean.xmly.album.AlbumPrice;
import com.jaltalor.platform.model.bean.xmly.album.TrackAlbumInfo;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.sdk.AlbumCore;
import com.jaltalor.platform.sdk.XmlyAlbum;
import com.jaltalor.platform.sdk.XmlyRequest;
import com.jaltalor.platform.sdk.XmlyResource;
import com.jaltalor.platform.sdk.XmlyTrack;
import com.jaltalor.platform.sdk.exception.JaltalorException;
import com.jaltalor.platform.utils.Converter;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.rxcore.common.SimpleSubscriptionEnable;

import java.util.ArrayList;
import java.util.List;

/**
 * @instruction 获取专辑详情
 */

public class AlbumDetailRequest implements XmlyRequest {
    /**
     * Receives every success and failure from all five chains; the static callbacks reach it
     * through getAlbumDetailPage.
     */
    private final XmlyResource.AlbumDetailPage albumDetailPage;
    /**
     * Passed to every loader and presenter created here, including the track loaders started only
     * after the album info arrives, so one cancel() reaches all of them.
     */
    private final SimpleSubscriptionEnable subscription;

    public AlbumDetailRequest(XmlyResource.AlbumDetailPage albumDetailPage) {
        this.albumDetailPage = albumDetailPage;
        this.subscription = new SimpleSubscriptionEnable();
    }

    @Override
    public void cancel() {
        subscription.removeSubscription();
    }

    /**
     * albumCore is stored before dispatch because the 8193 chain's AlbumCoreMapper reads it back
     * through getAlbumCore when its result arrives. Returns this so the caller can cancel. For any
     * other type it returns null, starts no load, and the page gets no callback.
     */
    public XmlyRequest request(AlbumCore albumCore) {
        this.albumCore = albumCore;
        switch (albumCore.getType()) {
            // These types match what the mappers write: 4097 by SubscribedAlbumMapper and by
            // PaidAlbumMapper for unpaid albums, 4098 by PaidAlbumMapper for paid ones, 12289 by
            // AlbumMapper and 16385 by AlbumInfoMapper. 8193 is kept on its result by
            // AlbumCoreMapper, which copies the incoming AlbumCore.
            case 4097: {
                // The load methods are static and get this request passed in, reaching its fields
                // through the public accessors below.
                loadFreeAlbum(albumCore.getAlbumId(), this);
                break;
            }
            case 4098: {
                loadPaidAlbum(albumCore.getAlbumId(), this);
                break;
            }
            case 8193: {
                loadTrackList(albumCore.getAlbumId(), this);
                break;
            }
            case 12289: {
                loadAlbumDetail(albumCore.getAlbumId(), this);
                break;
            }
            case 16385: {
                loadAlbumPage(albumCore.getAlbumId(), this);
                break;
            }
            default: {
                return null;
            }
        }
        return this;
    }

    /**
     * A single ColumnLoader callback returns both the column info and its first page of tracks, so
     * the album and the track list are built from the same result. The album total comes from
     * columnPage.getTotalCount(), and each track falls back to the column cover when it has none.
     */
    private static void loadAlbumDetail(final String albumId, final AlbumDetailRequest albumRequest) {
        final ColumnLoader loader = new ColumnLoader(albumRequest.subscription, null);
        loader.setCallback(new ColumnLoader.Callback() {
            @Override
            public void onColumnLoaded(ColumnInfo columnInfo, ColumnPage columnPage) {
                XmlyAlbum albumBean = new AlbumMapper(columnPage.getTotalCount()).convert(columnInfo);
                ArrayList<XmlyTrack> trackList = ListConverter.convertList(new AlbumTrackMapper(columnInfo), columnPage.getTracks());
                // Each run calls loadNextPage on the same ColumnLoader that produced this page.
                Runnable loadMore = new Runnable() {
                    @Override
                    public void run() {
                        loader.loadNextPage();
                    }
                };
                // Page numbers pass through unchanged from ColumnPage; for example, totalCount 45,
                // totalPage 3 and currentPage 1 become TrackPageInfo(45, 3, 1, loadMore).
                TrackPageInfo pageInfo = new TrackPageInfo(columnPage.getTotalCount(), columnPage.getTotalPage(), columnPage.getCurrentPage(), loadMore);
                AlbumDetailRequest.getAlbumDetailPage(albumRequest).onPageSuccess(albumBean, trackList, pageInfo);
            }

            @Override
            public void onColumnFailure(String errorMsg) {
                AlbumDetailRequest.getAlbumDetailPage(albumRequest).onPageFailure(new JaltalorException(errorMsg));
            }
        });
        // load() comes last, after the callback and the column id are set.
        loader.setColumnId(albumId);
        loader.load();
    }

    /**
     * Written by request() on every call, even for unknown types; only the 8193 chain reads it,
     * through getAlbumCore.
     */
    private AlbumCore albumCore;
    /**
     * AlbumRequest returns one RecordCallbackItem that carries both the album fields and its whole
     * audio list. AlbumCoreMapper builds the album with the requesting AlbumCore, and
     * TrackWithAlbumMapper gives every track that album's name and id.
     */
    private static void loadTrackList(final String albumId, final AlbumDetailRequest albumRequest) {
        AlbumRequest albumRequester = new AlbumRequest(albumRequest.subscription, new AlbumCallback() {
            @Override
            public boolean onSubjectLoaded(RecordCallbackItem recordCallbackItem) {
                XmlyAlbum albumBean = new AlbumCoreMapper(getAlbumCore(albumRequest)).convert(recordCallbackItem);
                ArrayList<XmlyTrack> trackList = ListConverter.convertList(new TrackWithAlbumMapper(albumBean.getAlbumName(), albumBean.getAlbumId()), recordCallbackItem.getAudios());
                Runnable loadMore = new Runnable() {
                    @Override
                    public void run() {
                    }
                };
                // The whole audio list is reported as page 1 of 1, with a total equal to its size,
                // or 0 when getAudios() is null; for example, 12 audios give TrackPageInfo(12, 1,
                // 1, loadMore).
                TrackPageInfo pageInfo = new TrackPageInfo(recordCallbackItem.getAudios() == null ? 0 : recordCallbackItem.getAudios().size(), 1, 1, loadMore);
                AlbumDetailRequest.getAlbumDetailPage(albumRequest).onPageSuccess(albumBean, trackList, pageInfo);
                return true;
            }

            @Override
            public void onAlbumsLoaded(List records) {
            }

            @Override
            public void onLoadFailed(String errorMsg) {
                AlbumDetailRequest.getAlbumDetailPage(albumRequest).onPageFailure(new JaltalorException(errorMsg));
            }
        });
        albumRequester.setId(albumId);
        albumRequester.load();
    }

    /**
     * Runs in two steps. ListenListPresenter fetches the list info, and only on success is a
     * ListenListLoader created and started for the tracks with the same id. A failure in the first
     * step means no track loader exists.
     */
    private static void loadAlbumPage(final String albumId, final AlbumDetailRequest albumRequest) {
        ListenListPresenter albumPresenter = new ListenListPresenter(albumRequest.subscription, new ListenListPresenter.ListenListView() {
            @Override
            public void onListenListLoaded(ListenListInfo listenListInfo) {
                // Built with a total of 0 because the total is unknown before the first track
                // page. onTracksLoaded writes totalItems into this same instance on each page, so
                // every onPageSuccess call passes this one shared album with the latest total.
                final XmlyAlbum albumBean = new AlbumInfoMapper(0).convert(listenListInfo);
                final ListenListLoader trackListLoader = new ListenListLoader(getSubscription(albumRequest), null);
                trackListLoader.setCallback(new ListenListLoader.ListenListLoaderCallback<Track>() {
                    @Override
                    public void onTracksLoaded(List<Track> tracks, int page, int totalPage, int totalItems) {
                        albumBean.setTotalTracks(totalItems);
                        ArrayList<XmlyTrack> trackList = ListConverter.convertList(new TrackMapper(false), tracks);
                        Runnable loadMore = new Runnable() {
                            @Override
                            public void run() {
                                trackListLoader.loadNextPage();
                            }
                        };
                        // The arguments go in as totalItems, totalPage, page, which is not the
                        // order onTracksLoaded receives them in (page, totalPage, totalItems).
                        TrackPageInfo pageInfo = new TrackPageInfo(totalItems, totalPage, page, loadMore);
                        AlbumDetailRequest.getAlbumDetailPage(albumRequest).onPageSuccess(albumBean, trackList, pageInfo);
                    }

                    @Override
                    public void onTracksFailure(String errorMsg) {
                        AlbumDetailRequest.getAlbumDetailPage(albumRequest).onPageFailure(new JaltalorException(errorMsg));
                    }
                });
                trackListLoader.setListId(albumId);
                trackListLoader.load();
            }

            @Override
            public void onListenListFailure(String errorMsg) {
                // A failure in either step reaches the page as an JaltalorException with
                // CODE_DEFAULT.
                AlbumDetailRequest.getAlbumDetailPage(albumRequest).onPageFailure(new JaltalorException(errorMsg));
            }
        });
        albumPresenter.setListId(albumId);
        albumPresenter.load();
    }

    /**
     * AlbumDetailPresenter returns the album and one page of tracks together in a FreeAlbumDetail.
     * Tracks go through TrackMapper(false), so none is marked as needing payment. loadMore calls
     * loadNextPage on the same presenter.
     */
    private static void loadFreeAlbum(final String albumId, final AlbumDetailRequest albumRequest) {
        final AlbumDetailPresenter albumLoader = new AlbumDetailPresenter(albumRequest.subscription, null);
        albumLoader.setView(new AlbumDetailView() {
            @Override
            public void onAlbumLoaded(FreeAlbumDetail albumDetail) {
                XmlyAlbum albumBean = new SubscribedAlbumMapper().convert(albumDetail);
                ArrayList<XmlyTrack> trackList = ListConverter.convertList(new TrackMapper(false), albumDetail.getTracks());
                Runnable loadMore = new Runnable() {
                    @Override
                    public void run() {
                        albumLoader.loadNextPage();
                    }
                };
                TrackPageInfo pageInfo = new TrackPageInfo(albumDetail.getTotalCount(), albumDetail.getTotalPage(), albumDetail.getCurrentPage(), loadMore);
                AlbumDetailRequest.getAlbumDetailPage(albumRequest).onPageSuccess(albumBean, trackList, pageInfo);
            }

            @Override
            public void onAlbumMoreLoaded(FreeAlbumDetail albumDetail) {
                // Later pages take the same path as the first. The page therefore receives a
                // freshly converted XmlyAlbum and only the new page's tracks, not an accumulated
                // list.
                onAlbumLoaded(albumDetail);
            }

            @Override
            public void onAlbumFailure(String errorMsg) {
                AlbumDetailRequest.getAlbumDetailPage(albumRequest).onPageFailure(new JaltalorException(errorMsg));
            }

            @Override
            public void onNoMoreData() {
            }
        });
        albumLoader.setAlbumId(albumId);
        albumLoader.load();
    }

    /**
     * Runs in two steps. PaidAlbumLoader fetches the album; on success its XmlyAlbum receives a
     * PayInfo, and a PaidTrackLoader is started for the tracks. A failure in the first step
     * reaches the page wrapped in a JaltalorException, and no track loader is created.
     */
    private static void loadPaidAlbum(final String albumId, final AlbumDetailRequest albumRequest) {
        PaidAlbumLoader albumLoader = new PaidAlbumLoader(albumRequest.subscription, new PaidAlbumLoader.Callback() {
            @Override
            public void onPaidAlbumFailure(String errorMsg) {
                AlbumDetailRequest.getAlbumDetailPage(albumRequest).onPageFailure(new JaltalorException(errorMsg));
            }

            @Override
            public void onPaidAlbumLoaded(final Album albumDetail) {
                // This one albumBean, with its PayInfo, is reused in every onPageSuccess call for
                // this album's track pages.
                final XmlyAlbum albumBean = new PaidAlbumMapper().convert(albumDetail);
                albumBean.setPayInfo(buildPayInfo(albumDetail));
                final PaidTrackLoader payLoader = new PaidTrackLoader(getSubscription(albumRequest), null);
                payLoader.setCallback(new PaidTrackLoader.Callback() {
                    @Override
                    public void onPaidTracksLoaded(PaidTrackPage payTrackPage) {
                        // TrackMapper receives albumDetail.isPaid(). For a paid album, each track
                        // whose isFree() is false is marked shouldPaid; for an unpaid album, no
                        // track is.
                        ArrayList<XmlyTrack> trackList = ListConverter.convertList(new TrackMapper(albumDetail.isPaid()), payTrackPage.getTracks());
                        Runnable loadMore = new Runnable() {
                            @Override
                            public void run() {
                                payLoader.loadNextPage();
                            }
                        };
                        TrackPageInfo pageInfo = new TrackPageInfo(payTrackPage.getTotalCount(), payTrackPage.getTotalPage(), payTrackPage.getCurrentPage(), loadMore);
                        AlbumDetailRequest.getAlbumDetailPage(albumRequest).onPageSuccess(albumBean, trackList, pageInfo);
                    }

                    @Override
                    public void onPaidTracksFailure(Exception e) {
                        // Passed through as is, unlike the other paths, which wrap a message in an
                        // JaltalorException.
                        AlbumDetailRequest.getAlbumDetailPage(albumRequest).onPageFailure(e);
                    }
                });
                payLoader.setAlbumId(albumId);
                payLoader.load();
            }

            // Copies the album's rich intro and free track ids into a new PayInfo, then adds price
            // fields as described below.
            private XmlyAlbum.PayInfo buildPayInfo(Album albumDetail) {
                XmlyAlbum.PayInfo payInfo = new XmlyAlbum.PayInfo();
                payInfo.setAlbumRichIntro(albumDetail.getRichIntro());
                payInfo.setFreeTrackIds(albumDetail.getFreeTrackIds());
                // Only the first price type is used. When DensityUtil.isEmpty reports the list
                // empty, the PayInfo carries no price type.
                if (!DensityUtil.isEmpty(albumDetail.getPriceTypeInfos())) {
                    // The element is cast to AlbumPrice, so an entry of any other type would throw
                    // ClassCastException here.
                    AlbumPrice priceInfo = (AlbumPrice) albumDetail.getPriceTypeInfos().get(0);
                    XmlyAlbum.PriceType priceType = new XmlyAlbum.PriceType();
                    priceType.setPriceType(priceInfo.getPriceType());
                    priceType.setPrice(priceInfo.getPrice());
                    priceType.setDiscountedPrice(priceInfo.getDiscountedPrice());
                    priceType.setPriceUnit(priceInfo.getPriceUnit());
                    payInfo.setPriceType(priceType);
                }
                return payInfo;
            }
        });
        // Unlike the other chains, the id goes directly into load(albumId) rather than through a
        // setter.
        albumLoader.load(albumId);
    }

    /**
     * This accessor and the two below let the static load methods and their anonymous callbacks
     * reach this request's private fields.
     */
    public static SimpleSubscriptionEnable getSubscription(AlbumDetailRequest albumRequest) {
        return albumRequest.subscription;
    }

    /**
     * Target of every onPageSuccess and onPageFailure call in this file.
     */
    public static XmlyResource.AlbumDetailPage getAlbumDetailPage(AlbumDetailRequest albumRequest) {
        return albumRequest.albumDetailPage;
    }


    /**
     * Returns what request() last stored, or null if request() has not run.
     */
    public static AlbumCore getAlbumCore(AlbumDetailRequest albumRequest) {
        return albumRequest.albumCore;
    }

    /**
     * Builds the album for the 8193 chain from a RecordCallbackItem, carrying the caller's
     * AlbumCore unchanged so that reloading the result takes the same route. The total is the
     * audio count, or 0 when the list is null. The payment and subscribe flags are always false.
     */
    public static class AlbumCoreMapper implements Converter<RecordCallbackItem, XmlyAlbum> {

        private AlbumCore albumCore;//此专辑加载的类型

        public AlbumCoreMapper(AlbumCore albumCore) {
            this.albumCore = albumCore;
        }
        @Override
        public XmlyAlbum convert(RecordCallbackItem recordCallbackItem) {
            XmlyAlbum albumBean = new XmlyAlbum();
            albumBean.setAlbumId(String.valueOf(recordCallbackItem.getId()));
            albumBean.setAlbumName(recordCallbackItem.getTitle());
            albumBean.setAlbumImgUrl(recordCallbackItem.getCoverUrl());
            albumBean.setTotalTracks(recordCallbackItem.getAudios() == null ? 0 : recordCallbackItem.getAudios().size());
            albumBean.setShouldPaid(false);
            albumBean.setAlbumCore(albumCore);
            albumBean.setShouldSubscribe(false);
            albumBean.setPlayCount(DensityUtil.toLong(recordCallbackItem.getPlayCount()));
            albumBean.setAnnouncerName(recordCallbackItem.getAnnouncerName());
            albumBean.setAlbumIntro(recordCallbackItem.getIntro());
            return albumBean;
        }
    }

    /**
     * Maps a FreeAlbumDetail to an album with type 4097 that is never marked for payment and is
     * always subscribable. The track total comes from getTotalCount().
     */
    public static class SubscribedAlbumMapper implements Converter<FreeAlbumDetail, XmlyAlbum> {

        @Override
        public XmlyAlbum convert(FreeAlbumDetail albumDetail) {
            final XmlyAlbum albumBean = new XmlyAlbum();
            albumBean.setAlbumId(String.valueOf(albumDetail.getAlbumId()));
            albumBean.setAlbumName(albumDetail.getAlbumTitle());
            albumBean.setAlbumImgUrl(albumDetail.getCoverUrl());
            albumBean.setTotalTracks(albumDetail.getTotalCount());
            albumBean.setShouldPaid(false);
            albumBean.setAlbumCore(new AlbumCore(albumBean.getAlbumId(), 4097));
            albumBean.setShouldSubscribe(true);
            albumBean.setPlayCount(albumDetail.getPlayCount());
            albumBean.setAnnouncerName(albumDetail.getAnnouncerName());
            albumBean.setAlbumIntro(albumDetail.getIntro());
            return albumBean;
        }
    }

    /**
     * Also used by RelativeAlbumRequest. The AlbumCore type follows isPaid(): 4098 when true and
     * 4097 when false, so request() later routes paid albums to loadPaidAlbum and the rest to
     * loadFreeAlbum. The announcer name is null when getAnnouncer() is null.
     */
    public static class PaidAlbumMapper implements Converter<Album, XmlyAlbum> {

        @Override
        public XmlyAlbum convert(Album paidAlbum) {
            XmlyAlbum albumBean = new XmlyAlbum();
            albumBean.setAlbumId(String.valueOf(paidAlbum.getId()));
            albumBean.setAlbumName(paidAlbum.getTitle());
            albumBean.setAlbumImgUrl(paidAlbum.getCoverUrl());
            albumBean.setTotalTracks((int) paidAlbum.getIncludeTrackCount());
            albumBean.setShouldPaid(paidAlbum.isPaid());
            if (paidAlbum.isPaid()) {
                albumBean.setAlbumCore(new AlbumCore(albumBean.getAlbumId(), 4098));
            } else {
                albumBean.setAlbumCore(new AlbumCore(albumBean.getAlbumId(), 4097));
            }
            albumBean.setShouldSubscribe(true);
            albumBean.setPlayCount(paidAlbum.getPlayCount());
            albumBean.setAnnouncerName(paidAlbum.getAnnouncer() == null ? null : paidAlbum.getAnnouncer().getNickname());
            albumBean.setAlbumIntro(paidAlbum.getIntro());
            return albumBean;
        }
    }

    /**
     * Maps a listen list to an album with type 16385. The total is whatever the constructor
     * received, play count is always 0, and the payment and subscribe flags are false.
     */
    public static class AlbumInfoMapper implements Converter<ListenListInfo, XmlyAlbum> {
        private final int totalTracks;

        public AlbumInfoMapper(int totalTracks) {
            this.totalTracks = totalTracks;
        }

        @Override
        public XmlyAlbum convert(ListenListInfo listenListInfo) {
            XmlyAlbum albumBean = new XmlyAlbum();
            albumBean.setAlbumId(String.valueOf(listenListInfo.getId()));
            albumBean.setAlbumName(listenListInfo.getTitle());
            albumBean.setAlbumImgUrl(listenListInfo.getCoverUrl());
            albumBean.setTotalTracks(totalTracks);
            albumBean.setShouldPaid(false);
            albumBean.setAlbumCore(new AlbumCore(albumBean.getAlbumId(), 16385));
            albumBean.setShouldSubscribe(false);
            albumBean.setPlayCount(0);
            albumBean.setAnnouncerName(listenListInfo.getAnnouncerName());
            albumBean.setAlbumIntro(listenListInfo.getIntro());
            return albumBean;
        }
    }

    /**
     * Maps a column to an album with type 12289. The total is passed in from outside because the
     * caller takes it from the ColumnPage, not from ColumnInfo. Play count is always 0.
     */
    public static class AlbumMapper implements Converter<ColumnInfo, XmlyAlbum> {
        private final int totalTracks;

        public AlbumMapper(int totalTracks) {
            this.totalTracks = totalTracks;
        }

        @Override
        public XmlyAlbum convert(ColumnInfo columnInfo) {
            XmlyAlbum albumBean = new XmlyAlbum();
            albumBean.setAlbumId(String.valueOf(columnInfo.getId()));
            albumBean.setAlbumName(columnInfo.getTitle());
            albumBean.setAlbumImgUrl(columnInfo.getCoverUrl());
            albumBean.setTotalTracks(totalTracks);
            albumBean.setShouldPaid(false);
            albumBean.setAlbumCore(new AlbumCore(albumBean.getAlbumId(), 12289));
            albumBean.setShouldSubscribe(false);
            albumBean.setPlayCount(0L);
            albumBean.setAnnouncerName(columnInfo.getAuthor());
            albumBean.setAlbumIntro(columnInfo.getIntro());
            return albumBean;
        }
    }

    /**
     * Shared by the free, paid and listen-list chains. shouldPaid is true only when the
     * constructor flag is true and the track is not free; for example, flag true with isFree()
     * false gives true, while flag false always gives false.
     */
    public static class TrackMapper implements Converter<Track, XmlyTrack> {
        private boolean freeOnly;

        public TrackMapper(boolean freeOnly) {
            this.freeOnly = freeOnly;
        }

        @Override
        public XmlyTrack convert(Track track) {
            XmlyTrack trackBean = new XmlyTrack();
            trackBean.setId(String.valueOf(track.getId()));
            trackBean.setTitle(track.getTitle());
            trackBean.setArtist(track.getAnnouncer() == null ? null : track.getAnnouncer().getNickname());
            trackBean.setImgUrl(track.getCoverUrl());
            trackBean.setShouldPaid(freeOnly && !track.isFree());
            trackBean.setDuration(track.getDuration());
            trackBean.setPlayCount(track.getPlayCount());
            trackBean.setSize((int) track.getDownloadSize());
            // The album id and title stay unset when the track has no album reference.
            TrackAlbumInfo albumRef = track.getAlbum();
            if (albumRef != null) {
                trackBean.setAlbumId(String.valueOf(albumRef.getAlbumId()));
                trackBean.setAlbumTitle(albumRef.getAlbumTitle());
            }
            return trackBean;
        }
    }

    /**
     * Maps column tracks. Each track takes the column's id and title as its album, and the column
     * cover when its own cover is null or empty. Size is always 0, and no track is marked for
     * payment.
     */
    public static class AlbumTrackMapper implements Converter<ColumnTrack, XmlyTrack> {
        private final ColumnInfo albumInfo;

        public AlbumTrackMapper(ColumnInfo albumInfo) {
            this.albumInfo = albumInfo;
        }

        @Override
        public XmlyTrack convert(ColumnTrack item) {
            XmlyTrack trackBean = new XmlyTrack();
            trackBean.setId(item.getId());
            trackBean.setTitle(item.getTitle());
            trackBean.setArtist(item.getAuthor());
            trackBean.setImgUrl(TextUtils.isEmpty(item.getCoverUrl()) ? albumInfo.getCoverUrl() : item.getCoverUrl());
            trackBean.setShouldPaid(false);
            trackBean.setDuration(item.getDuration());
            trackBean.setPlayCount(item.getPlayCount());
            trackBean.setSize(0);
            trackBean.setAlbumId(String.valueOf(albumInfo.getId()));
            trackBean.setAlbumTitle(albumInfo.getTitle());
            return trackBean;
        }
    }

    /**
     * Maps subject audios, stamping each with the album name and id given to the constructor. Note
     * the constructor takes the name first and the id second. Size is always 0, and no track is
     * marked for payment.
     */
    public static class TrackWithAlbumMapper implements Converter<SubjectAudio, XmlyTrack> {
        private final String albumName;
        private final String albumId;

        public TrackWithAlbumMapper(String albumName, String albumId) {
            this.albumId = albumId;
            this.albumName = albumName;
        }

        @Override
        public XmlyTrack convert(SubjectAudio audio) {
            XmlyTrack trackBean = new XmlyTrack();
            trackBean.setId(audio.getId());
            trackBean.setTitle(audio.getTitle());
            trackBean.setArtist(audio.getArtist());
            trackBean.setImgUrl(audio.getImgUrl());
            trackBean.setShouldPaid(false);
            trackBean.setDuration(audio.getDuration());
            trackBean.setPlayCount(audio.getPlayCount());
            trackBean.setSize(0);
            trackBean.setAlbumId(albumId);
            trackBean.setAlbumTitle(albumName);
            return trackBean;
        }
    }
}
