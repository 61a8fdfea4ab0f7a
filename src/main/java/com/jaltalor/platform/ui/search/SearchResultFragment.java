/*
 * Runs a track search and an album search for one keyword together and merges their first results
 * into one list, with up to three tracks and up to three albums, each group under a header row.
 * The two loaders report through trackListener and albumListener. These add rows to the shared
 * adapter, while the finish and failure callbacks set the done flags. The empty-result view
 * appears only once both flags are set and no row exists. Tapping a row plays a track or opens an
 * album, and tapping a header or download icon opens a full search page or queues a download.
 */
package com.jaltalor.platform.ui.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.databinding.FragmentSearchResultBinding;
import com.jaltalor.platform.download.DownloadManager;
import com.jaltalor.platform.data.api.album.entity.Album;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.presenter.search.AlbumSearchListener;
import com.jaltalor.platform.presenter.search.AlbumSearchLoader;
import com.jaltalor.platform.presenter.search.TrackSearchListener;
import com.jaltalor.platform.presenter.search.TrackSearchLoader;
import com.jaltalor.platform.ui.adapter.RecommendAdapter;
import com.jaltalor.platform.ui.adapter.item.search.AlbumItem;
import com.jaltalor.platform.ui.adapter.item.search.MoreItem;
import com.jaltalor.platform.ui.adapter.item.search.TrackItem;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ListItem;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener.ChildClickListener;
import com.jaltalor.platform.ui.album.AlbumDetailFragment;
import com.jaltalor.platform.ui.album2.BoughtAlbumFragment;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.ToastUtils;
import com.jaltalor.platform.utils.converter.PlayableConverter;

import java.util.List;

public class SearchResultFragment extends SearchBaseFragment<FragmentSearchResultBinding> {
    /**
     * Set when the track search finishes or fails and cleared by loadSearch; together with
     * albumDone it gates the empty-result check.
     */
    private boolean trackDone = false;
    private boolean albumDone = false;
    /**
     * Last keyword given to showEmptyMessage; it also opens the full search pages and forms part
     * of the playlist key.
     */
    private String keyword;
    private RecommendAdapter adapter;
    private TrackSearchLoader trackLoader;
    private AlbumSearchLoader albumLoader;
    /**
     * Whole first page of track results, not just the three rows shown; playTrack indexes into it.
     */
    private List<Track> tracks;

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_search_result;
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        return LoadingLayout.wrap(bindingView.recyclerView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both loaders must exist before any search runs; showEmptyMessage tests albumLoader to
        // tell whether this has happened yet.
        trackLoader = new TrackSearchLoader(this, trackListener);
        albumLoader = new AlbumSearchLoader(this, albumListener);
        setupList();
        // A keyword passed to showEmptyMessage before the views existed is only stored; the
        // search for it runs here.
        if (null != keyword) {
            loadSearch(keyword);
        }
    }

    /**
     * Both done flags are cleared before the loads start, so an empty-result check cannot pass on
     * flags left from an earlier keyword.
     */
    private void loadSearch(String key) {
        Logger.log("SearchResultFragment", "loadSearch");
        trackDone = false;
        albumDone = false;
        trackLoader.setKeyword(key).load();
        albumLoader.setKeyword(key).load();
    }

    private TrackSearchListener trackListener = new TrackSearchListener() {
        @Override
        public void onFirstPageLoaded(List<Track> tracks) {
            // The full page is kept even though at most three tracks are shown: for 10 results,
            // all 10 are stored and rows are added for the first 3.
            SearchResultFragment.this.tracks = tracks;
            int showTrack = tracks == null ? 0 : tracks.size();
            showTrack = Math.min(3, showTrack);
            if (showTrack > 0) {
                // If the album callback has already filled the list, the track header and rows are
                // inserted from index 0 so tracks stay above albums: with an album header and
                // three albums at 0 to 3, the track header goes to 0, tracks to 1 to 3, and the
                // albums shift to 4 to 7.
                if (adapter.getData().isEmpty()) {
                    adapter.add(new MoreItem("声音", 1));
                    for (int i = 0; i < showTrack; i++) {
                        adapter.add(new TrackItem(tracks.get(i)));
                    }
                } else {
                    adapter.add(0, new MoreItem("声音", 1));
                    for (int i = 0, position = 1; i < showTrack; i++, position++) {
                        adapter.add(position, new TrackItem(tracks.get(i)));
                    }
                }
                adapter.notifyDataSetChanged();
            }
            // Reports an empty result only if both searches were already marked done; the flags
            // are set in the finish and failure callbacks, not here.
            if (albumDone && trackDone && adapter.getData().isEmpty()) {
                Logger.log("searchTrackNavigator showAdapterView Track", showTrack);
                showEmptyResult(keyword);
            }
        }

        @Override
        public void onNextPageLoaded(List<Track> tracks) {

        }

        @Override
        public void onLoadFinished() {
            trackDone = true;
            showContentView();
        }

        @Override
        public void onNoMoreData() {

        }

        @Override
        public void onLoadFailed(String msg) {
            trackDone = true;
            showError(msg);
        }
    };

    private AlbumSearchListener albumListener = new AlbumSearchListener() {
        @Override
        public void onRefreshData(List<Album> albums) {
            // Album rows are appended, so they land after any track rows already present.
            int albumCount = albums == null ? 0 : albums.size();
            int showAlbum = Math.min(3, albumCount);
            if (showAlbum > 0) {
                adapter.add(new MoreItem("专辑", 2));
                for (int i = 0; i < showAlbum; i++) {
                    adapter.add(new AlbumItem(albums.get(i)));
                }
                adapter.notifyDataSetChanged();
            }
            if (albumDone && trackDone && adapter.getData().isEmpty()) {
                Logger.log("searchTrackNavigator showAdapterView Album", albumCount);
                showEmptyResult(keyword);
            }
        }

        @Override
        public void onMoreData(List<Album> albums) {

        }

        @Override
        public void onLoadSuccess() {
            albumDone = true;
            showContentView();
        }

        @Override
        public void onNoMoreData() {

        }

        @Override
        public void onLoadFailure(String msg) {
            albumDone = true;
            showError(msg);
        }
    };

    private void setupList() {
        adapter = new RecommendAdapter(getContext());
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bindingView.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<ListItem>() {
            @Override
            public void onItemClick(int position, View view, ListItem item) {
                // Type 3 rows are cast to AlbumItem; any other type, including header rows, falls
                // through with no action.
                switch (item.getItemType()) {
                    case 2:
                        // the track section starts with its header row
                        playTrack(position - 1);
                        break;
                    case 3:
                        Album album = ((AlbumItem) item).album;
                        openAlbum(album);
                        break;
                }
            }
        });
        adapter.setOnChildClickListener(new ChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Header rows carry their section in MoreItem.type: 1 opens the full track search
                // and 2 the full album search, both for the current keyword.
                if (view.getId() == R.id.tv_more) {
                    int more = ((MoreItem) adapter.getItem(position)).type;
                    switch (more) {
                        case 2:
                            showFragment(SearchAlbumFragment.newInstance(keyword));
                            break;
                        case 1:
                            showFragment(SearchTrackFragment.newInstance(keyword));
                            break;
                    }
                } else if (view.getId() == R.id.iv_download) {
                    Track track = ((TrackItem) adapter.getItem(position)).track;
                    Playable playable = new PlayableConverter(null).convert(track);
                    // An already-downloaded track is ignored; otherwise the row is marked and
                    // refreshed only when DownloadManager accepts the request.
                    if (adapter.isDownloaded(playable.getAlbumId(), playable.getId())) {
                        return;
                    }
                    if (DownloadManager.getInstance().download(playable, track)) {
                        adapter.markDownloaded(playable.getId());
                        adapter.notifyDataSetChanged();
                        ToastUtils.showRes(R.string.jaltalor_tip_download_list_added);
                    }
                }
            }
        });
    }

    private void openAlbum(Album album) {
        Fragment details;
        // Paid albums open the bought-album page with id, title and cover; others open the detail
        // page with the large cover. The id becomes a String by concatenation.
        if (album.isPaid()) {
            details = BoughtAlbumFragment.newInstance("" + album.getId(), album.getTitle(), album.getCoverUrl());
        } else {
            details = AlbumDetailFragment.newInstance("" + album.getId(), album.getCoverUrlLarge());
        }
        showFragment(details);
    }

    private void showFragment(Fragment fragment) {
        // The keyboard is hidden only when this fragment sits inside SearchFragment; navigation
        // then goes through the activity.
        if (getParentFragment() instanceof SearchFragment) {
            ((SearchFragment) getParentFragment()).hideKeyboard();
        }
        FragmentNavigator.from(getActivity()).navigateTo(fragment);
    }

    /**
     * Every track of the first page becomes the playlist, not only the three shown, and playback
     * starts at index.
     */
    private void playTrack(int index) {
        if (null == tracks) return;
        FxPlayerManager managerCompat = FxPlayerManager.createInstance(getContext());
        // Each Playable gets an order number counting up from 0 in list order. Its album id comes
        // from the nested album when present, else from the track itself.
        managerCompat.loadPlaylistWithExtra(ListConverter.convert(new PlayableConverter(null) {
            private int orderIndex = 0;

            @Override
            public String getAlbumId(String albumId, Track item) {
                return null != item.getAlbum() ? item.getAlbum().getId() : item.getAlbumId();
            }

            @Override
            public Playable convert(Track item) {
                Playable playable = super.convert(item);
                playable.setOrderNum(orderIndex++);
                return playable;
            }
        }, tracks),
                new PlayerExtra(null, SearchTrackFragment.getStartTime() + keyword, (byte) 2));
        managerCompat.playAt(index);
        FragmentNavigator.openPlayer(getActivity());
    }

    @Override
    public void showEmptyMessage(String key) {
        this.keyword = key;
        if (null != bindingView && null != albumLoader) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            showLoading();
            loadSearch(key);
        }
    }
}
