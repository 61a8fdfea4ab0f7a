/*
 * Shows track search results for one key and plays them in the global player. onActivityCreated
 * reads the key, wires a TrackSearchLoader that reports back through the TrackSearchListener
 * methods, builds the PlaylistTracker and the list, and only then loads. showTracks replaces rows,
 * appendTracks adds a page, onLoadComplete ends paging, and showLoadError shows an error only
 * while the list is empty. A row tap plays through playTrack, and the push icon opens a reusable
 * TrackMoreMenu.
 */
package com.jaltalor.platform.flavor.content;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.common.widget.XRecyclerView;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.databinding.FragmentSearchTrackBinding;
import com.jaltalor.platform.flavor.wifi.content.adapter.PlayTrackHandler;
import com.jaltalor.platform.flavor.wifi.content.adapter.TrackListAdapter;
import com.jaltalor.platform.flavor.wifi.menu.TrackMoreMenu;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.presenter.search.TrackSearchListener;
import com.jaltalor.platform.presenter.search.TrackSearchLoader;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.platform.utils.converter.PlayableConverter;
import com.jaltalor.platform.utils.playlist.PlaylistTracker;

import java.util.List;

/**
 * 声音搜索结果
 */
public class SearchTrackFragment extends BaseFragment2<FragmentSearchTrackBinding> implements PlayTrackHandler, TrackSearchListener {

    /**
     * Static and shared by every instance; it is set on the first getSessionTime call and never
     * reset in this class. All searches in the process therefore share it, and with a value of
     * 1000 the key "rain" yields the id "1000rain".
     */
    private static long sessionStartTime;
    private PlaylistTracker dataHelper;
    private TrackListAdapter adapter;
    private String searchKey;
    private TrackSearchLoader presenter;
    private TrackMoreMenu morePanel;

    @Override
    public View attachSwipe(View contentView) {
        return createSwipeLayout(contentView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        searchKey = getArguments().getString("searchKey");
        presenter = new TrackSearchLoader(this, this);
        presenter.setSearchKey(searchKey);
        // Built from the same session-time-plus-key string and byte code 2 as the PlayerExtra in
        // playTrack, so both refer to the same playlist.
        dataHelper = new PlaylistTracker(getSessionTime() + searchKey, (byte) 2);
        initTitleBar();
        initRecyclerView();
        // Loading starts after initRecyclerView, because the listener callbacks write into
        // adapter.
        presenter.loadData();
    }

    public static SearchTrackFragment newInstance(String key) {
        SearchTrackFragment fragment = new SearchTrackFragment();
        Bundle args = new Bundle();
        args.putString("searchKey", key);
        fragment.setArguments(args);
        return fragment;
    }

    private void initTitleBar() {
        CommonTitleView.Config ca = CommonTitleView.createConfig("声音搜索结果");
        bindingView.titleView.applyConfig(ca);
        bindingView.titleView.setActivity(getActivity());
    }

    private void initRecyclerView() {
        adapter = new TrackListAdapter(getContext(), null, this);
        dataHelper.attachAdapter(adapter);
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The orientation value 1 is DividerItemDecoration.VERTICAL, which draws a divider between
        // stacked rows.
        bindingView.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        bindingView.recyclerView.setAdapter(adapter);
        // Pull-to-refresh is disabled; if onRefresh were triggered, it would restart from page 1,
        // and the result would replace the rows through showTracks.
        bindingView.recyclerView.setPullRefreshEnabled(false);
        bindingView.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.setPage(1);
                presenter.loadData();
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });

        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<Track>() {
            @Override
            public void onItemClick(int position, View itemView, Track entity) {
                // A row tap plays directly, and the returned state is ignored here.
                playTrack(position);
            }
        });
        adapter.setOnChildClickListener(new ItemClickListener.ChildClickListener() {
            @Override
            public void onChildClick(View childView, int position) {
                if (childView.getId() == R.id.iv_push)
                    showMoreMenu(position);
            }
        });
    }

    public void showMoreMenu(int position) {
        // Created on first use and reused for later taps.
        if (null == morePanel) {
            morePanel = new TrackMoreMenu();
        }
        morePanel.show(adapter.getData(), position);
    }

    /**
     * No null guard is needed because no album info is passed. The same tag and index toggle the
     * player, and any other case loads the current rows as a new playlist and plays the position.
     * It returns true when the track is left playing.
     */
    @Override
    public boolean playTrack(int position) {
        dataHelper.resetTraceId();    //重置当前的传单号
        FxPlayerManager fxPlayerManager = FxPlayerManager.createInstance(getContext());
        PlayerExtra playerExtra = new PlayerExtra(null,
                getSessionTime() + searchKey, (byte) 2);
        if (playerExtra.getTag().equals(FxPlayerManager.getCurrentTag())) {
            if (fxPlayerManager.getCurrentIndex() == position)
                return !fxPlayerManager.togglePlay();
            else {
                fxPlayerManager.setPlaylist(buildPlayList(), playerExtra);
                fxPlayerManager.play(position);
            }
        } else {
            fxPlayerManager.setPlaylist(buildPlayList(), playerExtra);
            fxPlayerManager.play(position);
        }
        return true;
    }

    /**
     * Takes the album name from the track's album object when present and otherwise from the
     * track's own album title.
     */
    private List<Playable> buildPlayList() {
        return ListConverter.convert(new PlayableConverter(null) {
            @Override
            public String getAlbumName(String defValue, Track track) {
                return track.getAlbum() != null ? track.getAlbum().getAlbumTitle() : track.getAlbumTitle();
            }
        }, adapter.getData());
    }

    @Override
    public void showTracks(List<Track> tracks) {
        // Replaces the rows with the first page, unlike appendTracks, which adds to them.
        adapter.clear();
        adapter.addAll(tracks);
        adapter.notifyDataSetChanged();
        bindingView.recyclerView.loadMoreComplete();
    }

    @Override
    public void appendTracks(List<Track> tracks) {
        bindingView.recyclerView.loadMoreComplete();
        adapter.addAll(tracks);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadComplete() {
        // Called when no pages remain, so the footer stops offering load-more.
        bindingView.recyclerView.loadMoreEnd();
    }

    @Override
    public void showLoadError(String error) {
        bindingView.recyclerView.loadMoreComplete();
        if (adapter.getData().isEmpty()) {
            showError(error);
        }
    }

    @Override
    public void showContent() {
        showContentView();
    }

    public static long getSessionTime() {
        // Zero means unset; the first call stores the current time and later calls return that
        // same value.
        if (sessionStartTime == 0) {
            sessionStartTime = System.currentTimeMillis();
        }
        return sessionStartTime;
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        return LoadingLayout.wrap(bindingView.recyclerView);
    }

    @Override
    public void onDestroy() {
        // Tells the player this page is going away before the base fragment tears down.
        FxPlayerManager.onPageDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataHelper.release();
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_search_track;
    }
}
