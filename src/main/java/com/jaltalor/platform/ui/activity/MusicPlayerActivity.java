/*
 * Drives a full-screen music player page from the shared FxPlayerManager: it reads the current
 * track, playlist and play mode from the manager and sends button, seek and mode actions back to
 * it. onCreate runs four steps in a fixed order: the manager and listener are created, then views
 * are bound, then the UI is filled from the current track, then event-bus subscriptions are
 * registered. After that, the inner PlaybackListener keeps the button, texts and progress bar in
 * step with playback. A subscribe button, a pay overlay for tracks of type 4097 and two looping
 * cloud animations sit on top, and all of them are torn down in onDestroy.
 */
package com.jaltalor.platform.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaltalor.imagecore.ImageLoader;
import com.jaltalor.imagecore.transformations.RoundedCornersTransformation;
import com.jaltalor.platform.R;
import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.common.utils.StatusBarCompat;
import com.jaltalor.platform.common.utils.StatusBarUtils;
import com.jaltalor.platform.net.bean.album.info.Album;
import com.jaltalor.platform.data.stat.PageTimer;
import com.jaltalor.platform.module.login.LoginManager;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.presenter.account.SubscriptionManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;
import com.jaltalor.platform.sdk.event.AnalyticsManager;
import com.jaltalor.platform.sdk.exception.JaltalorException;
import com.jaltalor.platform.analytics.Analytics;
import com.jaltalor.platform.analytics.ClickEvent;
import com.jaltalor.platform.analytics.PageEvent;
import com.jaltalor.platform.ui.base.swipe.SwipeBackActivity;
import com.jaltalor.platform.ui.album.AlbumDetailFragment;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.ui.widget.dialog.MusicPlayerListDialog;
import com.jaltalor.platform.ui.widget.dialog.PayView;
import com.jaltalor.platform.utils.AlbumPurchaseChecker;
import com.jaltalor.platform.utils.ConvertUtils;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.JsonUtils;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.SeekBarListener;
import com.jaltalor.platform.utils.ToastUtils;
import com.jaltalor.platform.utils.ViewUtils;
import com.jaltalor.platform.utils.player.PlaybackAdapter;
import com.jaltalor.rxcore.RxMessage;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Action1;
import com.jaltalor.rxcore.subscriptions.CompositeSubscription;

import java.util.List;

/**
 * 音乐播放页面
 */
public class MusicPlayerActivity extends SwipeBackActivity implements View.OnClickListener, SubscriptionEnable {

    /**
     * Static flag that is true only between onResume and onPause of an instance, so other code can
     * check whether the player page is in front.
     */
    public static boolean isForeground = false;
    /**
     * 音乐播放按钮
     */
    public ImageView playStateView;
    /**
     * 缓冲进度
     */
    public View bufferingView;
    /**
     * 播放模式
     */
    public ImageView playModeView;
    /**
     * 进度
     */
    public TextView progressText;
    /**
     * 合计时间
     */
    public TextView durationText;
    /**
     * 音乐进度条
     */
    public SeekBar seekBar;
    /**
     * 播放管理类
     */
    public FxPlayerManager playerManager;
    /**
     * 专辑名称
     */
    private TextView albumNameText;
    /**
     * 音乐名称
     */
    private TextView trackNameText;
    /**
     * 音乐封面
     */
    private ImageView coverImage;
    /**
     * 订阅按钮
     */
    private TextView subscribeButton;
    /**
     * 播放列表
     */
    private MusicPlayerListDialog playlistDialog;
    /**
     * 订阅
     */
    private CompositeSubscription compositeSubscription;
    /**
     * 云朵动画
     */
    private ValueAnimator yunAnimator;
    /**
     * 收费专辑弹窗
     */
    private PayView payView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order of the calls below matters: initPlayer must run before initData2, which uses
        // playerManager and playbackListener, and initViews must run before initData2, which
        // writes into the views it binds.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setFullScreen(this);
        StatusBarCompat.renderStatusBarTheme(this, true);
        setContentView(R.layout.jaltalor_activity_music_player);
        getWindow().setBackgroundDrawable(null);
        initPlayer();
        initViews();
        initData2();
        subscribeToMessages();
    }

    /**
     * 初始化数据
     */
    public void initData2() {
        // The mode icon is set before the null check, so it is applied even when the page is about
        // to close.
        playModeView.setImageResource(getPlayModeIcon());
        Playable playable = playerManager.getCurrentPlayable();
        // With no current track there is nothing to show, so the activity finishes at once and
        // skips the rest of setup.
        if (playable == null) {
            Logger.w("MusicPTag", "initData() currentPlayable is Empty!");
            finish();
            return;
        }
        updateTrackUi(playable);
        // Replays the current play or pause state on the listener, so the button matches the
        // player even though no player event has fired yet.
        if (playerManager.isPlaying()) {
            playbackListener.onTrackStart();
        } else {
            playbackListener.onTrackPause();
        }
        // Tracks of type 4097 open the pay overlay right away; showPayDialog2 repeats this type
        // check and also checks whether a purchase is needed.
        if (playable.getType() == 4097) {
            //收费专辑，展示购买弹窗
            showPayDialog2();
        }
        // Runs last because it reads getCurrentData to decide whether the subscribe button is
        // shown at all.
        refreshSubscribeButton();
    }

    /**
     * 初始化TitleView
     */
    public void initTitleView() {
        // The back button on the title bar takes the same path as the system back key.
        CommonTitleView commonTitleView = (CommonTitleView) findViewById(R.id.music_title_view);
        commonTitleView.setBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 显示播放列表
     */
    public void showPlaylist() {
        // The dialog is built lazily and reused; the type 257 message handler clears this
        // reference when the dialog is hidden, so the next call builds a fresh one.
        if (playlistDialog == null) {
            playlistDialog = new MusicPlayerListDialog(this);
        }
        playlistDialog.show();
    }

    /**
     * 切换播放模式
     */
    public void switchPlayMode() {
        // Cycles NORMAL to SHUFFLE to SINGLE_REPEAT and back to NORMAL. A null mode, or any value
        // the switch does not list, falls back to NORMAL.
        PlaybackMode playbackMode = playerManager.getPlaybackMode();
        PlaybackMode newPlaybackMode = PlaybackMode.NORMAL;
        if (playbackMode != null) {
            switch (playbackMode) {
                case NORMAL:
                    newPlaybackMode = PlaybackMode.SHUFFLE;
                    break;
                case SHUFFLE:
                    newPlaybackMode = PlaybackMode.SINGLE_REPEAT;
                    break;
                case SINGLE_REPEAT:
                    newPlaybackMode = PlaybackMode.NORMAL;
                    break;
            }
        }
        // The icon and toast are read back from the manager after the set, so they show the mode
        // the manager actually holds.
        playerManager.setPlaybackMode(newPlaybackMode);
        playModeView.setImageResource(getPlayModeIcon());
        ToastUtils.show(getPlayModeText());
    }

    /**
     * 获取播放模式图标
     *
     * @return 播放模式图标
     */
    public int getPlayModeIcon() {
        // A null mode, or any mode the switch does not list, gets the sequential-play icon, the
        // same icon as NORMAL.
        PlaybackMode playbackMode = playerManager.getPlaybackMode();
        int modeResId = R.mipmap.jaltalor_player_btn_shunxubofang;
        if (playbackMode != null) {
            switch (playbackMode) {
                case NORMAL:
                    modeResId = R.mipmap.jaltalor_player_btn_shunxubofang;
                    break;
                case SHUFFLE:
                    modeResId = R.mipmap.jaltalor_player_btn_suijibofang;
                    break;
                case SINGLE_REPEAT:
                    modeResId = R.mipmap.jaltalor_player_btn_danquxunhuan;
                    break;
            }
        }
        return modeResId;
    }

    /**
     * 获取播放模式文本
     */
    public String getPlayModeText() {
        // The text mapping mirrors getPlayModeIcon, with the NORMAL text as the fallback for null
        // or unlisted modes.
        PlaybackMode playbackMode = playerManager.getPlaybackMode();
        String modeText = "列表循环";
        if (playbackMode != null) {
            switch (playbackMode) {
                case NORMAL:
                    modeText = "列表循环";
                    break;
                case SHUFFLE:
                    modeText = "随机播放";
                    break;
                case SINGLE_REPEAT:
                    modeText = "单曲循环";
                    break;
            }
        }
        return modeText;
    }

    /**
     * 上一首
     */
    public void playPrevious() {
        //这里如果播放列表 只有一条就 播放当前的
        List<Playable> playables = playerManager.getPlaylist();
        // With exactly one track, "previous" restarts it from position 0 and resumes it if paused.
        // A null list, an empty list or a longer list all go to skipToPrevious.
        if (playables != null && playables.size() == 1) {
            playerManager.seekTo(0);
            if (!playerManager.isPlaying()) {
                playerManager.play();
            }
        } else {
            playerManager.skipToPrevious();
        }
    }

    /**
     * 下一首
     */
    public void playNext() {
        //这里如果播放列表 只有一条就 默认播放当前的
        List<Playable> playables = playerManager.getPlaylist();
        // Same single-track rule as playPrevious: one track is replayed from 0 instead of
        // skipping, and every other case goes to skipToNext.
        if (playables != null && playables.size() == 1) {
            playerManager.seekTo(0);
            if (!playerManager.isPlaying()) {
                playerManager.play();
            }
        } else {
            playerManager.skipToNext();
        }
    }

    /**
     * 播放、暂停
     */
    public void togglePlay() {
        playerManager.togglePlay();
    }

    /**
     * 更新播放按钮 UI
     */
    public void updatePlayButton() {
        // The playing state shows play_normal and the paused state shows play_selected, the same
        // mapping the ControlCallback in PlaybackListener uses.
        int playResId = R.mipmap.jaltalor_player_btn_play_normal;
        if (playerManager.isPlaying()) {
            //play
            playResId = R.mipmap.jaltalor_player_btn_play_normal;
        } else {
            //pause
            playResId = R.mipmap.jaltalor_player_btn_play_selected;
        }
        playStateView.setImageResource(playResId);
    }

    /**
     * 显示付费专辑弹窗
     */
    public void showPayDialog2() {
        // The pay overlay needs an Album as the current data; any other data is logged and
        // ignored.
        if (!(playerManager.getCurrentData() instanceof Album)) {
            Logger.w("MusicPTag", "showPayDialog() getCurrentData ", playerManager.getCurrentData());
            return;
        }
        Album album = (Album) playerManager.getCurrentData();
        Playable playable = playerManager.getCurrentPlayable();
        // It is shown only for a current track of type 4097, and only when AlbumPurchaseChecker
        // reports that a purchase is needed.
        if (playable == null || playable.getType() != 4097) {
            return;
        }
        if (AlbumPurchaseChecker.check(album, false).needsPurchase()) {
            // An open playlist dialog is closed first so that it does not sit over the pay
            // overlay.
            if (playlistDialog != null && playlistDialog.isShowing()) {
                playlistDialog.dismiss();
            }
            showPayView(album, playable);
        }
    }

    public void hidePayView() {
        if (payView != null) {
            // The overlay is made INVISIBLE rather than removed, so showPayView can reuse the same
            // instance later.
            payView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each recognised button runs its action first and then logs its click event; any other id
        // is ignored.
        int id = v.getId();
        if (id == R.id.iv_play_state) {
            togglePlay();
            Analytics.onEvent(ClickEvent.PLAY_PAGE_BTN_TOGGLE, null);
        } else if (id == R.id.iv_next) {
            playNext();
            Analytics.onEvent(ClickEvent.PLAY_PAGE_BTN_NEXT, null);
        } else if (id == R.id.iv_pre) {
            playPrevious();
            Analytics.onEvent(ClickEvent.PLAY_PAGE_BTN_PREV, null);
        } else if (id == R.id.iv_play_mode) {
            switchPlayMode();
            Analytics.onEvent(ClickEvent.PLAY_PAGE_BTN_MODE, null);
        } else if (id == R.id.iv_playlist) {
            showPlaylist();
            Analytics.onEvent(ClickEvent.PLAY_PAGE_BTN_LIST, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page timing and page analytics are started here and stopped in onStop, so they cover the
        // time the page is visible.
        PageTimer.get("5").start();
        Analytics.onPageStart(PageEvent.MUSIC_PLAY_PAGE);
    }

    @Override
    public void onStop() {
        super.onStop();
        PageTimer.get("5").stop();
        Analytics.onPageEnd(PageEvent.MUSIC_PLAY_PAGE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends every bus subscription added through addSubscription, so no handler runs against
        // this activity after it is destroyed.
        if (compositeSubscription != null && compositeSubscription.hasSubscriptions()) {
            compositeSubscription.unsubscribe();
        }
        // Detaching the listener stops player callbacks from reaching this destroyed activity's
        // views.
        playerManager.removeListener(playbackListener);
        // The cloud animator repeats forever, so it has to be cancelled here or it would keep
        // updating the cloud views.
        if (yunAnimator != null) {
            yunAnimator.cancel();
        }
    }


    /**
     * 注册通知
     */
    private void subscribeToMessages() {
        // Handles bus messages of type 257: it hides the pay overlay when the current track is no
        // longer type 4097, and it refreshes or forgets the playlist dialog.
        addSubscription(AnalyticsManager.getInstance().toObservable(257, RxMessage.class).subscribe(new Action1<RxMessage>() {
            @Override
            public void call(RxMessage rxMessage) {
                Playable playable = playerManager.getCurrentPlayable();
                if (playable != null) {
                    if (playable.getType() != 4097) {
                        hidePayView();
                    }
                }
                // With no dialog built yet, there is nothing to refresh.
                if (playlistDialog == null) {
                    return;
                }
                // A visible dialog reloads its list. A hidden one is dropped so that showPlaylist
                // builds a new one, rather than showing stale contents.
                if (playlistDialog.isShowing()) {
                    playlistDialog.refreshList();
                } else {
                    playlistDialog = null;
                }
            }
        }));
    }

    /**
     * 刷新订阅按钮状态，并处理订阅按钮点击
     */
    private void refreshSubscribeButton() {
        // Subscription applies only to albums; for any other current data the button is hidden and
        // no listeners or subscriptions are set up.
        if (!(playerManager.getCurrentData() instanceof Album)) {
            subscribeButton.setVisibility(View.GONE);
            return;
        }
        subscribeButton.setVisibility(View.VISIBLE);
        // The album id is turned into a String once. The type 5 handler below compares it with the
        // message object using equals, so only a String with the same value matches.
        final String albumId = String.valueOf(((Album) playerManager.getCurrentData()).getId());
        // The button's tag holds the subscribed state as a Boolean, and the click handler reads
        // it. These two callbacks are the only places where the tag and the text are set together.
        final SubscriptionManager.SubscribeCallback subscribeCallback = new SubscriptionManager.SubscribeCallback() {
            @Override
            public void onSuccess() {
                getSubscribeButton(MusicPlayerActivity.this).setTag(Boolean.TRUE);
                getSubscribeButton(MusicPlayerActivity.this).setText("已订阅");
            }

            @Override
            public void onError(Exception e) {
                getSubscribeButton(MusicPlayerActivity.this).setTag(Boolean.FALSE);
                getSubscribeButton(MusicPlayerActivity.this).setText("加入订阅");
            }
        };
        // Sets the tag to false and then asks SubscriptionManager for the real state, which
        // arrives through subscribeCallback.
        bindSubscribe(albumId, subscribeButton, this, subscribeCallback);
        final SubscriptionEnable subscriptionEnable = this;
        // A type 1 message with code 1 queries the subscription state again through bindSubscribe,
        // which first resets the tag to false.
        addSubscription(AnalyticsManager.getInstance().toObservable(1, RxMessage.class).subscribe(new Action1<RxMessage>() {
            @Override
            public void call(RxMessage rxMessage) {
                if (rxMessage.getCode() == 1) {
                    bindSubscribe(albumId, getSubscribeButton(MusicPlayerActivity.this), subscriptionEnable, subscribeCallback);
                }
            }
        }));
        // Type 5 messages report a subscribe or unsubscribe result for some album. Only messages
        // for this album are applied: code 1 marks it subscribed, and any other code marks it not
        // subscribed.
        addSubscription(AnalyticsManager.getInstance().toObservable(5, RxMessage.class).subscribe(new Action1<RxMessage>() {
            @Override
            public void call(RxMessage rxMessage) {
                if (!albumId.equals(rxMessage.getObject())) {
                    return;
                }
                if (rxMessage.getCode() == 1) {
                    subscribeCallback.onSuccess();
                } else {
                    subscribeCallback.onError(null);
                }
            }
        }));
        // A click first makes sure the user is logged in; on failure it opens the login dialog
        // instead of changing the subscription.
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.login(new LoginManager.LoginCallback() {
                    @Override
                    public void onLoginFailure() {
                        Analytics.onEvent(ClickEvent.ALBUM_DETAIL_SUBSCRIBE, "login");
                        FragmentNavigator.from(MusicPlayerActivity.this).showLoginDialog();
                    }

                    @Override
                    public void onLoginSuccess(String info) {
                        Object tag = getSubscribeButton(MusicPlayerActivity.this).getTag();
                        // A missing tag counts as not subscribed, so a click before any state
                        // query has answered starts a subscribe.
                        boolean subscribed = tag != null && (Boolean) tag;
                        Analytics.onEvent(ClickEvent.PLAY_PAGE_BTN_SUBSCRIBE, subscribed ? "unsubscribe" : "subscribe");
                        // The button text changes straight away, before the request returns; the
                        // delegate callbacks below then set the final tag and text.
                        if (subscribed) {
                            getSubscribeButton(MusicPlayerActivity.this).setText("加入订阅");
                            // In the unsubscribe path the callbacks are swapped: success calls
                            // super.onError(null) to set the unsubscribed look, and failure calls
                            // super.onSuccess() to restore the subscribed look.
                            SubscriptionManager.unsubscribe(albumId, subscriptionEnable, new AlbumDetailFragment.SubscribeCallbackDelegate(subscribeCallback) {
                                @Override
                                public void onSuccess() {
                                    //取消成功后按钮恢复为未订阅状态
                                    super.onError(null);
                                    ToastUtils.show("已取消订阅");
                                }

                                @Override
                                public void onError(Exception e) {
                                    //取消失败时按钮保持已订阅状态
                                    super.onSuccess();
                                    ToastUtils.show("取消订阅失败");
                                }
                            });
                        } else {
                            getSubscribeButton(MusicPlayerActivity.this).setText("已订阅");
                            // In the subscribe path the callbacks pass straight through, and the
                            // error toast uses the server message when the error is a
                            // JaltalorException.
                            SubscriptionManager.subscribe(albumId, subscriptionEnable, new AlbumDetailFragment.SubscribeCallbackDelegate(subscribeCallback) {
                                @Override
                                public void onSuccess() {
                                    super.onSuccess();
                                    ToastUtils.show("已订阅");
                                }

                                @Override
                                public void onError(Exception e) {
                                    super.onError(e);
                                    if (e instanceof JaltalorException) {
                                        ToastUtils.show(((JaltalorException) e).getErrorMsg());
                                    } else {
                                        ToastUtils.show("订阅失败");
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }


    /**
     * 添加订阅
     */
    @Override
    public void addSubscription(Subscription subscription) {
        // The composite is created on first use, so onDestroy has to allow for it being null when
        // nothing was ever subscribed.
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
    }

    /**
     * Static accessor so callers holding only an activity reference can read its playlist dialog.
     */
    public static MusicPlayerListDialog getPlaylistDialog(MusicPlayerActivity activity) {
        return activity.playlistDialog;
    }

    /**
     * Static accessor used by the anonymous callbacks above to reach the subscribe button.
     */
    public static TextView getSubscribeButton(MusicPlayerActivity activity) {
        return activity.subscribeButton;
    }

    /**
     * Replaces the activity's playlist dialog and returns the same dialog it was given.
     */
    public static MusicPlayerListDialog setPlaylistDialog(MusicPlayerActivity activity, MusicPlayerListDialog dialog) {
        activity.playlistDialog = dialog;
        return dialog;
    }

    public void initViews() {
        initTitleView();
        playStateView = (ImageView) findViewById(R.id.iv_play_state);           //播放按钮
        bufferingView = findViewById(R.id.pb_buffering);               //缓冲图
        playModeView = (ImageView) findViewById(R.id.iv_play_mode);     //播放模式
        albumNameText = (TextView) findViewById(R.id.tv_album_name);        //专辑名称
        trackNameText = (TextView) findViewById(R.id.tv_track_name);        //歌曲名称
        progressText = (TextView) findViewById(R.id.tv_music_progress);    //歌曲进行
        durationText = (TextView) findViewById(R.id.tv_music_duration);    //歌曲总时长
        seekBar = (SeekBar) findViewById(R.id.seekbar_music_progress);   //seekbar进度条
        coverImage = (ImageView) findViewById(R.id.iv_music_img);      //歌曲配图
        subscribeButton = (TextView) findViewById(R.id.btn_subscribe);        //订阅按钮
        // The five playback controls share this activity's onClick, which dispatches on the view
        // id.
        findViewById(R.id.iv_play_state).setOnClickListener(this);
        findViewById(R.id.iv_next).setOnClickListener(this);
        findViewById(R.id.iv_pre).setOnClickListener(this);
        findViewById(R.id.iv_play_mode).setOnClickListener(this);
        findViewById(R.id.iv_playlist).setOnClickListener(this);
        albumNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the album name opens the album, but only for a current track whose album
                // is not reported invalid.
                Playable playable = playerManager.getCurrentPlayable();
                if (playable != null && !playable.invalidAlbum()) {
                    AlbumJumpParams albumJumpParams = null;
                    // Source types 1 and 2 map to AlbumJumpParams(1), and type 6 maps to
                    // AlbumJumpParams(18). Any other source type opens nothing, but the click is
                    // still logged below.
                    if (playerManager.getSourceType() == 1) {
                        albumJumpParams = new AlbumJumpParams(1);
                    } else if (playerManager.getSourceType() == 6) {
                        albumJumpParams = new AlbumJumpParams(18);
                    } else if (playerManager.getSourceType() == 2) {
                        albumJumpParams = new AlbumJumpParams(1);
                    }
                    if (albumJumpParams != null) {
                        albumJumpParams.target = playable.getAlbumId();
                        albumJumpParams.albumTitle = playable.getAlbumTitle();
                        albumJumpParams.imgUrl = playable.getImgUrl();
                        // The jump goes through JumpProxyActivity, with the params under the
                        // "jumpProxy" extra.
                        Intent intent = new Intent(MusicPlayerActivity.this, JumpProxyActivity.class);
                        intent.putExtra("jumpProxy", albumJumpParams);
                        startActivity(intent);
                    }
                    Analytics.onEvent(ClickEvent.PLAY_PAGE_BTN_ALBUM, playable.getAlbumTitle());
                }
            }
        });
        // The seek bar works on a 0 to 1000 scale, the scale updatePlayerProgress2 writes and
        // onTrackBuffering scales to.
        seekBar.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress) {
                // Turns per-mille progress into a position in getDuration's units. For example,
                // progress 250 with a duration of 200000 seeks to 50000.
                int position = (int) ((playerManager.getDuration() * (((float) progress) / 1000)));
                playerManager.seekTo(position);
            }
        });
        // Runs after the views are bound because it looks up the two cloud views itself.
        initYunAnim2(this);
    }

    /**
     * 播放、暂停状态
     */
    public static void updateTrack(MusicPlayerActivity musicPlayerActivity, Playable playable) {
        musicPlayerActivity.updateTrackUi(playable);
    }

    /**
     * 初始化播放器
     */
    public void initPlayer() {
        // Created with the application context and handed the listener at once, so initData2 can
        // call playbackListener right after.
        playerManager = FxPlayerManager.createInstance(getApplicationContext());
        playbackListener = new PlaybackListener();
        playerManager.addListener(playbackListener);
    }

    /**
     * Refreshes every track-dependent view. The start position is queryPosition()/1000, passed as
     * the current position argument.
     */
    private void updateTrackUi(Playable playable) {
        trackNameText.setText(playable.getTitle());
        albumNameText.setText(playable.getAlbumTitle());
        updatePlayButton();
        updatePlayerProgress2(0, playerManager.queryPosition() / 1000);
        loadTrackImage2(playable.getImgUrl());
        Logger.d("MusicPTag", "updateUIByTrack() TrackName = " + playable.getTitle());
    }

    /**
     * 加载图片
     */
    private void loadTrackImage2(String imgUrl) {
        Logger.d("MusicPTag", "loadTrackImage() imgUrl = " + imgUrl);
        if (!TextUtils.isEmpty(imgUrl)) {
            // Loads the cover with 6dp rounded corners and uses the same image as placeholder and
            // error. An empty or null URL skips the load, so the previous cover stays.
            ImageLoader.with(this).load(imgUrl).placeholder(R.mipmap.jaltalor_loading_img_1_to_1).error(R.mipmap.jaltalor_loading_img_1_to_1).bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(6.0F), 0)).into(coverImage);
        }
    }

    /**
     * 绑定订阅
     */
    public void bindSubscribe(String albumId, TextView subscribeBtn, SubscriptionEnable subscriptionEnable, SubscriptionManager.SubscribeCallback subscribeCallback) {
        // The tag is reset to false before the async query, so a click made while the query is
        // pending is treated as a subscribe.
        subscribeBtn.setTag(false);
        SubscriptionManager.queryState(albumId, subscriptionEnable, subscribeCallback);
    }

    /**
     * 更新播放进度
     */
    public void updatePlayerProgress2(int bufferedDuration, int duration) {
        // Only the second argument is used, as the current position in seconds; the total comes
        // from the manager, converted with /1000, and the first argument is ignored.
        int totalDuration = playerManager.getDuration() / 1000;
        // Per-mille of the track played. For example, 60 of 240 gives 0.25*1000 = 250. With a
        // total of 0, the float division gives Infinity, cast to Integer.MAX_VALUE, or NaN when
        // the position is also 0, cast to 0.
        int progress = (int) (((float) duration / totalDuration) * 1000);
        Logger.d("MusicPTag", "updatePlayerProgress() duration = ", totalDuration, "   progress = ", duration, "   percent = ", progress);
        // The displayed position is clamped to the total, so the text never reads past the end.
        String currentTxt = ConvertUtils.formatTime(duration > totalDuration ? totalDuration : duration);
        String totalTxt = ConvertUtils.formatTime(totalDuration);
        progressText.setText(currentTxt);
        durationText.setText(totalTxt);
        seekBar.setProgress(progress);
    }

    /**
     * Moves two cloud views across the screen on wrapping paths. Both are driven by one looping
     * animator value from 0 to 1.
     */
    private void initYunAnim2(final Activity activity) {
        final View ivYun1 = activity.findViewById(R.id.iv_yun_1);
        final View ivYun2 = activity.findViewById(R.id.iv_yun_2);

        int screenWidth = DensityUtil.getScreenWidth(activity);

        // The first cloud starts 13dp from the left and moves right over a path of screen width
        // plus 50dp. The second starts 13dp from the right edge and moves left over a path of
        // screen width plus 56dp.
        final YunPath yun1Anim = new YunPath(DensityUtil.dp2px(13.0F), DensityUtil.dp2px(50.0F) + screenWidth, screenWidth, true);
        final YunPath yun2Anim = new YunPath(screenWidth - DensityUtil.dp2px(13.0F), DensityUtil.dp2px(56.0F) + screenWidth, screenWidth, false);

        Logger.d("AnimYunTAG", "initYunAnim() yun1Anim", JsonUtils.toJson(yun1Anim), "yun2Anim", JsonUtils.toJson(yun2Anim));

        // Linear, 20 seconds per loop, endless restarts after a one-second delay. Because each
        // YunPath returns to its start at value 1, the restart has no visible jump.
        yunAnimator = ValueAnimator.ofFloat(0, 1);
        yunAnimator.setStartDelay(1000);
        yunAnimator.setDuration(20000);
        yunAnimator.setRepeatMode(ValueAnimator.RESTART);
        yunAnimator.setRepeatCount(ValueAnimator.INFINITE);
        yunAnimator.setInterpolator(new LinearInterpolator());
        yunAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // The clouds stay as they are during the start delay and are made visible on the first
            // update, once they already have their animated positions.
            boolean started = false;
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ivYun1.setTranslationX(yun1Anim.getTranslationX(value));
                ivYun2.setTranslationX(yun2Anim.getTranslationX(value));
                if (!started) {
                    started = true;
                    ivYun1.setVisibility(View.VISIBLE);
                    ivYun2.setVisibility(View.VISIBLE);
                }
            }
        });
        yunAnimator.start();
    }

    public void showPayView(final Album album, final Playable playable) {
        // An existing overlay is reused: it gets the new track and is shown again.
        if (payView != null) {
            payView.setPlayable(playable);
            payView.setVisibility(View.VISIBLE);
        } else {
            final FrameLayout content = (FrameLayout) findViewById(android.R.id.content);
            final View subscribeView = findViewById(R.id.btn_subscribe);
            // A missing content frame or subscribe button leaves no place to anchor the overlay,
            // so nothing is shown.
            if (content == null || subscribeView == null) {
                return;
            }
            // The bottom of the subscribe button, relative to the content frame, decides where the
            // overlay ends.
            final int subscribeBottom = ViewUtils.getRelativeBounds(content, subscribeView).bottom;
            // A bottom of 20dp or less is taken to mean the layout is not done yet. In that case
            // the overlay is built only after a later layout pass.
            if (subscribeBottom <= DensityUtil.dp2px(20.0F)) {
                // 订阅按钮尚未完成布局，等待布局后再显示
                subscribeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Retries only once the button's bottom has grown past the first reading,
                        // then removes this listener so the retry runs once.
                        int bottom = ViewUtils.getRelativeBounds(content, subscribeView).bottom;
                        if (bottom > subscribeBottom) {
                            showPayView(album, playable);
                            subscribeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
                return;
            }
            // The overlay fills the content frame from the top and ends 20dp below the subscribe
            // button.
            int screenHeight = DensityUtil.getScreenHeight(this);
            payView = new PayView(this, this, album, playable);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // For example, on a 1920px screen with the button bottom at 400 and 20dp at 60px, the
            // margin is 1460, so the overlay ends at 460.
            lp.bottomMargin = screenHeight - subscribeBottom - DensityUtil.dp2px(20.0F);
            content.addView(payView, lp);
        }
    }

    /**
     * Maps a loop fraction from 0 to 1 to a horizontal offset that crosses the screen and wraps
     * back to its start. It is immutable once built.
     */
    public static class YunPath {
        /**
         * 起始位置
         */
        private final int startX;
        /**
         * 总路程
         */
        private final int pathWidth;
        /**
         * 屏幕宽度
         */
        private final int screenWidth;
        /**
         * 是否向右移动
         */
        private final boolean movesRight;

        public YunPath(final int startX, int pathWidth, final int screenWidth, boolean movesRight) {
            this.startX = startX;
            this.pathWidth = pathWidth;
            this.screenWidth = screenWidth;
            this.movesRight = movesRight;
        }

        public int getTranslationX(final float value) {
            // The distance covered so far. For example, a 1230px path at value 0.5 gives 615.
            int translationX = (int) (pathWidth * value);
            if (movesRight) {
                //向右移动
                if (translationX + startX < screenWidth) {
                    return translationX + startX;
                } else {
                    // Moving right: the offset is startX plus the distance until it reaches
                    // screenWidth, after which this reduces to distance plus startX minus
                    // pathWidth, so the cloud re-enters from off-screen left. Example with screen
                    // 1080, startX 39 and path 1230: value 0.95 gives -23, and value 1 gives 39
                    // again.
                    return translationX + startX - screenWidth - (pathWidth - screenWidth);
                }
            } else {
                //向左移动
                if (translationX < pathWidth - screenWidth + startX) {
                    // Moving left: the cloud moves down from startX until the distance reaches
                    // pathWidth minus screenWidth plus startX, which leaves it that far past the
                    // left edge.
                    return startX - translationX;
                } else {
                    // After that it re-enters from the right edge. Example with screen 1080,
                    // startX 1041 and path 1248: the switch comes at 1209, and value 1 gives 1041
                    // again.
                    return screenWidth - (translationX - (pathWidth - screenWidth + startX));
                }
            }
        }

    }

    /**
     * 播放监听
     */
    private PlaybackListener playbackListener;

    /**
     * 播放监听-继承 PlaybackAdapter
     */
    public class PlaybackListener extends PlaybackAdapter {

        /**
         * The ControlCallback sets the play button icon on play and pause, using the same mapping
         * as updatePlayButton.
         */
        public PlaybackListener() {
            super(new PlaybackAdapter.ControlCallback() {
                @Override
                public void onPlaying() {
                    playStateView.setImageResource(R.mipmap.jaltalor_player_btn_play_normal);
                }

                @Override
                public void onPaused() {
                    playStateView.setImageResource(R.mipmap.jaltalor_player_btn_play_selected);
                }
            });
        }

        /**
         * On a track change all track views are refreshed, and the pay overlay is hidden unless
         * the new track is type 4097.
         */
        @Override
        public void onTrackChanged(Playable playable, boolean isPlaying) {
            super.onTrackChanged(playable, isPlaying);
            //更新播放按钮、歌曲名称、专辑名称
            updateTrack(MusicPlayerActivity.this, playable);
            if (playable.getType() != 4097) {
                hidePayView();
            }
        }

        @Override
        public void onTrackProgress(int currentPosition, int totalDuration) {
            // The callback's current position is passed in updatePlayerProgress2's second slot,
            // which drives the bar and text, and its total goes to the ignored first slot.
            super.onTrackProgress(currentPosition, totalDuration);
            //更新进度信息
            updatePlayerProgress2(totalDuration, currentPosition);
        }

        @Override
        public void onTrackBuffering(int percent) {
            // Scales buffering percent from 0 to 100 up to the bar's 0 to 1000 range. For example,
            // 45 gives 450.
            super.onTrackBuffering(percent);
            //更新进度条次要进度
            seekBar.setSecondaryProgress(percent * 10);
        }

        @Override
        public void onBuffering(boolean isBuffering) {
            //更新是否显示加载进度条
            if (isBuffering) {
                // While buffering, the spinner takes the play button's place, and the button comes
                // back when buffering ends.
                playStateView.setVisibility(View.INVISIBLE);
                bufferingView.setVisibility(View.VISIBLE);
            } else {
                playStateView.setVisibility(View.VISIBLE);
                bufferingView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onTrackStreamError(int errorCode, int currentPlayerType) {
            super.onTrackStreamError(errorCode, currentPlayerType);
            // Only this error code, on player type 4097, opens the pay overlay; showPayDialog2
            // still applies its own album and purchase checks.
            if (errorCode == -202002
                    && currentPlayerType == 4097) {
                showPayDialog2();
            }
        }
    }

}
