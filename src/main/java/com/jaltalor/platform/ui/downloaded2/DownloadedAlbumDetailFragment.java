/*
 * Shows one downloaded album: a header with the cover, a blurred copy of the cover behind it and
 * the downloaded count, above a list of the album's downloaded tracks. onActivityCreated builds
 * the adapter first, then reads the album from the download database off the main thread. When the
 * album arrives, that callback fills the header and starts a second background query for the
 * tracks. Tapping a track loads the whole list into the player as a playlist and starts at that
 * position. The delete button removes the track from the database, the download manager and the
 * list, but refuses the track currently playing.
 */
package com.jaltalor.platform.ui.downloaded2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaltalor.imagecore.ImageLoader;
import com.jaltalor.platform.R;
import com.jaltalor.platform.binding.DownloadedAlbumBinding;
import com.jaltalor.platform.common.utils.StatusBarUtils;
import com.jaltalor.platform.database.download.entity.Album;
import com.jaltalor.platform.database.download.entity.DownloadedTrack;
import com.jaltalor.platform.download.DownloadManager;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.sdk.event.AnalyticsEvent;
import com.jaltalor.platform.sdk.event.AnalyticsManager;
import com.jaltalor.platform.ui.adapter.DownloadedAlbumAdapter;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.ui.channel.BaseHeaderFragment;
import com.jaltalor.platform.ui.util.AsyncTaskRunner;
import com.jaltalor.platform.ui.image.ImageLoader2;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.ListConverter;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.OnViewClickListener;
import com.jaltalor.platform.utils.ToastUtils;
import com.jaltalor.platform.utils.convert.DownloadedTrackConverter;
import com.jaltalor.platform.utils.playlist.AlbumRequest;
import com.jaltalor.platform.utils.factory.FragmentFactory;
import com.jaltalor.rxcore.functions.Action1;
import com.jaltalor.rxcore.functions.Func1;

import java.util.List;

/**
 * Description:专辑页
 */
public class DownloadedAlbumDetailFragment extends BaseHeaderFragment<DownloadedAlbumBinding> {


    /**
     * Database id of the album, read from the "_id" argument that newInstance stores; it is also
     * passed as a string to the album request and the player extra.
     */
    private int albumId;
    /**
     * Stays null until the album query in onActivityCreated returns; getTitle checks for null, and
     * refreshHeader and reloadTracks are called only from that query's callback.
     */
    private Album album;
    /**
     * Created in onActivityCreated and released in onDestroyView; the adapter is attached to it,
     * and it is told about track clicks and asked about play state.
     */
    private AlbumRequest albumRequest;
    /**
     * Moment loading started, used by reloadTracks to keep the loading state for at least 300 ms.
     */
    private long loadStartTime;
    private DownloadedAlbumAdapter adapter;

    /**
     * Added to the DownloadManager in onActivityCreated and removed in onDestroyView, so each add
     * has a matching remove; its body overrides nothing.
     */
    public DownloadManager.DownloadListener dataListener = new DownloadManager.DownloadListener() {


    };

    /**
     * Converts the adapter's current tracks, in list order, with a converter bound to the loaded
     * album, so a list position is also a playlist index.
     */
    private List<Playable> createPlaylist() {
        return ListConverter.toPlayables(new DownloadedTrackConverter(album), adapter.getData());
    }

    @Override
    public View attachSwipe(View view) {
        return createSwipeLayout(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideLoading();
        loadStartTime = System.currentTimeMillis();
        // getArguments() is non-null only when the fragment was built with arguments, as
        // newInstance does; a missing key yields 0.
        albumId = getArguments().getInt("_id");
        albumRequest = new AlbumRequest(String.valueOf(albumId), (byte) 3);
        // The album read runs in the background; its callback sets album before refreshHeader and
        // reloadTracks, which both read it.
        AsyncTaskRunner.run(new Func1<Void, Album>() {
            @Override
            public Album call(Void param) {
                return DownloadManager.getInstance().getDbController().queryAlbum(albumId);
            }
        }, new Action1<Album>() {
            @Override
            public void call(Album data) {
                album = data;
                refreshHeader();
                reloadTracks();
            }
        });
        // Runs before the album query returns, so the adapter already exists when reloadTracks
        // hands it data.
        computeSlideDistance();
        DownloadManager.getInstance().addListener(dataListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the request created in onActivityCreated; the listener removal after it undoes
        // the add made there.
        albumRequest.release();
        DownloadManager.getInstance().removeListener(dataListener);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.jaltalor_fragment_downloaded_album_detail_header;
    }

    @Override
    public String getTitle() {
        // Returns the cover URL, or null before the album loads; refreshHeader passes this value
        // to setupHeader.
        return album != null ? album.getCoverUrl() : null;
    }

    @Override
    public ViewGroup getHeaderContainer() {
        return headerBinding.layoutHeader;
    }

    private void refreshHeader() {
        setupHeader(getTitle(), getHeaderContainer());
        headerBinding.tvTitle.setText(album.getTitle());
        showDownloadedCount(album.getDownloadedCount());
        headerBinding.btnAlbumDetail.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                Fragment albumFragment;
                // An album whose pay type equals this literal opens the paid album page, which
                // also gets the title; any other value, null included, opens the regular album
                // page.
                if ("ximalayaPay".equals(album.getPayType())) {
                    albumFragment = FragmentFactory.getInstance().createPayAlbumFragment(getActivity(), album.getAlbumId(), album.getCoverUrl(), album.getTitle());
                } else {
                    albumFragment = FragmentFactory.getInstance().createAlbumFragment(getActivity(), album.getAlbumId(), album.getCoverUrl());
                }
                FragmentNavigator.from(getActivity()).navigateTo(albumFragment);
            }
        });

        titleBar.titleView.setTitle(album.getTitle());
        titleBar.titleView.setTitleAlpha(0);
        // set margin
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headerBinding.ivCover.getLayoutParams();
        // Pushes the cover down by the status bar height so it starts below the status bar.
        params.setMargins(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);

        loadHeaderImage(album.getCoverUrl());
    }

    /**
     * Creates the track adapter, attaches it to the album request and the recycler view, and turns
     * off pull refresh and load more because the list comes whole from local storage. It also
     * wires the row and delete-button clicks.
     */
    private void computeSlideDistance() {
        adapter = new DownloadedAlbumAdapter(getContext());
        albumRequest.attach(adapter);
        headerRecyclerView.setAdapter(adapter);
        headerRecyclerView.setPullRefreshEnabled(false);
        headerRecyclerView.setLoadingMoreEnabled(false);
        //点击整个条目
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<DownloadedTrack>() {
            @Override
            public void onItemClick(int position, View view, DownloadedTrack track) {
                // Reports the click to the request, reloads the full list as the playlist starting
                // at this position, and then opens the player screen.
                albumRequest.onTrackClick();
                updateTitleAlpha(position);
                FragmentNavigator.openPlayer(getActivity());
            }
        });
        //点击条目的删除按钮
        adapter.setOnChildClickListener(new ItemClickListener.ChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    DownloadedTrack track = adapter.getItem(position);
                    // A track whose URL equals the current playable's URL gets a toast and is not
                    // deleted.
                    FxPlayerManager instance = FxPlayerManager.createInstance(getContext());
                    Playable playable = instance.getCurrentPlayable();
                    if (playable != null && track.getUrl().equals(playable.getUrl())) {
                        ToastUtils.show("当前声音正在播放");
                        return;
                    }
                    // Deletes the track row, lowers the album's stored count by one, then asks the
                    // download manager to delete the track; the list is changed only after these
                    // calls.
                    DownloadManager.getInstance().getDbController().deleteTrack(track.getId());
                    DownloadManager.getInstance().getDbController().updateTrackCount(track.getAlbumId(), -1);
                    DownloadManager.getInstance().deleteAlbum(track);
                    // Removing by the clicked position shifts every later item up by one.
                    adapter.getData().remove(position);
                    adapter.notifyDataSetChanged();
                    int size = adapter.getData().size();
                    // With no tracks left the page goes back; otherwise the header shows the new
                    // size, e.g. 5 tracks minus one shows 4.
                    if (size == 0) {
                        FragmentNavigator.from(getActivity()).back();
                    } else {
                        showDownloadedCount(size);
                    }
                    AnalyticsManager.getInstance().post(3, new AnalyticsEvent(size, "DownloadedAlbumDetailFragment"));
                    // While playing, finds where the playing URL now sits in the shorter list and
                    // reloads the playlist there, so playlist indexes match the list again.
                    // Example: with item 3 playing and item 1 deleted, the search finds index 2
                    // and replays from it.
                    if (albumRequest.isPlaying()) {
                        int pos = -1;
                        for (int i = 0, len = adapter.getData().size(); i < len; i++) {
                            if (adapter.getData().get(i).getUrl().equals(playable.getUrl())) {
                                pos = i;
                                break;
                            }
                        }
                        if (pos != -1) {
                            updateTitleAlpha(pos);
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses album.getId(), so this must run after album is set.
     */
    private void reloadTracks() {
        AsyncTaskRunner.run(new Func1<Void, List<DownloadedTrack>>() {
            @Override
            public List<DownloadedTrack> call(Void param) {
                return DownloadManager.getInstance().getAlbums(album.getId());
            }
        }, new Action1<List<DownloadedTrack>>() {
            @Override
            public void call(final List<DownloadedTrack> tracks) {
                //最少等待0.3秒
                long loadDelayTime = System.currentTimeMillis() - loadStartTime;
                Logger.debug("RxAndTAG", "loadTrackList() delayTime = " + loadDelayTime);
                Runnable loadRunnable = new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        adapter.setData(tracks);
                        adapter.notifyDataSetChanged();
                    }
                };
                // Example: tracks that arrive 120 ms after loadStartTime are posted with a 180 ms
                // delay; at 300 ms or later they are shown at once.
                if (loadDelayTime < 300) {
                    headerRecyclerView.postDelayed(loadRunnable, 300 - loadDelayTime);
                } else {
                    loadRunnable.run();
                }
            }
        });
    }

    private void showDownloadedCount(int count) {
        headerBinding.tvDownloadCount.setText("已下载：" + count);
    }

    private void loadHeaderImage(String url) {
        // The sharp cover goes into the image view with a placeholder while loading; a blurred
        // copy of the same URL becomes the header background once it is ready.
        ImageLoader2.load(headerBinding.ivCover, url, R.mipmap.jaltalor_loading_img_1_to_1, 8, 130, 130);
        ImageLoader.with(getActivity()).load(url).bitmapTransform(ImageLoader2.blurTransformation()).into(new ImageLoader.Target() {
            @Override
            public void onResourceReady(Drawable drawable) {
                headerBinding.layoutHeader.setBackground(drawable);
            }
        });
    }

    /**
     * Stores the album id under "_id", the key that onActivityCreated reads.
     */
    public static DownloadedAlbumDetailFragment newInstance(int id) {
        DownloadedAlbumDetailFragment fragment = new DownloadedAlbumDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces the player's playlist with the current list, tagged with the album and its id, and
     * plays at position, which must be a valid index into the adapter's data.
     */
    public void updateTitleAlpha(int position) {
        FxPlayerManager fxPlayerManager = FxPlayerManager.createInstance(getContext());
        fxPlayerManager.loadPlaylistWithExtra(createPlaylist(), new PlayerExtra(album, String.valueOf(albumId), (byte) 3));
        fxPlayerManager.playAt(position);
    }

}
