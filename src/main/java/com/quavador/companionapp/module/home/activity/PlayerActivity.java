/*
 * Shows and controls playback of a track list held by MediaPlayerController, sending commands
 * through DcaSdk and redrawing the screen from presenter results and playback notifications.
 * onCreate builds the cover image options and finds the views in initView. It then wires clicks in
 * initListener, which needs those views to exist, registers with ActivityStack, and asks for the
 * play mode before either fetching the playlist or starting playback. Presenter results arrive in
 * setPlayerList and setPlayerMode, while play, pause, continue, like and cancel-like notifications
 * update the icons, title and adapter. Collection toggling and the like handlers read shared
 * state: the controller's list and current index, playList and currMusicId.
 */
package com.quavador.companionapp.module.home.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.adapter.PlayerListAdapter;
import com.quavador.companionapp.module.home.ui.AlbumAnimaView;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumBlurTransform;
import unnamed.ActivityStack;
import unnamed.ChildrenActionListener;
import unnamed.GlobalInfo;
import unnamed.MediaPlayerController;
import unnamed.OnConnectionStateListener;
import unnamed.PlayerPresenter;
import unnamed.PlayerPresenterContract;
import unnamed.PlayerView2;
import unnamed.PlaylistPopupWindow;
import unnamed.CommonUtils;

/**
 * Describe:播放界面
 */
@Route(path = "/music/Activity/PlayerActivity")
public class PlayerActivity extends BaseActivity<PlayerPresenterContract> implements PlayerView2, ChildrenActionListener, OnConnectionStateListener {

    public static final String TAG = PlayerActivity.class.getSimpleName();
    public CommonTitle commonTitle;//自定义标题栏

    //播放专辑封面
    public AlbumAnimaView albumView;

    // 音频名称
    public TextView musicNameText;

    // 歌手名
    public TextView singerNameText;

    // 播放模式
    public ImageView playModeIcon;
    public LinearLayout playModeLayout;

    // 上一首
    public ImageView preIcon;
    public LinearLayout preLayout;

    // 播放暂停
    public ImageView playPauseIcon;
    public LinearLayout playPauseLayout;

    // 下一首
    public ImageView nextIcon;
    public LinearLayout nextLayout;

    /**
     * Bottom sheet that holds playlistView. The title bar's second right icon opens it, and the
     * cancel button or an item tap closes it.
     */
    public PlaylistPopupWindow playlistPopup;

    public RecyclerView playlistRecycler;

    public PlayerListAdapter playerListAdapter;

    public TextView playlistCancel;

    public TextView sourceText;

    // 收藏图标
    public ImageView collectionIcon;

    // 收藏
    public LinearLayout collectionLayout;

    public View playlistView;
    /**
     * Reused one-item list passed to updateCollection. toggleCollect clears it first, so it never
     * holds more than the current track.
     */
    public List<MusicBean> selectedList = new ArrayList<>();
    /**
     * Last list delivered to setPlayerList. The item click listener indexes it by adapter
     * position, so it has to stay in step with the list given to the adapter; setPlayerList
     * updates both together.
     */
    public List<MusicBean> playList = new ArrayList<MusicBean>();

    /**
     * Built once in onCreate and applied to every cover load in setPlayerList.
     */
    public RequestOptions requestOptions;

    /**
     * Set from the "collect" intent extra by the Autowired injector. It is only consulted when no
     * album is already playing, where it chooses collection playback over normal playback.
     */
    @Autowired(name = "collect")
    public boolean collect;

    // 当前播放音频
    public String currMusicId;

    // 空播放列表后是否已重新请求过一次
    private boolean playListRetried;

    @Override
    public int getContentLayoutResId() {
        return R.layout.home_activity_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cover skips both the memory and disk caches, so every load fetches the image again.
        // It is fitted to the view and then passed through AlbumBlurTransform, with separate
        // drawables for loading and for a failed load.
        requestOptions = new RequestOptions().placeholder(R.drawable.img_load)//占位
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)//缓存设置，跳过缓存
                .error(R.drawable.img_load2)//缓冲错误兜底
                .fitCenter()
                .transform(new AlbumBlurTransform(this));
        // 初始化视图
        initView();

        // 初始化监听器
        initListener();

        // 注册播放及连接状态监听
        ActivityStack.getInstance().add(this);
        // onDestroy undoes both registrations as the same pair, so add and remove calls must stay
        // matched.
        ActivityStack.getInstance().addState(this);

        // 请求播放模式
        presenter.getPlayerMode();

        // 如果播放器中存在专辑播放得话就请求播放列表
        if (MediaPlayerController.getPlayerIsTitle()) {
            // With an album already in the player, playback is not restarted. Only the first page
            // is fetched, and setPlayerList brings the screen in line with what is playing.
            requestPlayList();

        } else {
            // 开始收藏播放
            if (collect) {
                Log.i(TAG, "startPlay collect music");
                // The collect extra switches the start to collection playback instead of the
                // default start.
                MediaPlayerController.startPlayCollectMusic();
            } else {
                // 开始播放
                Log.i(TAG, "startPlay");
                // Same controller call the playlist item click makes, but with false and 0 instead
                // of true and the tapped item's sort value.
                MediaPlayerController.startPlay(false, 0);
            }
        }
    }

    @Override
    public PlayerPresenter initPresenter() {
        return new PlayerPresenter(this);
    }

    /**
     * 下一首
     */
    public final void playNext() {
        // No view changes here; the screen is refreshed when playback callbacks such as
        // onChildrenPlay arrive.
        MediaPlayerController.next();
    }

    /**
     * 上一首
     */
    public final void playPrevious() {
        MediaPlayerController.pre();
    }

    /**
     * 切换收藏
     */
    public final void toggleCollect() {
        // The current track comes from the controller's list and index, which setPlayerList sets
        // when a list with a playing item arrives.
        MusicBean bean = MediaPlayerController.getChildrenPlayList().get(MediaPlayerController.getCurPlayIndex());

        // hifi不支持收藏
        if (bean.getMusicType().equals("3")) {
            // A track whose music type is "3" is refused with a toast, and no collection request
            // is sent.
            Toast.makeText(this, "hifi音乐暂时不支持收藏",Toast.LENGTH_LONG).show();
            return;
        }
        // 喜马拉雅电台不支持收藏
        if (bean.getPlay_url().contains("ximalaya")) {
            // A second source, recognised by a substring of the play URL, is refused in the same
            // way.
            Toast.makeText(this, "喜马拉雅暂时不支持收藏",Toast.LENGTH_LONG).show();
            return;
        }

        // Clearing first means updateCollection receives exactly the current track. Its isfav flag
        // then decides between adding and deleting.
        selectedList.clear();
        selectedList.add(MediaPlayerController.getChildrenPlayList().get(MediaPlayerController.getCurPlayIndex()));
        updateCollection(selectedList);
    }

    // 切换播放暂停
    public final void togglePlayPause() {
        // State 1 is treated as playing, so it pauses; any other value resumes.
        if (MediaPlayerController.getChilrenState() == 1) {
            MediaPlayerController.pause();
        } else {
            MediaPlayerController.continuePlay();
        }
    }

    /**
     * 切换播放模式
     */
    public final void togglePlayMode() {

        // 列表循环
        if (MediaPlayerController.getPlayMode() == 1) {
            // Mode 1 switches to 2. The stored mode and icon change only in onSuccess, so after a
            // failure the screen keeps the old mode and the next tap asks again.
            DcaSdk.getMediaCtrlManager().setPlayerMode(2, new Callback2() {
                @Override
                public void onSuccess() {
                    Log.i(TAG, "1 setPlayerMode onSuccess ");
                    // 设置当前播放模式
                    MediaPlayerController.setPlayMode(2);
                    playModeIcon.setImageResource(R.drawable.player_single);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    Log.i(TAG, "1 setPlayerMode onFailure " + errCode);

                }
            });

        }
        // 单曲循环
        else {
            // Any mode other than 1, including 2 or a value never set, switches to 1.
            DcaSdk.getMediaCtrlManager().setPlayerMode(1, new Callback2() {
                @Override
                public void onSuccess() {

                    Log.i(TAG, "0 setPlayerMode onSuccess ");
                    // 设置当前播放模式
                    MediaPlayerController.setPlayMode(1);
                    playModeIcon.setImageResource(R.drawable.player_circulation);

                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    Log.i(TAG, "0 setPlayerMode onFailure " + errCode);

                }
            });
        }
    }

    public final void initView() {
        commonTitle = findViewById(R.id.home_activity_player_title);
        // Color.parseColor throws IllegalArgumentException if the theme color string cannot be
        // parsed.
        commonTitle.getRoot().setBackgroundColor(Color.parseColor(GlobalInfo.getThemeColor()));

        //获取专辑封面视图
        albumView = (AlbumAnimaView) findViewById(R.id.home_activity_player_cover);

        // 歌名
        musicNameText = (TextView) findViewById(R.id.home_activity_player_musicname);

        // 歌手名
        singerNameText = (TextView) findViewById(R.id.home_activity_player_singername);

        // 播放顺序
        playModeIcon = (ImageView) findViewById(R.id.home_activity_player_type);
        playModeLayout = (LinearLayout) findViewById(R.id.home_activity_player_type_linearlayout);

        // 上一首
        preIcon = (ImageView) findViewById(R.id.home_activity_player_pre);
        preLayout = (LinearLayout) findViewById(R.id.home_activity_player_pre_linearlayout);

        // 暂停
        playPauseIcon = (ImageView) findViewById(R.id.home_activity_player_playpause);
        playPauseLayout = (LinearLayout) findViewById(R.id.home_activity_player_playpause_linearlayout);

        // 下一首
        nextIcon = findViewById(R.id.player_next);
        nextLayout = findViewById(R.id.player_next_linearlayout);

        // 收藏
        collectionIcon = (ImageView) findViewById(R.id.home_activity_player_collection);
        collectionLayout = (LinearLayout) findViewById(R.id.home_activity_player_collection_linearlayout);

        sourceText = findViewById(R.id.home_activity_player_source);

        // Inflated with no parent because the panel lives in the popup, not in the activity's own
        // layout.
        playlistView = LayoutInflater.from(this).inflate(R.layout.home_activity_player_playlist, null);
        playlistRecycler = (RecyclerView) playlistView.findViewById(R.id.home_player_playlist_recyclerView);
        playlistCancel = (TextView) playlistView.findViewById(R.id.home_player_playlist_footer_cancel);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        playlistRecycler.setLayoutManager(manager);

        playerListAdapter = new PlayerListAdapter(getApplicationContext());
        playlistRecycler.setAdapter(playerListAdapter);

        // Full screen width and three fifths of the height. The multiply happens before the
        // integer divide, so a 1920 px tall screen gives 5760 / 5 = 1152 px.
        playlistPopup = new PlaylistPopupWindow(this)
                .setSize(CommonUtils.getScreenWidth(this), CommonUtils.getScreenHeight(this) * 3 / 5)
                .setView(playlistView)
                .build();

        // Only the image is set here; the click that opens the playlist is attached in
        // initListener.
        commonTitle.getRightSecondIcon().setImageResource(R.drawable.player_playlist);
    }

    // 初始化监听器
    public final void initListener() {

        // 左上返回
        commonTitle.getBackIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 列表
        commonTitle.getRightSecondIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the bottom of the root layout. The adapter is then
                // marked as showing, and the first page is re-requested, with the result arriving
                // in setPlayerList.
                playlistPopup.showAtLocation(findViewById(R.id.home_activity_player), Gravity.BOTTOM, 0, 0);
                playerListAdapter.setListShowState(true);
                presenter.getPlayList(0, 20);
            }
        });

        // 播放暂停
        playPauseLayout.setOnClickListener(new View.OnClickListener() {
            // Each control has both its icon and its surrounding layout wired to the same handler,
            // so a tap on either one acts.
            @Override
            public void onClick(View v) {
                togglePlayPause();
            }
        });

        // 播放暂停
        playPauseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayPause();
            }
        });

        // 上一曲
        preLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPrevious();
            }
        });

        // 上一曲
        preIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPrevious();
            }
        });

        // 播放类型切换
        playModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayMode();
            }
        });

        // 播放类型切换
        playModeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayMode();
            }
        });

        // 下一曲
        nextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playNext();
            }
        });

        // 下一曲
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playNext();
            }
        });

        // 收藏
        collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollect();
            }
        });

        // 收藏
        collectionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollect();
            }
        });

        // 播放列表点击事件
        playerListAdapter.setOnClickListener(new PlayerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {

                // The adapter's show state is reset here directly, besides the dismiss listener
                // doing the same.
                playlistPopup.dissmiss();
                playerListAdapter.setListShowState(false);
                Log.i(TAG, "startPlay onItemClick");
                // Playback starts from the tapped item's sort value, not from its position. For
                // example, tapping row 3 plays whatever sort playList.get(3) carries.
                MediaPlayerController.startPlay(true, playList.get(pos).getSort());
            }
        });

        // 播放列表界面消失事件
        playlistPopup.setOnDismissListener(new PlaylistPopupWindow.OnDismissListener() {
            @Override
            public void OnDismissListener() {
                // Any dismissal of the popup marks the adapter as no longer showing.
                playerListAdapter.setListShowState(false);
            }
        });

        // 取消按钮关闭播放列表
        playlistCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                playlistPopup.dissmiss();
            }
        });
    }

    // 切换收藏或取消收藏
    public final void updateCollection(final List<MusicBean> list) {

        // An empty or null list sends no request.
        if (list == null || list.size() == 0) {
            return;
        }

        // 如果已经是收藏状态就取消收藏
        if (list.get(0).isIsfav()) {
            // Only the first item's isfav flag is checked. If it is already a favourite, the whole
            // list is deleted from collections instead of added.
            DcaSdk.getUserManager().deleteCollection(list, new Callback2() {
                @Override
                public void onSuccess() {
                    // The SDK result is posted to the UI thread before the toast and icon are
                    // touched.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PlayerActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                            Log.i(TAG, "取消收藏");
                            collectionIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.player_favorites_n));
                            // Flipping the flag on the controller's current track means the next
                            // toggleCollect takes the opposite branch.
                            MediaPlayerController.getChildrenPlayList().get(MediaPlayerController.getCurPlayIndex()).setIsfav(false);
                        }
                    });
                }

                @Override
                public void onFailure(int i, String s) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "取消收藏失败");
                            Toast.makeText(PlayerActivity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

        }

        // 如果不是收藏状态就进行收藏
        else {
            // Not a favourite, so the list is added. The success path mirrors the delete path with
            // the filled icon and a true flag.
            DcaSdk.getUserManager().addCollection(list, new Callback2() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "收藏成功");
                            Toast.makeText(PlayerActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            collectionIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.player_favorites_p));
                            MediaPlayerController.getChildrenPlayList().get(MediaPlayerController.getCurPlayIndex()).setIsfav(true);
                        }
                    });
                }

                @Override
                public void onFailure(int i, String s) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "收藏失败");
                            Toast.makeText(PlayerActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    /**
     * 请求播放列表
     */
    public final void requestPlayList() {
        // Uses the same (0, 20) arguments as every other playlist request in this class.
        presenter.getPlayList(0, 20);
    }

    /**
     * 播放模式
     *
     * @param provide 播放模式
     */
    @Override
    public void onPlayMode(int provide) {
        // Only the icon changes: 2 shows the single icon and anything else the circulation icon.
        // Unlike setPlayerMode, the controller's mode is not stored.
        if (provide == 2) {
            playModeIcon.setImageResource(R.drawable.player_single);
        } else {
            playModeIcon.setImageResource(R.drawable.player_circulation);
        }
    }

    /**
     * 播放模式
     *
     * @param mode 播放模式
     */
    @Override
    public void setPlayerMode(int mode) {
        Log.i(TAG, "播放模式 " + mode);
        // Stored in the controller so togglePlayMode's next decision starts from the device's
        // actual mode.
        MediaPlayerController.setPlayMode(mode);
        if (mode == 2) {
            playModeIcon.setImageResource(R.drawable.player_single);
        } else {
            playModeIcon.setImageResource(R.drawable.player_circulation);
        }
    }

    @Override
    public void setPlayerList(List<MusicBean> list) {

        // Replaced by reference even when null, before the emptiness check below.
        playList = list;

        if (playerListAdapter != null) {
            playerListAdapter.updateChildrenList(list);
            playerListAdapter.updateUi();
        }

        // An empty or null result triggers the same first-page request once more, but not again
        // until a non-empty result has arrived.
        if (list != null && list.size() > 0) {
            // A non-empty result re-arms the retry, so a later empty result can trigger one more
            // request.
            playListRetried = false;
            for (int i = 0; i < list.size(); i++) {

                // The first item flagged as playing wins, and the method returns after handling
                // it. If no item is flagged, only the adapter is updated.
                if (list.get(i).isIsplay()) {

                    // These become the list and index that toggleCollect and the like handlers
                    // read.
                    MediaPlayerController.setChildrenPlayList(list);
                    MediaPlayerController.setCurPlayIndex(i);

                    commonTitle.getTitle().setText("正在播放");

                    // State 1 counts as playing: the cover rotates and the button shows the pause
                    // icon. Any other state stops the cover and shows play.
                    if (MediaPlayerController.getChilrenState() == 1) {
                        albumView.start();
                        playPauseIcon.setImageResource(R.drawable.player_pause);
                    } else {
                        albumView.pause();
                        playPauseIcon.setImageResource(R.drawable.player_play);
                    }

                    // Remembered so onLike and onCancelLike can tell whether a notification
                    // concerns the current track.
                    currMusicId = list.get(i).getMusicId();
                    Log.i(TAG, "setPlayerList:" + list.get(i).isIsfav() + " , currMusicId = " + currMusicId);

                    // 收藏
                    if (list.get(i).isIsfav()) {
                        collectionIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.player_favorites_p));
                    } else {
                        collectionIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.player_favorites_n));
                    }

                    musicNameText.setText(list.get(i).getMusicTitle());
                    // Shows the album name, falling back to the artist name when the album name is
                    // null or empty.
                    singerNameText.setText(TextUtils.isEmpty(list.get(i).getAlbumName()) ? list.get(i).getArtistsName() : list.get(i).getAlbumName());

                    // With no cover URL, the placeholder is drawn and the method returns without
                    // calling Glide.
                    if (TextUtils.isEmpty(list.get(i).getCover_url_middle())) {
                        albumView.setCoverBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_load));
                        return;
                    }
                    // Loads as a bitmap with requestOptions, so the blur transform and error
                    // drawable apply. The null check guards the bitmap handed to the target.
                    Glide.with(this).applyDefaultRequestOptions(requestOptions).asBitmap()
                            .load(list.get(i).getCover_url_middle())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    if (bitmap != null) {
                                        albumView.setCoverBitmap(bitmap);
                                    }
                                }
                            });
                    // Stops the loop once the playing item has been shown.
                    return;
                }
            }
        } else {
            Log.d(TAG, "setPlayerList null ");
            if (!playListRetried) {
                playListRetried = true;
                // The one retry for an empty or null list. It ends up back in this method, where a
                // second empty result is only logged.
                presenter.getPlayList(0, 20);
            }
        }
    }



    // 更新音频来源
    public final void updateSourceVisibility(final MusicBean bean) {
        // A null bean leaves the source label as it is.
        if (bean == null) {
            return;
        }

        Log.i(TAG, "onChildrenPlay bean" + bean);
        // The visibility change is posted to the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {

                if (bean == null) {
                    return;
                }

                // 如果是咪咕音乐时显示咪咕标识
                if ("migu".equals(bean.getFrom()) || "migu".equals(bean.getAlbumName())) {
                    // The label shows when either the source or the album name equals the "migu"
                    // string. Otherwise it is GONE, so it takes no space.
                    sourceText.setVisibility(View.VISIBLE);
                } else {
                    sourceText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 取消收藏通知
     *
     * @param musicBean 音乐
     */
    @Override
    public void onCancelLike(MusicBean musicBean) {
        // Ignored unless it concerns the track in currMusicId. A null currMusicId never matches.
        if (musicBean == null) {
            return;
        }

        if (null != currMusicId && currMusicId.equals(musicBean.getMusicId())) {
            Log.d(TAG, "onCancelLike currMusicId : " + currMusicId + " , getMusicId = " + musicBean.getMusicId());
            collectionIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.player_favorites_n));
            // Clears the flag on the controller's current track so the next collection tap adds
            // rather than deletes.
            MediaPlayerController.getChildrenPlayList().get(MediaPlayerController.getCurPlayIndex()).setIsfav(false);
        }
    }

    /**
     * 开始播放通知
     *
     * @param bean 音乐
     */
    @Override
    public void onChildrenPlay(MusicBean bean) {
        Log.i(TAG, "onChildrenPlay");
        // The bean is not used to fill the screen. The playlist is fetched again, and
        // setPlayerList redraws the title, cover and buttons from it.
        presenter.getPlayList(0, 20);
        updateSourceVisibility(bean);
    }

    /**
     * 音乐播放异常
     */
    @Override
    public void onMusicFailure(int errCode, String msg) {
        Log.d(TAG, "onMusicFailure msg : " + msg);
        // Only the error code is shown to the user; the message goes to the log.
        Toast.makeText(this, "onMusicFailure：" + errCode, Toast.LENGTH_SHORT).show();
    }

    /**
     * 收藏通知
     *
     * @param musicBean musicBean
     */
    @Override
    public void onLike(MusicBean musicBean) {
        if (musicBean == null) {
            return;
        }

        // Mirrors onCancelLike: only a match on currMusicId fills the icon and sets the
        // controller's flag.
        if (null != currMusicId && currMusicId.equals(musicBean.getMusicId())) {
            Log.d(TAG, "onLike currMusicId : " + currMusicId + " , getMusicId = " + musicBean.getMusicId());
            collectionIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.player_favorites_p));
            MediaPlayerController.getChildrenPlayList().get(MediaPlayerController.getCurPlayIndex()).setIsfav(true);
        }
    }

    /**
     * 暂停播放通知
     *
     * @param bean 音乐
     */
    @Override
    public void onChildrenPause(MusicBean bean) {
        Log.i(TAG, "onChildrenPause");
        // Updates views directly, then feeds the stored playList back to the adapter so its rows
        // redraw with the paused state.
        playPauseIcon.setImageResource(R.drawable.player_play);
        commonTitle.getTitle().setText("暂停播放");
        albumView.pause();
        updateSourceVisibility(bean);
        playerListAdapter.updateChildrenList(playList);
        playerListAdapter.updateUi();
    }

    /**
     * 继续播放通知
     */
    @Override
    public void onChildrenContinuePlay() {
        Log.i(TAG, "onChildrenContinuePlay");
        // Posted to the UI thread, then the adapter is refreshed from the stored playList as in
        // the pause handler.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                albumView.start();
                playPauseIcon.setImageResource(R.drawable.player_pause);
                commonTitle.getTitle().setText("正在播放");
                playerListAdapter.updateChildrenList(playList);
                playerListAdapter.updateUi();
            }
        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both registrations made in onCreate.
        ActivityStack.getInstance().remove(this);
        ActivityStack.getInstance().removeState(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the device state each time the screen returns to the foreground.
        presenter.getDeviceState();
    }

    /**
     * A2dp 连接断开 通知
     */
    @Override
    public void onA2dpDisconnect() {
    }

    /**
     * MQTT 连接断开 通知
     */
    @Override
    public void onMQTTDisconnect() {
    }
}
