/*
 * Shows the song list of an album or a pack, chosen by the type extra, and sends it for playback.
 * onCreate sets up the header, the title bar and the list, and starts the play-icon spin if
 * playback is marked active. loadData then requests the details, and each success callback appends
 * the converted songs to songs and hands them to SongListAdapter. Scrolling the header fades the
 * transparent title bar; when the header has scrolled all the way, the bar and the status bar
 * switch to the theme colour. Tapping a row or play-all sends the list to the media controller and
 * opens the player, and onDestroy cancels the pending requests and the animator.
 */
package com.quavador.companionapp.module.home.hifi;

import android.animation.ObjectAnimator;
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.R2;
import com.quavador.companionapp.module.home.hifi.adapter.SongListAdapter;
import com.quavador.companionapp.module.home.ui.HeaderScrollView;
import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.music.PlaySongListRequest;
import com.quavador.dca.resource.bean.hifi.AlbumDetail;
import com.quavador.dca.resource.bean.hifi.PackDetail;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import unnamed.ActivityStack;
import unnamed.BasePresenter2;
import unnamed.ChildrenActionListener;
import unnamed.DevicePlayModeHelper;
import unnamed.GlobalInfo;
import unnamed.HifiLayoutBuilder;
import unnamed.MediaPlayerController;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ScrollableHelper;
import unnamed.Song;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Function: 歌单列表界面
 *
 */
@Route(path = "/music/activity/hifi/songs")
public class HifiSongListActivity extends BaseActivity implements ScrollableHelper.ScrollableContainer,
        SongListAdapter.OnItemClickListener, ChildrenActionListener {

    /**
     * Each view field is filled by HifiSongListActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.home_activity_album_detail_nomal_musiccount)
    TextView musicCountTv;
    @BindView(R2.id.content_null)
    LinearLayout contentNull;
    @BindView(R2.id.home_activity_cover_bg)
    ImageView cover;
    @BindView(R2.id.home_activity_album_detail_header_singer_itemiv)
    ImageView imageTitle;
    @BindView(R2.id.home_activity_album_detail_headerscrollview)
    HeaderScrollView scrollView;
    @BindView(R2.id.home_activity_album_detail_header_singer_item_tv1)
    TextView albumTitle;
    @BindView(R2.id.rl_title)
    RelativeLayout titleLayout;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.iv_child_icon)
    ImageView ivPlay;

    /**
     * Filled from the "id" launch extra, and passed as the album or pack id to the detail request
     * in loadData.
     */
    @Autowired(name = "id")
    String albumId;
    @Autowired
    String title;
    @Autowired
    String coverUrl;
    @Autowired
    String type;// theme, index and musiclist load pack details, anything else an album

    /**
     * Holds every song that the load callbacks append; the adapter and play-all both read this
     * same list.
     */
    private List<Song> songs = new ArrayList<>();
    private SongListAdapter songAdapter;

    /**
     * Requests started in loadData, kept so that onDestroy can cancel any that are still pending.
     */
    private List<Call> calls = new ArrayList<>();
    private ObjectAnimator rotateAnimator;
    /**
     * True while the solid themed title bar is showing, so the scroll listener restores the
     * transparent look once on the way back rather than on every scroll event.
     */
    private boolean titleShown;
    /**
     * The activity's ImmersionBar; each applyStatusBar sets a new config on it.
     */
    private ImmersionBar statusBar;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_hifi_song_list;
    }

    @Nullable
    @Override
    public View getScrollableView() {
        // Handed to HeaderScrollView through setCurrentScrollableContainer(this) in initView,
        // which makes the song list the inner scroll target.
        return recyclerView;
    }

    @Nullable
    @Override
    public BasePresenter2 initPresenter() {
        // This screen has no presenter and calls DcaSdk directly.
        return null;
    }

    private void initView() {
        // Starts in the light look, with white title text and light icons over the cover image,
        // and a transparent status bar with light font.
        setViewState(true);
        tvTitle.setText("");
        albumTitle.setText(title);
        applyStatusBar("#00000000", false);

        // One cover URL fills both the background cover and the header image; with no URL only the
        // background gets the default image.
        if (!TextUtils.isEmpty(coverUrl)) {
            Picasso.get().load(coverUrl)
                    .error(R.drawable.img_music_default)
                    .into(cover);

            Picasso.get().load(coverUrl)
                    .error(R.drawable.img_music_default)
                    .into(imageTitle);
        } else {
            Picasso.get()
                    .load(R.drawable.img_music_default)
                    .into(cover);
        }
        scrollView.setCurrentScrollableContainer(this);
        scrollView.setOnScrollListener(new HeaderScrollView.OnScrollListener() {
            @Override
            public void onScroll(int i, int max) {
                // Example: i = 37 and max = 100 give 3.7, truncated to 3, so floor is 0.3 and
                // alpha is 0.7; the bar fades in steps of a tenth. If max is 0, 0/0 gives NaN,
                // which casts to 0, so alpha stays 1, and i == max also holds.
                float currentScrollY = (float) i;
                float maxScrollY = (float) max;
                // scroll progress truncated to tenths
                float titleScrollPro = currentScrollY / maxScrollY * 10f;
                float floor = (float) ((int) titleScrollPro) / 10.0f;
                titleLayout.setAlpha(1.0f - floor);
                if (floor >= 1.0f) {
                    ivPlay.setEnabled(true);
                } else {
                    ivPlay.setEnabled(true);
                }
                // header fully scrolled away: show the solid title bar
                if (i == max) {
                    titleLayout.setAlpha(1.0f);
                    tvTitle.setText(title);
                    // The theme colour string from GlobalInfo goes through Color.parseColor, so it
                    // must be in a format that method accepts.
                    titleLayout.setBackgroundColor(Color.parseColor(GlobalInfo.getThemeColor()));
                    titleShown = true;
                    // Switches to dark text and icons on the themed bar, with a dark status-bar
                    // font.
                    setViewState(false);
                    applyStatusBar(GlobalInfo.getThemeColor(), true);
                } else {
                    tvTitle.setText("");
                    titleLayout.setBackgroundResource(R.color.transparent);
                    // The light look is restored only on the first scroll event after the solid
                    // bar was shown; titleShown then prevents repeated re-inits of ImmersionBar.
                    if (titleShown) {
                        setViewState(true);
                        applyStatusBar("#00000000", false);
                        titleShown = false;
                    }
                }
            }

            @Override
            public void onDirection(int touch) {
            }
        });
        // The adapter is created here, before loadData runs, so that the success callbacks can
        // feed it.
        songAdapter = new SongListAdapter(this);
        songAdapter.setItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(songAdapter);
        // Pull-to-refresh and load-more are both off, so the list is loaded only once, from
        // onCreate.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void onMusicFailure(int code, String msg) {}

    @Override
    public void onLike(MusicBean musicBean) {}

    @Override
    public void onCancelLike(MusicBean musicBean) {}

    /**
     * Play events start, pause and resume the icon spin built in startRotation.
     */
    @Override
    public void onChildrenPlay(MusicBean musicBean) {
        rotateAnimator.start();
    }

    @Override
    public void onChildrenPause(MusicBean musicBean) {
        rotateAnimator.pause();
    }

    @Override
    public void onChildrenContinuePlay() {
        rotateAnimator.resume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before loadData, because loadData's callbacks call refreshSongList,
        // which uses the adapter created in initView. The add to ActivityStack here pairs with the
        // remove in onDestroy.
        Log.d("HifiSongListActivity", "onCreate: " + albumId + ", " + title);
        initView();
        startRotation();
        loadData();
        ActivityStack.getInstance().add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels each request from loadData that is not already cancelled. The animator is then
        // cancelled, and the activity leaves ActivityStack.
        if (calls != null && calls.size() > 0) {
            for (Call call : calls) {
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void onItemClick(final List<Song> items, final int position) {
        Log.d("HifiSongListActivity", "onClicked: " + position);
        // The block runs only when DevicePlayModeHelper calls canPlay. The whole items list is
        // converted to MusicBeans, not just the tapped song.
        DevicePlayModeHelper.devicePlayMode(true, this, new DevicePlayModeHelper.PlayableCallback2() {
            @Override
            public void canPlay() {
                List<MusicBean> musicBeans = HifiLayoutBuilder.songToMusicBean(items);

                PlaySongListRequest request = new PlaySongListRequest();
                // play_count is position + 1; for example, tapping the third row (position 2)
                // sends 3.
                request.setPlay_count(position + 1);
                request.setPlaylist(musicBeans);

                DcaSdk.getMediaCtrlManager().playSongList(request, new Callback2() {
                    @Override
                    public void onSuccess() {
                        // On success this marks the children state as 1, the value startRotation
                        // treats as playing, and opens the player screen by its route.
                        ActivityStack.getInstance().notifyChildrenPlay(null);
                        MediaPlayerController.setPlayerIsTitle(true);
                        MediaPlayerController.setMusicIsSearch(false);//播放乐库音乐
                        MediaPlayerController.setChildrenState(1);
                        ARouter.getInstance().build("/music/Activity/PlayerActivity").navigation();
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {}
                });
            }
        });
    }

    @OnClick(R2.id.home_activity_album_detail_nomal_playall)
    public void playAllPressed() {
        // Plays the loaded list from the first row, exactly as a tap on row 0 would.
        onItemClick(songs, 0);
    }

    @OnClick(R2.id.iv_back)
    public void backPressed() {
        finish();
    }

    @OnClick(R2.id.iv_child_icon)
    public void onPlayIconClick() {
        DevicePlayModeHelper.devicePlayMode(true, this, new DevicePlayModeHelper.PlayableCallback2() {
            @Override
            public void canPlay() {
                // Opens the player only when MediaPlayerController already holds a non-empty
                // children playlist; otherwise the tap does nothing.
                if (null != MediaPlayerController.getChildrenPlayList()
                        && MediaPlayerController.getChildrenPlayList().size() > 0) {
                    MediaPlayerController.setPlayerIsTitle(true);
                    ARouter.getInstance().build("/music/Activity/PlayerActivity").navigation();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void startRotation() {
        // Spins ivPlay one full turn every 2000 ms, repeating forever at constant speed.
        rotateAnimator = ObjectAnimator.ofFloat(ivPlay, "rotation", 0f, 360f);
        rotateAnimator.setDuration(2000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // State 1 is the value onItemClick sets after a successful playSongList. A new animator is
        // not paused, so this branch calls start(). In the other branch, pause() on an animator
        // that has not started does nothing, so the icon stays still until onChildrenPlay starts
        // it.
        if (MediaPlayerController.getChilrenState() == 1) {
            if (rotateAnimator.isPaused()) {
                rotateAnimator.resume();
            } else {
                rotateAnimator.start();
            }
        } else {
            rotateAnimator.pause();
        }
    }

    private void loadData() {
        Log.d("HifiSongListActivity", "loadData: " + type);
        // Both callbacks of either request dismiss this dialog.
        showLoadingDialog("");

        // The match ignores case, so "Theme" or "INDEX" also choose the pack request; any other
        // type value loads an album.
        if (type.equalsIgnoreCase("theme")
                || type.equalsIgnoreCase("index")
                || type.equalsIgnoreCase("musiclist")) {
            Call call = DcaSdk.getHifiManager().getPackDetail(albumId, new Callback<PackDetail>() {
                @Override
                public void onFailure(int errorCode, String message) {
                    dismissLoadingDialog();
                    Log.e("HifiSongListActivity", "onFailure: " + errorCode + ", " + message);
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(PackDetail packDetail) {
                    dismissLoadingDialog();
                    // For a pack, the count shown is the number of pack items; for example, 12
                    // items shows "12首".
                    if (packDetail != null && packDetail.getMusicListItems() != null
                            && packDetail.getMusicListItems().size() > 0) {
                        contentNull.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        songs.addAll(HifiLayoutBuilder.themeToSong(packDetail.getMusicListItems()));
                        musicCountTv.setText(packDetail.getMusicListItems().size() + "首");
                        refreshSongList();
                    } else {
                        contentNull.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            });
            // The call is kept for cancellation in onDestroy; a null call is not stored.
            if (call != null) {
                calls.add(call);
            }
        } else {
            Call call = DcaSdk.getHifiManager().getAlbumDetail(albumId, new Callback<AlbumDetail>() {
                @Override
                public void onFailure(int errorCode, String message) {
                    dismissLoadingDialog();
                    Log.e("HifiSongListActivity", "onFailure: " + errorCode + ", " + message);
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(AlbumDetail albumDetail) {
                    dismissLoadingDialog();
                    // For an album, the count shown comes from getMusiccount rather than from the
                    // number of songs added.
                    if (albumDetail != null && albumDetail.getDisks() != null && albumDetail.getDisks().size() > 0) {
                        contentNull.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        songs.addAll(HifiLayoutBuilder.musicToSong(albumDetail));
                        musicCountTv.setText(albumDetail.getMusiccount() + "首");
                        refreshSongList();
                    } else {
                        contentNull.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            });
            if (call != null) {
                calls.add(call);
            }
        }
    }

    /**
     * The new config replaces the earlier one on the activity's ImmersionBar.
     */
    private void applyStatusBar(String theme, boolean applyFont) {
        // applyFont true gives a dark status-bar font, used with the theme colour; false gives a
        // light font over the transparent colour. The navigation bar is left alone, and content is
        // not padded for the system windows.
        statusBar = ImmersionBar.with(this)
                .statusBarDarkFont(applyFont)
                .statusBarColor(theme)
                .navigationBarEnable(false)
                .fitsSystemWindows(false);
        statusBar.init();
    }

    private void setViewState(boolean state) {
        Log.d("HifiSongListActivity", "setViewState : " + state);
        // true gives white text and light icons for the transparent bar over the cover; false
        // gives #141727 text and dark icons for the themed bar.
        if (state) {
            tvTitle.setTextColor(Color.parseColor("#ffffff"));
            ivBack.setImageResource(R.drawable.player_back_w);
            ivPlay.setBackground(getResources().getDrawable(R.drawable.nav_playing_child));
        } else {
            tvTitle.setTextColor(Color.parseColor("#141727"));
            ivBack.setImageResource(R.drawable.nav_back_black);
            ivPlay.setBackground(getResources().getDrawable(R.drawable.nav_playing_default));
        }
    }

    private void refreshSongList() {
        Log.d("HifiSongListActivity", "updateList: " + songs.size());
        // Passes the whole songs list each time, and posts warnIfEmpty to run after the current UI
        // work.
        songAdapter.setData(songs);
        recyclerView.post(this::warnIfEmpty);
    }

    private void warnIfEmpty() {
        // Shows a toast when a successful load still produced no songs after conversion.
        if (songs.isEmpty()) {
            Toast.makeText(this, "获取数据失败,请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }
}
