/*
 * Shows the full, paged track results for one keyword passed in the arguments. onActivityCreated
 * builds the loader, the AlbumRequest play cache and the list, then loads the first page. The
 * loader calls back into this fragment's TrackSearchListener methods, which replace or extend the
 * adapter's data and drive the list's load-more state. Tapping a row plays all loaded tracks from
 * that position, and the download icon queues one track.
 */
package com.jaltalor.platform.ui.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.common.widget.XRecyclerView;
import com.jaltalor.platform.databinding.FragmentSearchTrackBinding;
import com.jaltalor.platform.download.DownloadManager;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.presenter.search.TrackSearchListener;
import com.jaltalor.platform.presenter.search.TrackSearchLoader;
import com.jaltalor.platform.ui.adapter.TrackListAdapter;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener.ChildClickListener;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.platform.utils.ToastUtils;
import com.jaltalor.platform.utils.converter.PlayableConverter;
import com.jaltalor.platform.utils.playlist.AlbumRequest;

import java.util.List;

public class SearchTrackFragment extends BaseFragment2<FragmentSearchTrackBinding> implements TrackSearchListener {

    private String keyword;
    private TrackSearchLoader presenter;
    private TrackListAdapter adapter;
    /**
     * Created in onActivityCreated before setupRecyclerView attaches it to the adapter, and
     * released in onDestroyView.
     */
    private AlbumRequest playCache;
    /**
     * Process-wide value set lazily by getStartTime; zero means it is not yet set.
     */
    private static long startTime;

    private void setupTitle() {
        CommonTitleView.Config title = CommonTitleView.createConfig("声音搜索结果");
        bindingView.titleView.applyConfig(title);
        bindingView.titleView.setActivity(getActivity());
    }

    /**
     * Must run after playCache exists, because the new adapter is attached to it here.
     */
    private void setupRecyclerView() {
        adapterFactory = createAdapterFactory();
        adapter = adapterFactory.createAdapter(null);
        playCache.attach(adapter);
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bindingView.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        bindingView.recyclerView.setAdapter(adapter);
        bindingView.recyclerView.setPullRefreshEnabled(false);
        bindingView.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1; onFirstPageLoaded then clears and refills the list.
                presenter.setPage(1);
                presenter.load();
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<Track>() {
            @Override
            public void onItemClick(int position, View view, Track item) {
                // Notifies the play cache, then replaces the player's playlist with every loaded
                // track under the same key that playCache was created with.
                playCache.onPlayListChanged();
                FxPlayerManager managerCompat = FxPlayerManager.createInstance(getContext());
                managerCompat.loadPlaylistWithExtra(buildPlayables(), new PlayerExtra(null, getStartTime() + keyword, (byte) 2));
                managerCompat.playAt(position);
                FragmentNavigator.openPlayer(getActivity());
            }
        });
        adapterFactory.bindAdapter(adapter);
    }

    /**
     * Converts the adapter's current data in order, numbering each Playable from 0. The album id
     * comes from the nested album when present, else from the track.
     */
    private List<Playable> buildPlayables() {
        return ListConverter.convert(new PlayableConverter(null) {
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
        }, adapter.getData());
    }

    private AdapterFactory createAdapterFactory() {
        return new AdapterFactory() {
            @Override
            public TrackListAdapter createAdapter(String albumId) {
                return new TrackListAdapter(getContext(), albumId);
            }

            @Override
            public void bindAdapter(TrackListAdapter adapter) {
                adapter.setOnChildClickListener(new ChildClickListener() {
                    @Override
                    public void onChildClick(View view, int position) {
                        if (view.getId() == R.id.iv_download) {
                            // The download icon carries its Track as the view tag; a missing tag
                            // is ignored.
                            Track track = (Track) view.getTag();
                            if (null == track) return;
                            Playable playable = new PlayableConverter(null).convert(track);
                            if (adapter.isDownloaded(playable.getAlbumId(), playable.getId())) {
                                return;
                            }
                            // The id is marked and the toast shown only when DownloadManager
                            // accepts the request; known downloads have already returned.
                            if (DownloadManager.getInstance().download(playable, track)) {
                                adapter.addDownloadId(playable.getId());
                                adapter.notifyDataSetChanged();
                                ToastUtils.showRes(R.string.jaltalor_tip_download_list_added);
                            }
                        }
                    }
                });
            }
        };
    }

    private AdapterFactory adapterFactory;

    @Override
    public View attachSwipe(View contentView) {
        return createSwipeLayout(contentView);
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        return LoadingLayout.wrap(bindingView.recyclerView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new TrackSearchLoader(this, this);
        // Reads the keyword that newInstance stored under searchKey.
        keyword = getArguments().getString("searchKey");
        presenter.setKeyword(keyword);
        // The cache key is the shared start time followed by the keyword, the same key the item
        // click passes to the player.
        playCache = new AlbumRequest(getStartTime() + keyword, (byte) 2);
        setupTitle();
        setupRecyclerView();
        presenter.load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        playCache.release();
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_search_track;
    }

    @Override
    public void onLoadFinished() {
        showContentView();
    }

    @Override
    public void onNextPageLoaded(List<Track> tracks) {
        // Appends the next page and ends the load-more spinner.
        bindingView.recyclerView.loadMoreComplete();
        adapter.addAll(tracks);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFirstPageLoaded(List<Track> tracks) {
        // Rows from an earlier load are replaced, so a refresh starts from an empty list.
        adapter.clear();
        adapter.addAll(tracks);
        adapter.notifyDataSetChanged();
        bindingView.recyclerView.loadMoreComplete();
    }

    @Override
    public void onNoMoreData() {
        // Tells the list that no further pages exist.
        bindingView.recyclerView.loadMoreEnd();
    }

    public static SearchTrackFragment newInstance(String key) {

        SearchTrackFragment fragment = new SearchTrackFragment();
        Bundle args = new Bundle();
        args.putString("searchKey", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadFailed(String msg) {
        // Any failure stops the spinner, but the error view replaces the list only when nothing
        // has loaded yet; a failed later page leaves earlier rows visible.
        bindingView.recyclerView.loadMoreComplete();
        if (adapter.getData().isEmpty()) {
            showError(msg);
        }
    }

    /**
     * Sets the time on the first call and returns that same value afterwards, so every key built
     * in the process shares one prefix: with start time T, keyword rain yields T followed by rain.
     */
    public static long getStartTime() {
        if (0 == startTime) {
            startTime = System.currentTimeMillis();
        }
        return startTime;
    }

    /**
     * Separates creating the adapter from wiring its child-click listener; setupRecyclerView calls
     * createAdapter with a null album id and calls bindAdapter after the adapter is set on the
     * list.
     */
    public interface AdapterFactory {
        TrackListAdapter createAdapter(String albumId);

        void bindAdapter(TrackListAdapter adapter);
    }
}
