/*
 * Shows one album's tracks as a list below a header with the cover art, and hands that list to
 * MediaPlayerController when the user plays it. onCreate reads intent extras to tell whether the
 * album came from the children's section or a carousel item, builds albumBean, loads the cover and
 * asks the presenter for page 1. setChildrenData appends each returned page to musicList and
 * advances pageIndex, and the load-more listener requests the next page. HeaderScrollView
 * positions drive the title bar's opacity and colours, while playback callbacks spin or pause the
 * title icon. initView must run before initRotateAnimation, which animates childIconView.
 */
package com.quavador.companionapp.module.home.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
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

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.R2;
import com.quavador.companionapp.module.home.adapter.AlbumDetailActivityAdapter;
import com.quavador.companionapp.module.home.ui.HeaderScrollView;
import com.quavador.companionapp.module.home.ui.RoundRectImageView;
import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.AlbumResult;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.home.Carousel;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

import unnamed.ChildrenActionListener;
import unnamed.ChildrenPlayCallbacks;
import unnamed.ChildrenView;
import unnamed.AlbumDetailView;
import unnamed.AlbumDetailPresenter;
import unnamed.ActivityStack;
import unnamed.CommonUtils;
import unnamed.DevicePlayModeHelper;
import unnamed.GlobalInfo;
import unnamed.MediaPlayerController;
import unnamed.ScrollableHelper;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

@Route(path = "/music/Activity/AlbumDetailActivity")
public class AlbumDetailActivity extends BaseActivity<ChildrenView> implements AlbumDetailView, ChildrenPlayCallbacks.ChildrenPlayListener, ChildrenActionListener, ScrollableHelper.ScrollableContainer {
    public String logTag = AlbumDetailActivity.class.getSimpleName();
    /**
     * Bound by AlbumDetailActivity_ViewBinding; the other views are looked up in initView.
     */
    @BindView(R2.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    public HeaderScrollView headerScrollView;
    public RecyclerView recyclerView;

    // 头布局元素
    public RoundRectImageView singerIconView;
    public ImageView coverBgView;
    public TextView playAllView;
    public TextView musicCountView;
    public TextView descriptionView;
    public ImageView sortView;
    // 悬浮布局元素
    public RelativeLayout titleBarLayout;
    public TextView childTitleView;
    public ImageView childIconView;
    public ImageView backView;
    //空布局
    public LinearLayout contentNullLayout;

    /**
     * 当前页码值
     */

    public int pageIndex;
    /**
     * Becomes true once any page returns tracks and is never reset, so a later empty or null page
     * leaves the list on screen instead of the empty layout.
     */
    public boolean hasData;

    /**
     * Holds all loaded pages in order, with page 1 replacing the contents; this same list object
     * is passed to the player on play-all.
     */
    public List<MusicBean> musicList;
    /**
     * Built in onCreate, either deserialized from the intent or assembled from a carousel item;
     * its id, source and type feed every page request.
     */
    public AlbumBean albumBean;
    /**
     * Passed as the fourth request argument for albums opened from the children's section.
     */
    public String albumType;

    public ObjectAnimator rotateAnimator;
    public AlbumDetailActivityAdapter adapter;

    /**
     * Boxed and null until onCreate sets it to false, and the sort click unboxes it.
     */
    public Boolean sortAscending;

    /**
     * Holds the last direction reported by the header scroll listener.
     */
    public int scrollDirection = 0;//滑动方向

    //区分儿童模式 or 随便听听
    public boolean isFromChildren = false;
    //区分轮播图进入
    public boolean isFromCarousel = false;

    @Override
    public int getContentLayoutResId() {
        return R.layout.home_activity_album_detail;
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    public final void initView() {
        LinearLayout bgLayout = findViewById(R.id.home_activity_album_detail_ll_bj);
        coverBgView = findViewById(R.id.home_activity_cover_bg);
        singerIconView = findViewById(R.id.home_activity_album_detail_header_singer_itemiv);
        playAllView = findViewById(R.id.home_activity_album_detail_nomal_playall);
        musicCountView = findViewById(R.id.home_activity_album_detail_nomal_musiccount);
        descriptionView = findViewById(R.id.home_activity_album_detail_header_singer_item_tv1);
        headerScrollView = findViewById(R.id.home_activity_album_detail_headerscrollview);
        recyclerView = findViewById(R.id.home_activity_album_detail_recyclerview);
        CommonTitle commonTitle = findViewById(R.id.home_activity_album_detail_title);

        sortView = findViewById(R.id.home_activity_album_detail_nomal_sort);


        titleBarLayout = findViewById(R.id.rl_child_title);
        childIconView = findViewById(R.id.iv_child_icon);
        backView = findViewById(R.id.iv_child_back);
        childTitleView = findViewById(R.id.tv_child_title);

        // The title starts in its light style, fully visible over the cover image.
        setTitleDark(true);
        titleBarLayout.setAlpha(1);

        //返回
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlbumDetailActivity.this.finish();
            }
        });

        //进入播放详情
        childIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(logTag, "1: devicePlayMode");
                // The player opens only through canPlay, and only when MediaPlayerController
                // already holds a non-empty play list.
                DevicePlayModeHelper.devicePlayMode(isFromChildren, AlbumDetailActivity.this, new DevicePlayModeHelper.PlayableCallback2() {
                    @Override
                    public void canPlay() {
                        if (MediaPlayerController.getChildrenPlayList() != null && MediaPlayerController.getChildrenPlayList().size() > 0) {
                            MediaPlayerController.setPlayerIsTitle(true);
                            ARouter.getInstance().build("/music/Activity/PlayerActivity").navigation();
                        }
                    }
                });

            }
        });

        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the order and lets the adapter re-sort its own data.
                sortAscending = !sortAscending;
                adapter.reSort(sortAscending);
            }
        });
        //整张播放

        playAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens while musicList is null or empty.
                if (musicList != null && musicList.size() > 0) {
                    Log.i(logTag, "2: devicePlayMode");
                    DevicePlayModeHelper.devicePlayMode(isFromChildren, AlbumDetailActivity.this, new DevicePlayModeHelper.PlayableCallback2() {
                        @Override
                        public void canPlay() {
                            // Starts the player at the first track of this album's loaded list;
                            // both flags come from intent extras that default to false.
                            MediaPlayerController.setPlayerIsTitle(getIntent().getBooleanExtra("setPlayerIsTitle", false));
                            MediaPlayerController.setMusicIsSearch(getIntent().getBooleanExtra("setMusicIsSearch", false));
                            MediaPlayerController.setCurPlayIndex(0);
                            MediaPlayerController.setChildrenPlayList(musicList);
                            MediaPlayerController.setChildrenCurPlayAlbum(albumBean);
                            ARouter.getInstance().build("/music/Activity/PlayerActivity").navigation();
                        }
                    });

                }
            }
        });

        // 初始化无网络页面
        contentNullLayout = (LinearLayout) findViewById(R.id.content_null);

        // 设置滑动监听
        headerScrollView.setCurrentScrollableContainer(this);
        headerScrollView.setOnScrollListener(new HeaderScrollView.OnScrollListener() {
            @Override
            public void onScroll(int pos, int maxY) {
                // The scroll fraction is cut to one decimal: pos 45 of maxY 100 gives 4.5,
                // truncated to 4, so alpha is 0.4 and the bar shows at 0.6.
                float alpha = (int) ((float) pos / maxY * 10.0F) / 10.0F;
                titleBarLayout.setAlpha(1 - alpha);
                if (alpha >= 1) {
                    childIconView.setEnabled(true);
                } else {
                    childIconView.setEnabled(true);
                }
                // Once the header is fully scrolled away the bar turns opaque in the theme colour
                // with dark content; at any other position it is transparent over the cover with
                // light content.
                if (pos == maxY) {
                    titleBarLayout.setAlpha(1);
                    titleBarLayout.setBackgroundColor(Color.parseColor(GlobalInfo.getThemeColor()));
                    setStatusBarColor(GlobalInfo.getThemeColor());
                    setTitleDark(false);
                } else {
                    titleBarLayout.setBackgroundResource(R.color.transparent);
                    setStatusBarColor("#00000000");
                    setTitleDark(true);
                }
            }

            @Override
            public void onDirection(int direction) {
                scrollDirection = scrollDirection == direction ? scrollDirection : direction;
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // A wrap-content height inside the refresh layout makes the list size itself to its rows.
        SmartRefreshLayout.LayoutParams lp = new SmartRefreshLayout.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(lp);
        adapter = new AlbumDetailActivityAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new AlbumDetailActivityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String title) {
                Log.i(logTag, "3: devicePlayMode");
                DevicePlayModeHelper.devicePlayMode(isFromChildren, AlbumDetailActivity.this, new DevicePlayModeHelper.PlayableCallback2() {
                    @Override
                    public void canPlay() {
                        // Only the flags and the album are set here; the play list and index come
                        // from what MediaPlayerController already holds.
                        MediaPlayerController.setPlayerIsTitle(getIntent().getBooleanExtra("setPlayerIsTitle", false));
                        MediaPlayerController.setMusicIsSearch(getIntent().getBooleanExtra("setMusicIsSearch", false));
                        Log.i(logTag, "1 sortlog " + MediaPlayerController.getCurPlayIndex());
                        for (int i = 0; i < MediaPlayerController.getChildrenPlayList().size(); i++) {
                            Log.i(logTag, "2 sortlog " + MediaPlayerController.getChildrenPlayList().get(i).getMusicTitle());
                        }
                        Log.d(logTag, "canPlay mChildrenList : " + musicList.get(position).toString());
                        Log.e(logTag, "canPlay mChildrenAlbumbean : " + albumBean.toString());
                        MediaPlayerController.setChildrenCurPlayAlbum(albumBean);
                        ARouter.getInstance().build("/music/Activity/PlayerActivity").navigation();
                    }
                });
            }
        });
        // Only load-more is used, so pulling down does nothing.
        mRefreshLayout.setEnableRefresh(false);// 禁用下拉刷新
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                CommonUtils.showProgress(AlbumDetailActivity.this);
                // Requests the page at pageIndex, which setChildrenData has already moved past the
                // last loaded page. Children's albums pass albumType and carousel albums their
                // information value; with neither flag set, no request is sent.
                if (isFromChildren) {
                    presenter.getChildrenData(albumBean.getId(), albumBean.getSource(),
                            albumBean.getType(), albumType, pageIndex);
                } else if (isFromCarousel) {
                    presenter.getChildrenData(albumBean.getId(), albumBean.getSource(),
                            albumBean.getType(), albumBean.getInformation(), pageIndex);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes effect only once immersionBar is set, as setStatusBarColor shows.
        setStatusBarColor("#00000000");
        musicList = new LinkedList<>();
        // initView runs before the flags below are read, but its listeners only read them when
        // triggered.
        initView();
        initRotateAnimation();
        hasData = false;
        sortAscending = false;
        isFromChildren = getIntent().getBooleanExtra("setMusicIsChildren", false);
        isFromCarousel = getIntent().getBooleanExtra("setCarousel", false);

        childTitleView.setText(getIntent().getStringExtra("parameterTitle"));
        albumType = getIntent().getStringExtra("albumType");

        if (isFromChildren) {
            pageIndex = 1;
            CommonUtils.showProgress(AlbumDetailActivity.this);
            albumBean = (AlbumBean) getIntent().getSerializableExtra("parameters");
            // The album type is also stored as information, so the albumBean later passed to the
            // player carries it.
            albumBean.setInformation(albumType);
            Log.d(logTag, "onCreate mChildrenAlbumbean : " + albumBean.toString());
            loadCover();
            presenter.getChildrenData(albumBean.getId(), albumBean.getSource(), albumBean.getType(), albumType, pageIndex);
        } else if (isFromCarousel) {
            pageIndex = 1;
            Carousel carousel = (Carousel) getIntent().getSerializableExtra("carousel");
            albumBean = new AlbumBean();
            // Carousel album ids are numeric, and concatenating "" turns them into the string id
            // that AlbumBean takes.
            albumBean.setId(carousel.getAlbumId() + "");
            albumBean.setFront_url(carousel.getImgUrl());
            albumBean.setSource(carousel.getSource());
            albumBean.setType(carousel.getStype());
            // An information value of 0 is stored as null, so the request then carries no
            // information.
            if (carousel.getInformation() == 0) {
                albumBean.setInformation(null);
            } else {
                albumBean.setInformation(carousel.getInformation() + "");
            }
            Log.d(logTag, "onCreate mChildrenAlbumbean : " + albumBean.toString());
            loadCover();
            presenter.getChildrenData(albumBean.getId(), albumBean.getSource(), albumBean.getType(), albumBean.getInformation(), pageIndex);
        }
        // Registered in ActivityStack here and removed again in onDestroy.
        ActivityStack.getInstance().add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The rotation repeats forever, so it is cancelled here to stop it driving the view after
        // destruction.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        ActivityStack.getInstance().remove(this);
    }

    /**
     * Title Icon初始化旋转动画
     */
    public final void initRotateAnimation() {
        // One turn every 2 s at constant speed, restarting endlessly.
        rotateAnimator = ObjectAnimator.ofFloat(childIconView, "rotation", 0f, 360f);
        rotateAnimator.setDuration(2000);//设置动画时间
        rotateAnimator.setInterpolator(new LinearInterpolator());//匀速
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE); //无限循环
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);//循环动画
        // A state of 1 starts the spin, because a new animator is never paused. Any other state
        // calls pause on an animator that has not started, which leaves it idle until
        // onChildrenPlay.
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

    /**
     * 加载图片
     */
    public final void loadCover() {
        // A missing or empty cover URL falls back to the bundled placeholder image; either way the
        // description is shown only when the bitmap arrives.
        if (!TextUtils.isEmpty(albumBean.getFront_url())) {
            // Loading with the application context ties the request to the application rather than
            // to this activity.
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(albumBean.getFront_url())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            singerIconView.setImageBitmap(bitmap);
                            coverBgView.setImageBitmap(bitmap);
                            descriptionView.setText(albumBean.getDescription());
                        }
                    });
        } else {
            Log.i(logTag, " mChildrenAlbumbean getFront_url = " + albumBean.getFront_url());
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(R.drawable.img_load2)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            singerIconView.setImageBitmap(bitmap);
                            coverBgView.setImageBitmap(bitmap);
                            descriptionView.setText(albumBean.getDescription());
                        }
                    });
        }
    }

    public final void setStatusBarColor(String color) {
        // Does nothing until immersionBar exists. The new config replaces the old one on the
        // activity's ImmersionBar.
        if (immersionBar != null) {
            ImmersionBar config = ImmersionBar.with(this)
                    .statusBarColor(color)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(false);
            immersionBar = config;
            config.init();
        }
    }


    @Override
    public void setChildrenData(AlbumResult albumResult) {
        Log.i(logTag, "isHaveData:" + hasData);
        // The progress indicator and the load-more footer are cleared first, whatever the result.
        CommonUtils.hideProgress();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.finishLoadmore();
            }
        });
        if (albumResult != null) {
            //加载数据
            List<MusicBean> musicBeen = albumResult.getData();
            // An empty page does not advance pageIndex, and the empty layout appears only if no
            // earlier page had tracks.
            if (null == musicBeen || musicBeen.size() <= 0) {
                if (!hasData) {
                    CommonUtils.disPlayLayout(false, contentNullLayout, recyclerView);
                }
                return;
            }

            hasData = true;
            CommonUtils.disPlayLayout(true, contentNullLayout, recyclerView);

            // Page 1 replaces the list and later pages append; e.g. two pages of 20 tracks show
            // "40首".
            if (pageIndex == 1) {
                musicList.clear();
            }
            musicList.addAll(musicBeen);
            musicCountView.setText(musicList.size() + "首");
            // Advanced only after a page with tracks, so the next load-more asks for the following
            // page.
            pageIndex++;
            // The adapter receives the whole accumulated list each time, not just the new page.
            adapter.setChildrenData(musicList);
        } else {
            // A null result is handled like an empty page.
            if (!hasData) {
                CommonUtils.disPlayLayout(false, contentNullLayout, recyclerView);
            }
        }

    }

    @Override
    public void onMusicFailure(int i, String s) {

    }

    @Override
    public void onChildrenPlay(MusicBean info) {
        // start restarts the spin from 0°, while resume continues from where pause left it.
        rotateAnimator.start();
    }

    @Override
    public void onChildrenPause(MusicBean info) {
        rotateAnimator.pause();
    }

    @Override
    public void onChildrenContinuePlay() {
        rotateAnimator.resume();
    }

    public final void setTitleDark(boolean dark) {
        // true gives the light style for the transparent bar over the cover: a white title, a
        // white back arrow and the children's playing icon. false gives the dark style for the
        // opaque themed bar.
        if (dark) {
            childTitleView.setTextColor(Color.parseColor("#ffffff"));
            backView.setImageResource(R.drawable.player_back_w);
            childIconView.setBackground(getResources().getDrawable(R.drawable.nav_playing_child));
        } else {
            childTitleView.setTextColor(Color.parseColor("#141727"));
            backView.setImageResource(R.drawable.nav_back_black);
            childIconView.setBackground(getResources().getDrawable(R.drawable.nav_playing_default));
        }
    }

    @Override
    public ChildrenView initPresenter() {
        // The presenter receives this activity as its view, together with the launching intent.
        return new AlbumDetailPresenter(this, getIntent());
    }

    @Override
    public void onLike(MusicBean musicBean) {
    }

    @Override
    public void onCancelLike(MusicBean musicBean) {
    }
}
