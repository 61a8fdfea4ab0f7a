/*
 * Shows one album's tracks under a collapsible cover header, loads them page by page through the
 * presenter, and starts playback of a chosen track through DcaSdk. onCreate sets the source name,
 * then wires views and load-more in initView, prepares the play-icon rotation, registers with
 * ActivityStack and asks the presenter to load albumCore. The presenter answers through
 * updateAlbum and updateTracks. Scrolling switches the title bar between a transparent style over
 * the cover and a solid theme-colored bar, tracked by titleShown. Taps on a track or on play-all
 * pass through DevicePlayModeHelper before a playlist request is sent.
 */
package com.quavador.companionapp.module.home.xmly;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.R2;
import com.quavador.companionapp.module.home.ui.HeaderScrollView;
import com.quavador.companionapp.module.home.xmly.adapter.SongListAdapter;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.music.PlaySongListRequest;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaltalor.platform.sdk.AlbumCore;
import com.jaltalor.platform.sdk.XmlyAlbum;
import com.jaltalor.platform.sdk.XmlyTrack;
import com.jaltalor.platform.utils.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.List;

import unnamed.ActivityStack;
import unnamed.AlbumPresenterContract;
import unnamed.ChildrenActionListener;
import unnamed.ChildrenPlayCallbacks;
import unnamed.DevicePlayModeHelper;
import unnamed.GlobalInfo;
import unnamed.MediaPlayerController;
import unnamed.ScrollableHelper;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SongConverter;
import unnamed.SongListPresenter;
import unnamed.SongListView;
import com.gyf.immersionbar.ImmersionBar;

@Route(path = "/music/xmly/SongListActivity")
public class SongListActivity extends BaseActivity<AlbumPresenterContract> implements SongListView, ChildrenPlayCallbacks.ChildrenPlayListener, ChildrenActionListener, SongListAdapter.OnItemClickListener, ScrollableHelper.ScrollableContainer {
    /**
     * Filled from the Intent by SongListActivity$$ARouter$$Autowired. A missing extra leaves it
     * null when onCreate passes it to the presenter.
     */
    @Autowired(name = "albumCore")
    public AlbumCore albumCore;

    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R2.id.home_activity_cover_bg)
    public ImageView cover;
    @BindView(R2.id.home_activity_album_detail_header_singer_itemiv)
    public ImageView imageTitle;

    @BindView(R2.id.home_activity_album_detail_header_singer_item_tv1)
    public TextView albumTitle;
    @BindView(R2.id.home_activity_album_detail_nomal_musiccount)
    public TextView musicCountTv;

    @BindView(R2.id.home_activity_album_detail_headerscrollview)
    public HeaderScrollView scrollView;

    @BindView(R2.id.tv_title)
    public TextView tvTitle;

    @BindView(R2.id.iv_back)
    public ImageView ivBack;

    @BindView(R2.id.iv_child_icon)
    public ImageView ivPlay;

    @BindView(R2.id.rl_title)
    public RelativeLayout titleLayout;

    @BindView(R2.id.content_null)
    public LinearLayout contentNull;

    public SongListAdapter adapter;
    public ObjectAnimator rotateAnimator;
    /**
     * True while the solid bar is showing. It lets the scroll listener restore the cover style
     * once per switch instead of on every scroll event.
     */
    public boolean titleShown;
    public ImmersionBar statusBarManager;
    /**
     * Set by updateAlbum. While it is null, load-more finishes at once instead of requesting a
     * page.
     */
    public XmlyAlbum album;
    public String sourceName;
    /**
     * Holds the last non-empty list from updateTracks. Its size, compared with the album total,
     * decides whether more pages remain.
     */
    public List<XmlyTrack> tracks;

    @OnClick(R2.id.iv_back)
    public void backPressed() {
        finish();
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_xmly_song_list;
    }

    public final void initView() {
        setViewState(true);

        // The bar starts transparent with no title. The scroll listener fills the title in once
        // the header is fully scrolled.
        tvTitle.setText("");
        albumTitle.setText(sourceName);

        setStatusBar("#00000000", false);

        scrollView.setCurrentScrollableContainer(this);
        scrollView.setOnScrollListener(new HeaderScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t) {

                // The ratio l / t is rounded down to one decimal: l = 37 and t = 100 give 0.37,
                // then 0.3, so the bar alpha becomes 0.7.
                float alpha = (float) l / (float) t;
                float a = (int) (alpha * 10) / 10.0f;
                titleLayout.setAlpha(1 - a);

                if (a >= 1.0f) {
                    ivPlay.setEnabled(true);
                } else {
                    ivPlay.setEnabled(true);
                }

                // Only an exact match of l and t counts as collapsed. The bar then becomes opaque,
                // shows sourceName on the theme color and switches to dark icons and a dark
                // status-bar font.
                if (l == t) {
                    titleLayout.setAlpha(1);
                    tvTitle.setText(sourceName);
                    titleLayout.setBackgroundColor(Color.parseColor(GlobalInfo.getThemeColor()));

                    titleShown = true;

                    setViewState(false);
                    setStatusBar(GlobalInfo.getThemeColor(), true);
                } else {
                    tvTitle.setText("");
                    // Any other offset clears the title and background. The cover style and
                    // transparent status bar are reapplied only on the first event after leaving
                    // the collapsed state.
                    titleLayout.setBackgroundResource(R.color.transparent);

                    if (titleShown) {
                        // 修改为显示白色文字背景
                        setViewState(true);
                        setStatusBar("#00000000", false);
                        titleShown = false;
                    }
                }
            }

            @Override
            public void onDirection(int type) {

            }
        });

        adapter = new SongListAdapter(this);
        adapter.setItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The spinner finishes at once when nothing is loaded yet or all tracks are held,
                // for example 40 of 40. Otherwise the presenter fetches the next page, and
                // updateTracks finishes the spinner.
                if (album == null || tracks == null || tracks.size() >= album.getTotalTracks()) {
                    SongListActivity.this.refreshLayout.finishLoadmore();
                } else {
                    presenter.loadNextPage();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before initView, which shows it as the album title until updateAlbum replaces it.
        // The collapsed bar also shows it.
        sourceName = "喜马拉雅";

        Log.d("SongListActivity", "onCreate albumCore : " + albumCore);
        initView();
        // The animator must exist before playback callbacks arrive, because those callbacks use
        // rotateAnimator without a null check.
        initRotation();
        ActivityStack.getInstance().add(this);

        presenter.loadData(albumCore);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // Matches the add in onCreate.
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void onItemClick(List<XmlyTrack> datas, int index) {
        // 检测当前场景是否可执行操作
        DevicePlayModeHelper.devicePlayMode(true, this, new DevicePlayModeHelper.PlayableCallback2() {
            @Override
            public void canPlay() {
                // The whole list is converted, not just the tapped track, and the request carries
                // index + 1, so tapping index 0 sends 1.
                List<MusicBean> songs = SongConverter.songToMusicBean(datas, album);

                PlaySongListRequest playSong = new PlaySongListRequest();
                playSong.setPlay_count(index + 1);
                playSong.setPlaylist(songs);
                DcaSdk.getMediaCtrlManager().playSongList(playSong, new Callback2() {
                    @Override
                    public void onFailure(int errorId, String errorInfo) {

                    }

                    @Override
                    public void onSuccess() {
                        ActivityStack.getInstance().notifyChildrenPlay(null);

                        // 进入播放界面
                        MediaPlayerController.setPlayerIsTitle(true);
                        MediaPlayerController.setMusicIsSearch(false);
                        MediaPlayerController.setChildrenState(1); // 1表示正在播放
                        ARouter.getInstance().build("/music/Activity/PlayerActivity").navigation();
                    }
                });
            }
        });

    }

    @OnClick(R2.id.iv_child_icon)
    public void onPlayIconClick() {
        // 检测当前场景是否可执行操作
        DevicePlayModeHelper.devicePlayMode(true, this, new DevicePlayModeHelper.PlayableCallback2() {
            @Override
            public void canPlay() {
                // The player opens only when a children playlist already exists; a null or empty
                // list makes the tap do nothing.
                if (MediaPlayerController.getChildrenPlayList() == null || MediaPlayerController.getChildrenPlayList().size() <= 0) {
                    return;
                }

                // 直接重定向至播放界面
                MediaPlayerController.setPlayerIsTitle(true);
                ARouter.getInstance()
                        .build("/music/Activity/PlayerActivity")
                        .navigation();
            }
        });
    }

    @OnClick(R2.id.home_activity_album_detail_nomal_playall)
    public void playAllPressed() {
        // Starts from the first loaded track and goes through the same device check and request as
        // a row tap.
        onItemClick(tracks, 0);
    }

    public final void initRotation() {
        // One full turn every 2000 ms, linear and restarting forever, so the icon spins at a
        // constant speed.
        rotateAnimator = ObjectAnimator.ofFloat(ivPlay, "rotation", 0f, 360f);
        rotateAnimator.setDuration(2000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        // 判断是否正在播放状态
        if (MediaPlayerController.getChilrenState() == 1) {
            // 正在播放状态
            if (rotateAnimator.isPaused()) {
                rotateAnimator.resume();
            } else {
                rotateAnimator.start();
            }
        } else {
            // pause has no effect on an animator that was never started, so the icon stays still
            // until onChildrenPlay starts it.
            rotateAnimator.pause();
        }
    }

    /**
     * The new config replaces the earlier one on the activity's ImmersionBar.
     */
    public final void setStatusBar(String statusColor, boolean darkFont) {

        // A transparent bar with light icons is used over the cover, and the theme color with dark
        // icons for the collapsed bar. fitsSystemWindows is off, so content draws under the status
        // bar.
        statusBarManager = ImmersionBar.with(this)
                .statusBarDarkFont(darkFont)
                .statusBarColor(statusColor)
                .navigationBarEnable(false)
                .fitsSystemWindows(false);
        statusBarManager.init();
    }

    /**
     * true selects the light look over the cover, and false the dark look on the solid bar. Each
     * branch sets the title color, back icon and play-icon background together.
     */
    public final void setViewState(boolean hasCover) {
        Log.d("SongListActivity", "setViewState : " + hasCover);
        if (hasCover) {
            tvTitle.setTextColor(Color.parseColor("#ffffff"));
            ivBack.setImageResource(R.drawable.player_back_w);
            ivPlay.setBackground(this.getResources().getDrawable(R.drawable.nav_playing_child));
        } else {
            tvTitle.setTextColor(Color.parseColor("#141727"));
            ivBack.setImageResource(R.drawable.nav_back_black);
            ivPlay.setBackground(this.getResources().getDrawable(R.drawable.nav_playing_default));
        }
    }

    @Override
    public void updateAlbum(XmlyAlbum album) {

        Log.d("SongListActivity", "updateAlbum: " + JsonUtils.toJson(album));

        this.album = album;

        // With a URL, both the background cover and the header thumbnail load it and fall back to
        // the default image on error. Without one, only the cover gets the default image.
        if (!TextUtils.isEmpty(album.getAlbumImgUrl())) {
            Picasso.get()
                    .load(album.getAlbumImgUrl())
                    .error(R.drawable.img_music_default)
                    .into(cover);

            Picasso.get()
                    .load(album.getAlbumImgUrl())
                    .error(R.drawable.img_music_default)
                    .into(imageTitle);
        } else {
            Picasso.get()
                    .load(R.drawable.img_music_default)
                    .into(cover);
        }
        albumTitle.setText(album.getAlbumName());
        musicCountTv.setText(album.getTotalTracks() + "首");

    }

    @Override
    public void updateTracks(List<XmlyTrack> track) {

        refreshLayout.finishLoadmore();

        // A non-empty list becomes tracks and the adapter's data. A null or empty list shows the
        // empty view and keeps the previous tracks field.
        if (track != null && track.size() > 0) {
            this.tracks = track;
            contentNull.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(track);
        } else {
            contentNull.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public AlbumPresenterContract initPresenter() {
        return new SongListPresenter(this);
    }

    /**
     * Playback callbacks drive the icon: play restarts the spin from 0°, pause freezes it, and
     * continue resumes from the frozen angle.
     */
    @Override
    public void onChildrenContinuePlay() {
        rotateAnimator.resume();
    }

    @Override
    public void onChildrenPause(MusicBean musicBean) {
        rotateAnimator.pause();
    }

    @Override
    public void onChildrenPlay(MusicBean musicBean) {
        rotateAnimator.start();
    }

    @Override
    public void onLike(MusicBean musicBean) {

    }

    @Override
    public void onCancelLike(MusicBean musicBean) {

    }

    @Override
    public void onMusicFailure(int errorId, String errorInfo) {

    }
}
