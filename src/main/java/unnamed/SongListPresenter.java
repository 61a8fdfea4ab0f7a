/*
 * Loads an album's tracks and resolves their play URLs before handing them to the view. loadData
 * queries the album detail. On success, that page's tracks are appended to the shared track list,
 * the album is shown, and a batch URL request is sent for that page's tracks. When the URLs arrive
 * they are set on those tracks, and the view receives the whole accumulated list. Each request is
 * kept so detach can cancel them all, and the latest page object drives loadNextPage.
 */
package unnamed;

import android.util.Log;

import com.jaltalor.platform.JaltalorPlatform;
import com.jaltalor.platform.sdk.AlbumCore;
import com.jaltalor.platform.sdk.XmlyAlbum;
import com.jaltalor.platform.sdk.XmlyAudioUrl;
import com.jaltalor.platform.sdk.XmlyPage;
import com.jaltalor.platform.sdk.XmlyRequest;
import com.jaltalor.platform.sdk.XmlyResource;
import com.jaltalor.platform.sdk.XmlyTrack;
import com.jaltalor.platform.sdk.burl.GetBurl;
import com.jaltalor.platform.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class SongListPresenter extends BasePresenter3<SongListView> implements AlbumPresenterContract {

    private static final String TAG = "SongListPresenter";

    /**
     * Grows with each album-detail and audio-URL request; detach cancels every entry.
     */
    private List<XmlyRequest> requests = new ArrayList<>();
    /**
     * Collects the tracks of every successful page, so the view gets all pages loaded so far, not
     * just the newest.
     */
    private List<XmlyTrack> tracks = new ArrayList<>();
    /**
     * Null until the first page succeeds, so loadNextPage does nothing before then.
     */
    private XmlyPage page;

    public SongListPresenter(SongListView songListView) {
        super(songListView);
    }

    @Override
    public void detach() {
        super.detach();

        // 取消掉之前的请求
        for (XmlyRequest request : requests) {
            // Covers both album-detail and batch-URL requests, since both kinds are added to the
            // list.
            request.cancel();
        }
    }

    @Override
    public void loadData(AlbumCore core) {
        XmlyRequest request = JaltalorPlatform.queryAlbumDetail(core, new AlbumDetailCallback());
        requests.add(request);
    }

    @Override
    public void loadNextPage() {
        if (page != null) {
            page.loadNextPage();
        }
    }

    private class AlbumDetailCallback implements XmlyResource.AlbumDetailPage {

        @Override
        public void onPageFailure(Exception e) {
            e.printStackTrace();

            Log.v(TAG, "onPageFailure");

            if (view != null) {
                // A null track list is how the view is told that loading failed.
                view.updateTracks(null);
            }
        }

        @Override
        public void onPageSuccess(XmlyAlbum album, List<XmlyTrack> tracks, XmlyPage page) {
            Log.d(TAG, "onPageSuccess: tracks : " + JsonUtils.toJson(tracks));
            Log.d(TAG, "onPageSuccess: album : " + JsonUtils.toJson(album));

            // These are appended before their URLs exist; assignUrls later sets URLs on these same
            // object references, so this list sees them.
            SongListPresenter.this.tracks.addAll(tracks);

            // 更新专辑信息
            if (view != null) {
                view.updateAlbum(album);
            }


            // 发起查询音频播放地址的请求
            AudioUrlCallback audioUrlCallback =
                    new AudioUrlCallback(tracks);

            // Ids go in the same order as the tracks, and the paid flag comes from the album.
            XmlyRequest batchAudioUrl = JaltalorPlatform.getBatchAudioUrl(getTrackIds(tracks),
                    album.isShouldPaid(),
                    GetBurl.PlayDeviceType.Phone,
                    null, "11495_00_100495",
                    audioUrlCallback);
            requests.add(batchAudioUrl);

            // Replaces any earlier page, so the next loadNextPage continues from the newest page.
            SongListPresenter.this.page = page;
        }

        private String[] getTrackIds(List<XmlyTrack> tracks) {
            // The array has the same length and order as the list; an empty list gives an empty
            // array.
            String[] ids = new String[tracks.size()];

            for (int i = 0; i < tracks.size(); i++) {
                XmlyTrack xmlyTrack = tracks.get(i);
                ids[i] = xmlyTrack.getId();
            }

            return ids;
        }

        /**
         * 为track赋予播放url
         */
        private void assignUrls(List<XmlyTrack> tracks, List<XmlyAudioUrl> xmlyAudioUrls) {
            // Compares every track with every URL. A track with no match keeps its current url,
            // and if two URLs share an id the later one wins. For example, with tracks A and B and
            // URLs only for B, only B gets a url.
            for (XmlyTrack xmlyTrack : tracks) {
                for (XmlyAudioUrl xmlyAudioUrl : xmlyAudioUrls) {
                    if (xmlyTrack.getId().equals(xmlyAudioUrl.getId())) {
                        xmlyTrack.setUrl(xmlyAudioUrl.getPlayUrl());
                    }
                }
            }
        }

        private class AudioUrlCallback implements GetBurl.BatchAudioUrlCallback {

            /**
             * Only this page's tracks, which shadows the presenter's accumulated list of the same
             * name.
             */
            private final List<XmlyTrack> tracks;

            public AudioUrlCallback(List<XmlyTrack> tracks) {
                this.tracks = tracks;
            }

            @Override
            public void onBatchAudioUrlFailure(Exception e) {
                e.printStackTrace();

                Log.v(TAG, "onBatchAudioUrlFailure");

                if (view != null) {
                    // A URL failure on any page sends null, even though tracks from earlier pages
                    // stay in the list.
                    view.updateTracks(null);
                }
            }

            @Override
            public void onBatchAudioUrlSuccess(List<XmlyAudioUrl> xmlyAudioUrls) {

                Log.v(TAG, "onBatchAudioUrlSuccess ：" + JsonUtils.toJson(xmlyAudioUrls));

                // Sets URLs only on this page's tracks; the view then receives the full list,
                // which holds these same objects plus those of earlier pages.
                assignUrls(tracks, xmlyAudioUrls);

                if (view != null) {
                    view.updateTracks(SongListPresenter.this.tracks);
                }
            }

        }
    }
}
