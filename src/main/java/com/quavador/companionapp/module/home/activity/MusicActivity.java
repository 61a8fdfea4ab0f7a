/*
 * Runs the music home screen: a looping banner header, a tab row with one content page per
 * category, a device picker dropdown, and a title-bar icon that spins while music plays. onCreate
 * builds each part and asks the presenter for data, and the presenter answers later through
 * setHeaderData and setMusicCategory. Tab, category and content fragment share one index. The
 * "喜马拉雅" category gets its fragment later from a JaltalorPlatform channel query: the fragment is
 * inserted at the category's index, or the tab is removed if the query fails. Services, listeners,
 * the banner timer and the animator set up here are released in onDestroy.
 */
package com.quavador.companionapp.module.home.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.companionapp.module.commonui.NoScrollViewPager;
import com.quavador.companionapp.module.home.R;
import com.quavador.companionapp.module.home.R2;
import com.quavador.companionapp.module.home.adapter.DevAdapter;
import com.quavador.companionapp.module.home.adapter.HomeContentAdapter;
import com.quavador.companionapp.module.home.adapter.HomeHeaderAdapter;
import com.quavador.companionapp.module.home.fragment.ChildrenFragment;
import com.quavador.companionapp.module.home.fragment.CustomFragment;
import com.quavador.companionapp.module.home.fragment.PhonicFragment;
import com.quavador.companionapp.module.home.fragment.RecommendFragment;
import com.quavador.companionapp.module.home.hifi.HifiFragment;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.device.CategoryBean;
import com.quavador.dca.entity.device.DeviceInfo;
import com.quavador.dca.entity.home.Carousel;
import com.quavador.dca.mqtt.MqttListener;
import com.quavador.dca.mqtt.MqttManager;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaltalor.platform.JaltalorPlatform;
import com.jaltalor.platform.sdk.AlbumCore;
import com.jaltalor.platform.sdk.XmlyRequest;
import com.jaltalor.platform.sdk.XmlyResource;
import com.jaltalor.platform.sdk.channel.IChannel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;
import unnamed.MusicPresenterImpl;
import unnamed.GlobalInfo;
import unnamed.PlaylistPopupWindow;
import unnamed.A2dpReceiverHelper;
import unnamed.DevicePlayModeHelper;
import unnamed.MediaPlayerController;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtil2;
import unnamed.PreferenceUtil;
import unnamed.ActivityStack;
import unnamed.ChildrenActionListener;
import unnamed.MusicPresenter;
import unnamed.ClickGuard;
import unnamed.MusicView;
import unnamed.AppSdk;

/**
 * Registered with ARouter under this path, so other screens open it with
 * ARouter.getInstance().build(path).navigation() rather than by class.
 */
@Route(path = "/music/Activity/MusicActivity")
public class MusicActivity extends BaseActivity<MusicPresenter> implements MusicView, TabLayout.OnTabSelectedListener, ChildrenActionListener {

    @BindView(R2.id.home_header_image_view)
    public ImageView mHomeHeaderImageView;

    @BindView(R2.id.home_header_pager)
    public NoScrollViewPager mHomeHeaderPager;

    @BindView(R2.id.home_header_gray_dot)
    public LinearLayout mHomeHeaderGrayDot;

    @BindView(R2.id.home_header_white_dot)
    public ImageView mHomeHeaderwhiteDot;

    @BindView(R2.id.home_content_pager)
    public ViewPager mHomeContentPager;

    @BindView(R2.id.tab_layout)
    public TabLayout mTabLayout;

    @BindView(R2.id.title)
    public TextView title;

    @BindView(R2.id.arrow)
    public ImageView arrow;

    @BindView(R2.id.title_bar)
    public CommonTitle titleBar;

    /**
     * Category list from the presenter; its order decides the order of the tabs and of
     * contentFragments.
     */
    public List<CategoryBean> categories;
    public HomeContentAdapter contentAdapter;
    public PlaylistPopupWindow devicePopup;
    /**
     * Devices from GlobalInfo, never null after initDevices; dropdown positions index into this
     * list.
     */
    public List<DeviceBean> devices;
    public DevAdapter devAdapter;

    public List<Carousel> carousels;
    public HomeHeaderAdapter headerAdapter;
    public AutoScroller autoScroller;
    /**
     * Distance in pixels between the left edges of the first two gray dots, measured after layout;
     * it stays 0 until then, so the white dot sits on the first dot.
     */
    public int dotSpacing;

    public List<Fragment> contentFragments;
    public ObjectAnimator rotationAnimator;
    /**
     * Fragment last supplied by a successful channel query, kept so a later success can replace it
     * in contentFragments.
     */
    public Fragment currentFragment;
    /**
     * Pending channel query, cancelled before a new one starts.
     */
    public XmlyRequest channelRequest;

    public int currentPage;

    public String TAG2 = "MusicActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each init step uses the @BindView fields, and the header and content steps also use the
        // presenter, so they come after super.onCreate.
        super.onCreate(savedInstanceState);
        initDevices();
        initRotationAnimator();
        initHeader();
        initContent();
        initServices();
    }

    /**
     * Each registration here is undone in onDestroy, in the same order: service binding,
     * ActivityStack entry, MQTT listener, A2DP receiver.
     */
    public final void initServices() {
        MediaPlayerController.bindService(this);
        // Resets three MediaPlayerController flags to false on entry; openPlayer later sets the
        // title flag to true before opening the player.
        MediaPlayerController.setMusicIsSearch(false);
        MediaPlayerController.setPlayerIsTitle(false);
        MediaPlayerController.setA2dpConnect(false);
        ActivityStack.getInstance().add(this);
        MqttManager.getInstance().registerListener(mqttListener);
        A2dpReceiverHelper.registerA2dpReceiver(AppSdk.get().getContext());
    }

    /**
     * Rotates the title bar's right icon from 0 to 360 degrees every 2 seconds, looping without
     * end. It does not run until onChildrenPlay starts it; pause and resume keep the current
     * angle.
     */
    public final void initRotationAnimator() {
        // 创建一个旋转动画
        rotationAnimator = ObjectAnimator.ofFloat(titleBar.getRightFirstIcon(), "rotation", 0f, 360f);
        rotationAnimator.setDuration(2000); // 设置动画时长
        rotationAnimator.setInterpolator(new LinearInterpolator()); // 设置线性插值器
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 设置重复次数为无限次
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART); // 设置重复模式为从头开始
    }

    /**
     * Sets up the banner pager with an empty list, then asks the presenter for data; setHeaderData
     * fills it later.
     */
    public final void initHeader() {
        carousels = new ArrayList<>();
        headerAdapter = new HomeHeaderAdapter(this, carousels);
        headerAdapter.setOnItemClickListener(carousel -> {
            // Only carousels whose type is "内容专辑" open the album detail screen, passing the
            // redirection as the title. Any other carousel, including a null one, goes to the
            // banner detail screen.
            if (carousel != null && carousel.getType().equals("内容专辑")) {
                ARouter.getInstance().build("/music/Activity/AlbumDetailActivity")
                        .withBoolean("setMusicIsSearch", false)
                        .withBoolean("setCarousel", true)
                        .withBoolean("setPlayerIsTitle", false)
                        .withString("parameterTitle", carousel.getRedirection())
                        .withSerializable("carousel", carousel)
                        .navigation();
            } else {
                ARouter.getInstance().build("/music/Activity/BannerDetailActivity")
                        .withSerializable("mCarousel", carousel)
                        .navigation();
            }
        });

        mHomeHeaderPager.setAdapter(headerAdapter);
        // The pager starts at a large position. updateHeaderDot only uses the position modulo the
        // carousel count, so the dot is correct from any start point, and AutoScroller can keep
        // adding 1.
        mHomeHeaderPager.setCurrentItem(1073741823);
        mHomeHeaderPager.setOffscreenPageLimit(2);
        mHomeHeaderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the white dot each time a new banner page is selected, whether by swipe or
                // by AutoScroller.
                updateHeaderDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        presenter.getHeaderData();
    }

    @Override
    public void setHeaderData(List<Carousel> carouselList) {
        if (carouselList != null && carouselList.size() > 0) {
            mHomeHeaderImageView.setVisibility(View.INVISIBLE);
            carousels = carouselList;
            headerAdapter.setData(carousels);

            // Several banners turn on swiping, dots and auto-scroll. A single banner stops any
            // running scroller, locks the pager and clears the dots, because there is nothing to
            // cycle through.
            if (carousels.size() > 1) {
                mHomeHeaderPager.setNoScroll(false);
                initHeaderDots(carousels.size());
                startAutoScroll();
            } else {
                if (autoScroller != null) {
                    autoScroller.stop();
                }
                mHomeHeaderPager.setNoScroll(true);
                mHomeHeaderwhiteDot.setVisibility(View.GONE);
                mHomeHeaderGrayDot.removeAllViews();
            }
        }
    }

    /**
     * Builds the device dropdown from GlobalInfo's device list and shows the stored current device
     * in the title. An empty list also clears all stored device info.
     */
    public final void initDevices() {
        devices = GlobalInfo.getDevices();
        if (devices == null) {
            devices = new ArrayList<>();
        }
        if (devices.size() == 0) {
            GlobalInfo.clearAllDeviceInfo();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.main_dev, null);
        RecyclerView recyclerView = view.findViewById(R.id.main_dev_recyclerView);
        Button addDeviceBtn = view.findViewById(R.id.main_dev_bt);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        devAdapter = new DevAdapter(this);
        recyclerView.setAdapter(devAdapter);
        devicePopup = new PlaylistPopupWindow(this).setView(view).build();
        // The add-device button inside the popup only closes it. Adding a device is handled by the
        // list click below, at index devices.size().
        addDeviceBtn.setOnClickListener(v -> onAddDeviceClick(v));
        devAdapter.setOnItemClickListener(deviceNum -> onDeviceSelected(deviceNum));
        devicePopup.setOnDismissListener(() -> onDevicePopupDismissed());

        // ClickGuard picks the index of the current device; it is checked against the list size
        // before any lookup.
        int num = ClickGuard.getDeviceListPosition(this, devices);
        if (num < devices.size()) {
            String deviceName = devices.isEmpty() ? "暂无设备" : devices.get(num).getDeviceAlias();
            GlobalInfo.setCurrentDeviceId(devices.get(num).getDeviceName());
            title.setText(deviceName);
            devAdapter.setNomalData(devices);
        }
    }

    /**
     * Rebuilds one gray dot per banner, each dot_size square. Every dot after the first gets a
     * left margin of dot_size.
     */
    public final void initHeaderDots(int count) {
        //中间点
        mHomeHeaderwhiteDot.setVisibility(View.VISIBLE);

        //边上点
        int dotSize = getResources().getDimensionPixelSize(R.dimen.dot_size);
        mHomeHeaderGrayDot.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.dot_normal);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            if (i != 0) {
                layoutParams.leftMargin = dotSize;
            }
            dot.setLayoutParams(layoutParams);
            mHomeHeaderGrayDot.addView(dot);

            // The spacing can only be measured once two dots exist and have been laid out. The
            // listener reads the left edges of the first two dots, places the white dot for the
            // current page, and then removes itself so it runs only once. For example, if dot_size
            // is 10 px, the spacing is 20 px.
            if (mHomeHeaderGrayDot.getChildCount() == 2) {
                mHomeHeaderGrayDot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mHomeHeaderGrayDot.getChildAt(0) != null && mHomeHeaderGrayDot.getChildAt(1) != null) {
                            dotSpacing = mHomeHeaderGrayDot.getChildAt(1).getLeft() - mHomeHeaderGrayDot.getChildAt(0).getLeft();
                            updateHeaderDot(mHomeHeaderPager.getCurrentItem());
                            mHomeHeaderGrayDot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
            }
        }
    }

    /**
     * Moves the white dot by (position mod banner count) × dotSpacing. For example, position 7
     * with 3 banners gives 7 % 3 = 1, so the dot moves one spacing (20 px in the example above). A
     * remainder of 0 puts it back on the first dot.
     */
    public final void updateHeaderDot(int position) {
        if (carousels != null && carousels.size() > 0) {
            int spacing = position % carousels.size() == 0 ? 0 : (position % carousels.size()) * dotSpacing;
            RelativeLayout.LayoutParams whiteParams = (RelativeLayout.LayoutParams) mHomeHeaderwhiteDot.getLayoutParams();
            whiteParams.leftMargin = spacing;
            mHomeHeaderwhiteDot.setLayoutParams(whiteParams);
        }
    }

    @Override
    public void setMusicCategory(List<CategoryBean> categoryList) {
        this.categories = categoryList;
        if (categories != null && categories.size() > 0) {
            // initTabs returns true when a "喜马拉雅" category exists. In that case the adapter is
            // only filled when that channel query answers: a success inserts its fragment, a
            // failure drops its tab, and either then calls updateContentAdapter. Without it, the
            // adapter is set right away.
            if (!initTabs()) {
                updateContentAdapter();
            }
        }
    }

    /**
     * Keeps up to 3 pages on each side alive. Every page change sets the batch list type and
     * selects the matching tab. onTabSelected does the reverse, so swiping and tapping stay in
     * step.
     */
    public final void initContent() {
        mHomeContentPager.setOffscreenPageLimit(3);
        mHomeContentPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // currentPage is only written here; nothing in this class reads it back.
                currentPage = position;
                updateBatchListType(position);
                if (mTabLayout != null && mTabLayout.getTabAt(position) != null) {
                    mTabLayout.getTabAt(position).select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        contentFragments = new ArrayList<>();
        // The fragment list starts empty and is filled in setMusicCategory once the presenter
        // replies.
        presenter.getMusicConfig();
    }

    /**
     * Stores in GlobalInfo the batch list type that matches the page's fragment class.
     * HifiFragment and the channel fragment have no branch here, so the previous type is left as
     * it was. The position must be a valid index into contentFragments.
     */
    public final void updateBatchListType(int position) {
        Log.d("HomeFragment", "selected index:" + position);
        if (this.contentFragments != null && this.contentFragments.size() != 0) {
            Fragment fragment = contentFragments.get(position);
            if (fragment instanceof ChildrenFragment) {
                GlobalInfo.setBatchListType(GlobalInfo.getTypeChild());
            } else if (fragment instanceof PhonicFragment) {
                GlobalInfo.setBatchListType(GlobalInfo.getTypeSonic());
            } else if (fragment instanceof RecommendFragment) {
                GlobalInfo.setBatchListType(GlobalInfo.getTypeRecommend());
            } else if (fragment instanceof CustomFragment) {
                GlobalInfo.setBatchListType(GlobalInfo.getTypeCustom());
            }
        } else {
            Log.e(TAG2, " mHomeContentFragments return");
        }
    }

    /**
     * The first call creates the adapter and attaches it. Later calls give the same list to the
     * existing adapter and jump back to page 0, for example after a channel fragment has been
     * inserted.
     */
    public final void updateContentAdapter() {
        Log.d(TAG2, "initPagerAdapter: mHomeContentFragments size : " + contentFragments.size());
        Log.d(TAG2, "initPagerAdapter: mHomeContentFragments : " + contentFragments);
        if (contentAdapter == null) {
            contentAdapter = new HomeContentAdapter(getSupportFragmentManager(), contentFragments);
            mHomeContentPager.setAdapter(contentAdapter);
        } else {
            contentAdapter.setFragments(contentFragments);
            mHomeContentPager.setCurrentItem(0);
        }
    }

    /**
     * Adds one fragment per category, in category order, and stores each category id as a string
     * type in GlobalInfo. Categories are matched by name against string resources. The "喜马拉雅"
     * category adds nothing here: its fragment is inserted later at the same index. Until then,
     * the fragments after it sit one index lower.
     */
    public final void addContentFragments() {
        for (int i = 0; i < categories.size(); i++) {
            if (getString(R.string.home_children_name).equals(categories.get(i).getName())) {
                Log.d(TAG2, "xxxadd 儿童");
                GlobalInfo.setTypeChild(categories.get(i).getId() + "");
                contentFragments.add(new ChildrenFragment());
            } else if (getString(R.string.home_phonic_name).equals(categories.get(i).getName())) {
                Log.d(TAG2, "xxxadd 有声");
                GlobalInfo.setTypeSonic(categories.get(i).getId() + "");
                contentFragments.add(new PhonicFragment());
            } else if (getString(R.string.home_music).equals(categories.get(i).getName())) {
                Log.d(TAG2, "xxxadd 音乐");
                contentFragments.add(new HifiFragment());
            } else if ("喜马拉雅".equals(categories.get(i).getName())) {
                Log.d(TAG2, "xxxadd query: ");
                final int index = i;

                // Switches JaltalorPlatform to data mode before the channel list is queried.
                JaltalorPlatform.setSDKMode(JaltalorPlatform.SDKMode.Data);

                if (channelRequest != null) {
                    channelRequest.cancel();
                }
                channelRequest = JaltalorPlatform.queryChannelList(new IChannel.ChannelListCallback() {
                    @Override
                    public void onSuccess(IChannel.ChannelPage channelPage, IChannel.ChannelPage[] channelPages, boolean isFromCache, boolean isEqualCache) {
                        Log.d(TAG2, "onSuccess: ");
                        Log.d(TAG2, "xxxadd 喜马拉雅 : isFromCache : " + isFromCache + " isEqualCache : " + isEqualCache);

                        // A cached answer is ignored. Only a fresh result changes the fragments,
                        // so the page is built once per query, not once for cache and again for
                        // the network.
                        if (isFromCache) {
                            return;
                        }
                        // A repeated success first removes the fragment from the previous success,
                        // so the list never holds two channel fragments.
                        if (currentFragment != null && contentFragments.contains(currentFragment)) {
                            contentFragments.remove(currentFragment);
                        }
                        currentFragment = channelPage.getFragment();
                        // Inserting at the category's own index brings the fragments back in line
                        // with the tabs.
                        contentFragments.add(index, currentFragment);
                        updateContentAdapter();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG2, "onFailure: " + e.toString());
                        // Removing the tab keeps tab indices matching contentFragments, which
                        // never got a fragment for this category.
                        mTabLayout.removeTabAt(index);
                        updateContentAdapter();
                    }
                });

                // 专辑点击回调
                JaltalorPlatform.setAlbumDetailCallback(new XmlyResource.AlbumDetailCallback() {
                    @Override
                    public void onAlbumDetailPageStart(Activity fromActivity, AlbumCore album) {
                        ARouter.getInstance().build("/music/xmly/SongListActivity").withParcelable("albumCore", album).navigation();
                    }
                });

            } else {
                GlobalInfo.setTypeCustom(categories.get(i).getId() + "");
                contentFragments.add(new CustomFragment());
            }
        }
    }

    /**
     * Adds one tab per category and then the fragments. It returns true when a category is named
     * "喜马拉雅", which tells setMusicCategory to wait for the channel query before setting the
     * adapter.
     */
    public final boolean initTabs() {
        boolean isShowXmly = false;
        mTabLayout.setVisibility(View.VISIBLE);
        mTabLayout.addOnTabSelectedListener(this);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The tab colors are applied 500 ms later, through a Handler on the calling thread's
        // looper, after the tabs below have been added.
        new Handler().postDelayed(() -> {
            applyTabColors();
        }, 500);
        for (int i = 0; i < categories.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(categories.get(i).getName()));
            if ("喜马拉雅".equals(categories.get(i).getName())) {
                isShowXmly = true;
            }
        }
        addContentFragments();
        return isShowXmly;
    }

    private void applyTabColors() {
        mTabLayout.setTabTextColors(Color.parseColor("#8E8E92"), ContextCompat.getColor(this, R.color.theme));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.theme));
    }

    @OnClick(R2.id.back)
    public void back() {
        finish();
    }

    @Override
    public MusicPresenter initPresenter() {
        return new MusicPresenterImpl(this);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_music;
    }

    @Override
    public void onMusicFailure(int code, String message) {
        showToast(message);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (mHomeContentPager != null) {
            mHomeContentPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @OnClick({R2.id.title, R2.id.arrow})
    public void clickTitle() {
        // The arrow points up while the popup is open. onDeviceSelected and onDevicePopupDismissed
        // set it back down.
        arrow.setBackground(getResources().getDrawable(R.drawable.nav_arrow_up));
        int num = ClickGuard.getDeviceListPosition(this, devices);
        if (num < devices.size()) {
            devAdapter.updateSelectColor(num);
        }
        devicePopup.showAsDropDown(titleBar);
    }

    private void onAddDeviceClick(View v) {
        devicePopup.dissmiss();
    }

    private void onDeviceSelected(int deviceNum) {
        devicePopup.dissmiss();
        arrow.setBackground(getResources().getDrawable(R.drawable.nav_arrow_down));
        // An index equal to the list size is the extra add-device entry, so it opens the add
        // screen. Any other index selects that device: its name is saved under "CUR_SELECT_DEVICE"
        // and becomes the current device id, and its alias is shown in the title.
        if (deviceNum == devices.size()) {
            ARouter.getInstance().build("/device/add/AddActivity").navigation();
        } else {
            PreferenceUtil.putValue(this, "CUR_SELECT_DEVICE", devices.get(deviceNum).getDeviceName());
            title.setText(devices.get(deviceNum).getDeviceAlias());
            GlobalInfo.setCurrentDeviceId(devices.get(deviceNum).getDeviceName());
            GlobalInfo.setCurrentDeviceBean(devices.get(deviceNum));
        }
    }

    private void onDevicePopupDismissed() {
        devicePopup.dissmiss();
        arrow.setBackground(getResources().getDrawable(R.drawable.nav_arrow_down));
    }

    @OnClick(R2.id.music)
    public void clickMusic() {
        // DevicePlayModeHelper decides whether to call openPlayer; the player opens only if the
        // children playlist is not empty.
        DevicePlayModeHelper.devicePlayMode(Boolean.TRUE, this, () -> openPlayer());
    }

    private void openPlayer() {
        if (MediaPlayerController.getChildrenPlayList() != null && MediaPlayerController.getChildrenPlayList().size() > 0) {
            // Sets the title flag that initServices cleared, then opens the player.
            MediaPlayerController.setPlayerIsTitle(true);
            ARouter.getInstance().build("/music/Activity/PlayerActivity").navigation();
        } else {
            ToastUtil2.show(MusicActivity.this, getString(R.string.str_none_play_list));
        }
    }

    // Advances the header banner every 3 seconds
    public class AutoScroller extends Handler implements Runnable {

        @Override
        public void run() {
            mHomeHeaderPager.setCurrentItem(mHomeHeaderPager.getCurrentItem() + 1);
            postDelayed(this, 3 * 1000);
        }

        public void start() {
            removeCallbacks(this);
            postDelayed(this, 3 * 1000);
        }

        public void stop() {
            removeCallbacks(this);
        }

    }

    /**
     * One scroller is created lazily and reused; later banner updates only restart its timer.
     */
    public final void startAutoScroll() {
        if (autoScroller == null) {
            autoScroller = new AutoScroller();
        }
        autoScroller.start();
    }

    @Override
    public void onChildrenPlay(MusicBean musicBean) {
        // 开始旋转
        Log.i(TAG2, "onChildrenPlay: ");
        // start() restarts the spin from 0 degrees; onChildrenPause and onChildrenContinuePlay
        // pause it and resume it at the same angle.
        rotationAnimator.start();
    }

    @Override
    public void onChildrenPause(MusicBean musicBean) {
        // 暂停旋转
        Log.i(TAG2, "onChildrenPause");
        rotationAnimator.pause();
    }

    @Override
    public void onChildrenContinuePlay() {
        // 继续旋转
        AppLog.i(TAG2, "onChildrenContinuePlay: ");
        rotationAnimator.resume();
    }

    @Override
    public void onLike(MusicBean musicBean) {

    }

    @Override
    public void onCancelLike(MusicBean musicBean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaPlayerController.unbindService(this);
        ActivityStack.getInstance().remove(this);
        MqttManager.getInstance().unRegisterListener(mqttListener);
        A2dpReceiverHelper.unregisterA2dpReceiver(AppSdk.get().getContext());
        if (autoScroller != null) {
            autoScroller.stop();
        }
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
    }

    /**
     * Of the MQTT events, only going offline has an effect here: it pauses the icon rotation. All
     * other callbacks are empty.
     */
    public MqttListener mqttListener = new MqttListener() {

        @Override
        public void onPlayerPlay(MusicBean musicBean) {

        }

        @Override
        public void onPlayerPause() {

        }

        @Override
        public void onPlayerResume() {

        }

        @Override
        public void onVolume(int volume) {

        }

        @Override
        public void onPlayerPre(MusicBean musicBean) {

        }

        @Override
        public void onPlayerNext(MusicBean musicBean) {

        }

        @Override
        public void onPlayerMode(int mode) {

        }

        @Override
        public void onBlueToothState(boolean isConnected) {

        }

        @Override
        public void onAppOnline() {

        }

        @Override
        public void onAppOffline() {
            if (rotationAnimator != null) {
                rotationAnimator.pause();
            }
        }

        @Override
        public void onDeviceInfo(DeviceInfo deviceInfo, MusicBean musicBean) {

        }

        @Override
        public void onLike(MusicBean musicBean) {

        }

        @Override
        public void onCancelLike(MusicBean musicBean) {

        }

        @Override
        public void onUnbind() {

        }
    };

}
