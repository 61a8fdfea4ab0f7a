/*
 * Shows a combined search result for a keyword: up to three tracks and up to three albums, each
 * group under a "more" header, with taps that play, push, open an album or open the full track or
 * album search. loadKeyword starts both loaders in parallel. Each listener adds its group and
 * marks its load finished, and the no-result view is shown only when both are finished and the
 * list is empty. setKeyword may arrive before the view exists, in which case onActivityCreated
 * loads the stored keyword, or after, in which case the list is cleared and both loads restart.
 * TagPlaylistHelper marks the list as playing when its tag equals the player's current URL.
 */
package com.jaltalor.platform.flavor.content;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.data.net.bean.album.Album;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.databinding.SearchResultFragmentBinding;
import com.jaltalor.platform.flavor.wifi.content.adapter.AdapterCallback;
import com.jaltalor.platform.flavor.wifi.adapter.PlayingItemAdapter;
import com.jaltalor.platform.flavor.wifi.push.TrackTypeHelper;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.presenter.search.AlbumSearchListener;
import com.jaltalor.platform.presenter.search.AlbumSearchLoader;
import com.jaltalor.platform.presenter.search.TrackSearchListener;
import com.jaltalor.platform.presenter.search.TrackSearchLoader;
import com.jaltalor.platform.ui.base.adapter.ListItem;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.ui.list.search.item.AlbumItem;
import com.jaltalor.platform.ui.list.search.item.MoreItem;
import com.jaltalor.platform.ui.list.search.item.TrackResultItem;
import com.jaltalor.platform.ui.page.search.BaseSearchFragment;
import com.jaltalor.platform.ui.search.SearchAlbumFragment;
import com.jaltalor.platform.ui.search.SearchFragment;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.converter.PlayableConverter;
import com.jaltalor.platform.util.playing.PlaylistHelper;

import java.util.List;

public class SearchResultFragment extends BaseSearchFragment<SearchResultFragmentBinding> implements AdapterCallback {
    /**
     * The full track list from the last success; only the first three are shown, but playTrack and
     * push use all of it.
     */
    private List<Track> tracks;
    private PlayingItemAdapter adapter;
    /**
     * Cleared by loadKeyword and set on completion or failure; the no-result check needs both to
     * be true.
     */
    private boolean isTrackLoaded = false;
    private boolean isAlbumLoaded = false;
    private TrackTypeHelper trackTypeHelper;
    private TrackSearchLoader trackSearchLoader;
    private AlbumSearchLoader albumSearchLoader;
    private TagPlaylistHelper tagHelper;

    private String keyword;

    private TrackSearchListener trackListener = new TrackSearchListener() {
        @Override
        public void onLoadSuccess(List<Track> list) {
            // Tracks always go to the top. If albums arrived first (header plus three items at 0
            // to 3), the track header is inserted at 0 and tracks at 1 to 3, pushing the albums to
            // 4 to 7. So a track row at position p maps to tracks index p - 1.
            tracks = list;
            int max = Math.min(3, list.size());
            if (max > 0) {
                if (adapter.getData().isEmpty()) {
                    adapter.add(new MoreItem("声音", 1));
                    for (int i = 0; i < max; i++) {
                        adapter.add(new TrackResultItem(list.get(i)));
                    }
                } else {
                    adapter.add(0, new MoreItem("声音", 1));
                    for (int i = 0, pos = 1; i < max; i++, pos++) {
                        adapter.add(pos, new TrackResultItem(list.get(i)));
                    }
                }
                adapter.notifyDataSetChanged();
            }
            // Shows no-result only if both loads are already flagged finished when this success
            // runs and neither group added anything.
            if (isAlbumLoaded && isTrackLoaded && adapter.getData().isEmpty()){
                Logger.log("searchTrackNavigator showAdapterView Track",max);
                showNoResult(keyword);
            }
        }

        @Override
        public void onLoadComplete() {
            isTrackLoaded = true;
            showContentView();
        }

        @Override
        public void onLoadMoreSuccess(List<Track> list) {
            //DO NOTHING
        }

        @Override
        public void onNoMoreData() {
            //DO NOTHING
        }

        @Override
        public void onLoadFailure(String message) {
            // A failure counts as finished so the other load's no-result check is not blocked.
            isTrackLoaded = true;
            showError(message);
        }


    };
    private AlbumSearchListener albumListener = new AlbumSearchListener() {
        @Override
        public void onLoadSuccess(List<Album> list) {
            // A null list is treated as empty, so no album header is added.
            int size = list == null ? 0 : list.size();
            int max = Math.min(3, size);
            if (max > 0) {
                // Albums are appended, so they stay below the track group however the two loads
                // interleave.
                adapter.add(new MoreItem("专辑", 2));
                for (int i = 0; i < max; i++) {
                    adapter.add(new AlbumItem(list.get(i)));
                }
                adapter.notifyDataSetChanged();
            }
            if (isAlbumLoaded && isTrackLoaded && adapter.getData().isEmpty()){
                Logger.log("searchTrackNavigator showAdapterView Album",size);
                showNoResult(keyword);
            }
        }

        @Override
        public void onLoadComplete() {
            isAlbumLoaded = true;
            showContentView();
        }

        @Override
        public void onLoadMoreSuccess(List<Album> list) {
            //DO NOTHING
        }

        @Override
        public void onNoMoreData() {
            //DO NOTHING
        }

        @Override
        public void onLoadFailure(String message) {
            isAlbumLoaded = true;
            showError(message);
        }
    };

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        return LoadingLayout.wrap(bindingView.recyclerView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tag joins the session time and the keyword with the same type byte that playTrack
        // gives PlayerExtra, so both produce matching tags.
        tagHelper = new TagPlaylistHelper(SearchTrackFragment.getSessionTime() + keyword, (byte) 2);
        trackSearchLoader = new TrackSearchLoader(this, trackListener);
        albumSearchLoader = new AlbumSearchLoader(this, albumListener);
        setupAdapter();
        // Loads only when setKeyword ran before the view was created; otherwise setKeyword starts
        // the load itself.
        if (keyword != null) {
            loadKeyword(keyword);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the shared player when the fragment is destroyed, ending playback started from
        // these results.
        FxPlayerManager.stopInstance();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tagHelper.release();
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_search_result;
    }

    private void setupAdapter() {
        adapter = new PlayingItemAdapter(getContext(), this);
        tagHelper.attach(adapter);
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bindingView.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<ListItem>() {
            @Override
            public void onItemClick(int position, View view, ListItem clicked) {
                // Track rows (type 2) are pushed with their index in tracks, and album rows (type
                // 3) open the album; header rows are ignored.
                int viewType = clicked.getType();
                switch (viewType) {
                    case 2:
                        setTracksAt(position - 1, tracks);
                        break;
                    case 3:
                        openAlbum(((AlbumItem) clicked).album);
                        break;
                }
            }
        });
        adapter.setOnChildClickListener(new ItemClickListener.ChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                // The category is the number the listener gave the MoreItem: 1 for the track
                // header, 2 for the album header.
                if (v.getId() == R.id.tv_more) {
                    int type = ((MoreItem) adapter.getItem(position)).category;
                    switch (type) {
                        case 1:
                            startFragment(SearchTrackFragment.newInstance(keyword));
                            break;
                        case 2:
                            startFragment(SearchAlbumFragment.newInstance(keyword));
                            break;
                    }
                } else if (v.getId() == R.id.iv_push) {
                    setTracksAt(position - 1, tracks);
                }
            }
        });
    }

    /**
     * The helper is created on first push and receives the whole track list with the index of the
     * chosen track.
     */
    public void setTracksAt(int offset, List<Track> tracks) {
        if (trackTypeHelper == null) {
            trackTypeHelper = new TrackTypeHelper();
        }
        trackTypeHelper.push(tracks, offset);
    }

    @Override
    public boolean playTrack(int position) {
        // tracks stays null until the first track search succeeds.
        if (tracks == null) return false;
        tagHelper.activate();
        FxPlayerManager player = FxPlayerManager.createInstance(getContext());
        PlayerExtra extra = new PlayerExtra(null, SearchTrackFragment.getSessionTime() + keyword, (byte) 2);
        // The same tag and index means this track is already current. Nothing is reloaded; it
        // pauses or resumes, and the result is true when it now plays.
        if (extra.getTag().equals(FxPlayerManager.getCurrentUrl()) && player.getCurrentIndex() == position) {
            return !player.togglePlay();
        }
        // Each track's URL comes from its play info when present, otherwise from its direct play
        // URL.
        List<Playable> playables = ListConverter.convert(new PlayableConverter(null) {
            @Override
            public String getUrl(String flag, Track t) {
                return t.getPlayInfo() != null ? t.getPlayInfo().getUrl() : t.getPlayUrl();
            }
        }, tracks);
        // The playlist is the full track list, not only the three shown rows.
        player.setPlaylist(playables, extra);
        player.play(position);
        return true;
    }

    private void openAlbum(Album album) {
        // Paid albums open the detail page with ID, title and cover; all others open the detail
        // fragment with ID and intro.
        if (album.isPaid()) {
            startFragment(AlbumDetailPage.newInstance(String.valueOf(album.getId()), album.getTitle(), album.getCoverUrl()));
        } else {
            startFragment(AlbumDetailFragment.newInstance(String.valueOf(album.getId()), album.getIntro()));
        }
    }

    private void startFragment(Fragment fragment) {
        // The keyboard is hidden only when the parent is a SearchFragment; navigation happens
        // either way.
        if (getParentFragment() instanceof SearchFragment) {
            ((SearchFragment) getParentFragment()).hideKeyboard();
        }
        FragmentNavigator.from(getActivity()).navigateTo(fragment);
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Before the view and loaders exist, the keyword is only stored for onActivityCreated.
        if (bindingView == null || albumSearchLoader == null) return;
        // Re-tagging first lets the helper compare against the new keyword's playlist tag before
        // the list reloads.
        tagHelper.setTag(SearchTrackFragment.getSessionTime() + this.keyword, (byte) 2);
        adapter.clear();
        adapter.notifyDataSetChanged();
        showLoading();
        loadKeyword(keyword);
    }

    private void loadKeyword(String key) {
        // Resetting both flags makes the no-result check wait for both new loads rather than reuse
        // earlier results.
        isTrackLoaded = false;
        isAlbumLoaded = false;
        trackSearchLoader.setKeyword(key).load();
        albumSearchLoader.setKeyword(key).load();
    }

    /**
     * 以关键字和类型生成的标签判断是否为当前播放列表
     */
    public static class TagPlaylistHelper extends PlaylistHelper {
        /**
         * Holds the combined value from PlayerExtra.getTag, the same form the player reports as
         * its current URL.
         */
        private String tag;

        public TagPlaylistHelper(String tag, byte type) {
            super(tag, type);
            setTag(tag, type);
        }

        @Override
        public boolean isCurrentPlaylist() {
            // A null tag never counts as the current playlist.
            String current = tag;
            if (current == null) {
                return false;
            }
            return current.equals(FxPlayerManager.getCurrentUrl());
        }

        public void setTag(String tag, byte type) {
            this.tag = PlayerExtra.getTag(tag, type);
            // The assignment stores the result in the inherited isCurrent, and the list refreshes
            // only when it is now the current playlist.
            if (isCurrent = isCurrentPlaylist()) {
                refresh();
            }
        }
    }
}
