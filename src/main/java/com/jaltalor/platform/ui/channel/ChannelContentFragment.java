/*
 * Renders one channel page of the home audio module and turns each tapped item into a navigation,
 * playback, search, login or profile action. onItemClick first records the click for analytics,
 * then switches on the item type. Most branches go through a ChannelNavigator. onActivityCreated
 * picks which implementation to use: FragmentNavigatorBridge pushes fragments inside the host, and
 * ActivityNavigator starts JumpProxyActivity with an AlbumJumpParams. On voice devices, several
 * types call FragmentFactory directly instead. Login and baby-profile change events, and a
 * successful return from the baby profile screen, all redraw the header through
 * refreshBabyHeadView. The loginPending flag stops a second default baby profile from being
 * created while one request is still running.
 */
package com.jaltalor.platform.ui.channel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.jaltalor.platform.R;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.user.VipProfile;
import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.common.cache.BabyProfileParams;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.http.bean.channel.Channel;
import com.jaltalor.platform.databinding.ChannelFragmentBinding;
import com.jaltalor.platform.dynamicpage.PageItem;
import com.jaltalor.platform.dynamicpage.model.ParamsBuilder;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.channel.AudioPresenter;
import com.jaltalor.platform.module.search.SearchState;
import com.jaltalor.platform.presenter.user.BabyCreateCallback;
import com.jaltalor.platform.presenter.user.BabyCreator;
import com.jaltalor.platform.module.login.LoginManager;
import com.jaltalor.platform.sdk.JaltalorActivity;
import com.jaltalor.platform.sdk.event.AnalyticsEvent;
import com.jaltalor.platform.sdk.event.AnalyticsManager;
import com.jaltalor.platform.sdk.fragment.JaltalorMusicFragment;
import com.jaltalor.platform.sdk.impl.DeviceConfig;
import com.jaltalor.platform.sdk.xiaoyaos.XiaoyaOS;
import com.jaltalor.platform.analytics.Analytics;
import com.jaltalor.platform.analytics.ClickEvent;
import com.jaltalor.platform.ui.activity.BabyProfileActivity;
import com.jaltalor.platform.ui.activity.JumpProxyActivity;
import com.jaltalor.platform.ui.activity.UserProfileActivity;
import com.jaltalor.platform.ui.activity.WebViewActivity;
import com.jaltalor.platform.ui.page.album.AlbumHomeFragment;
import com.jaltalor.platform.ui.page.album.AlbumListFragment;
import com.jaltalor.platform.ui.album2.AlbumCategoryFragment;
import com.jaltalor.platform.ui.page.album.SubscribedAlbumFragment;
import com.jaltalor.platform.ui.page.album.paid.PurchasedAlbumFragment;
import com.jaltalor.platform.ui.listendetail.ListenListFragment;
import com.jaltalor.platform.ui.search.SearchFragment;
import com.jaltalor.platform.ui.subject2.AlbumClassifyFragment;
import com.jaltalor.platform.ui.subject2.SubjectAlbumFragment;
import com.jaltalor.platform.ui.page.subject.SubjectDetailFragment;
import com.jaltalor.platform.ui.page.recent.RecentPlayListFragment;
import com.jaltalor.platform.ui.subject2.SubjectLoadingFragment;
import com.jaltalor.platform.ui.subject2.SubjectTrackFragment;
import com.jaltalor.platform.ui.vipbuy.VipBuyFragment;
import com.jaltalor.platform.ui.widget.dialog.AgeSelectDialog;
import com.jaltalor.platform.utils.AppContextHolder;
import com.jaltalor.platform.utils.ConfigManager;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.ItemTracker;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.ToastUtils;
import com.jaltalor.platform.utils.model.ContentExtra;
import com.jaltalor.platform.utils.model.SortExtra;
import com.jaltalor.platform.utils.model.TargetExtra;
import com.jaltalor.platform.utils.model.VipExtra;
import com.jaltalor.platform.utils.permission.Permission;
import com.jaltalor.platform.utils.permission.PermissionException;
import com.jaltalor.platform.utils.permission.PermissionHandler;
import com.jaltalor.platform.utils.permission.PermissionUtils;
import com.jaltalor.platform.utils.factory.FragmentFactory;
import com.jaltalor.rxcore.functions.Action1;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 首页-音频模块
 */
public class ChannelContentFragment extends BaseChannelFragment {
    /**
     * Set in onActivityCreated from the host activity. It is used to build fragments on voice
     * devices, to show the login dialog when login fails, and as the backend of
     * FragmentNavigatorBridge.
     */
    private FragmentNavigator fragmentNavigator;
    /**
     * Chosen once in onActivityCreated. It is null before then, so item clicks and voice results
     * depend on that call having run.
     */
    private ChannelNavigator channelNavigator;
    /**
     * True only while a default baby profile request started by ensureBabyProfile is in flight.
     * Either creation callback clears it, which lets later calls start a new request.
     */
    private boolean loginPending = false;

    /**
     * Asked on every click, not cached. Items that take a voice-device branch in onItemClick
     * follow whatever DeviceConfig reports at that moment.
     */
    private boolean isVoiceDevice() {
        return DeviceConfig.isVoiceDevice();
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        // Wraps the root view of the inflated ChannelFragmentBinding. This assumes the base class
        // inflated bindingView from that binding type, or the cast fails.
        return LoadingLayout.wrap(((ChannelFragmentBinding) bindingView).root);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Subscribes to two event streams, keyed 1 and 4 on the analytics bus. Both end in
     * refreshBabyHeadView. It runs from onActivityCreated after channelNavigator is set, so one
     * subscription pair is added each time that callback fires.
     */
    private void initRxBus() {
        //监听登录变化
        addSubscription(AnalyticsManager.getInstance().toObservable(1, AnalyticsEvent.class).subscribe(new Action1<AnalyticsEvent>() {
            @Override
            public void call(AnalyticsEvent rxMessage) {
                Logger.i("ChannelMusic initRxBus() LOGIN_STATE_CHANGE rxMessage = ", rxMessage.getCode());
                int code = rxMessage.getCode();
                // Only codes 1 and 4 on this stream redraw the header. Any other code is logged
                // and ignored. The second stream below redraws on every message, whatever its
                // code.
                if (code == 1 || code == 4) {
                    refreshBabyHeadView();
                }
            }
        }));
        //监听宝贝信息变化
        addSubscription(AnalyticsManager.getInstance().toObservable(4, AnalyticsEvent.class).subscribe(new Action1<AnalyticsEvent>() {
            @Override
            public void call(AnalyticsEvent rxMessage) {
                Logger.i("ChannelMusic initRxBus() BABY_PROFILE_CHANGE rxMessage = ", rxMessage.getCode());
                refreshBabyHeadView();
            }
        }));
    }

    //更新宝贝头像
    private void refreshBabyHeadView() {
        // Events and activity results can arrive before the base class has built the header
        // presenter and adapter. In that case nothing is redrawn, and the call is only logged.
        if (headerPresenter == null || adapter == null) {
            Logger.e("ChannelTAG", "refreshBabyHeadView() headerViewModel is Null.");
            return;
        }
        // The VIP flag is pushed into the header first, so the FM and VIP sections, refreshed
        // next, draw against the current state. notifyDataSetChanged then rebinds every row of the
        // list.
        headerPresenter.setVipMode(vipState.isVip());
        refreshFmView();
        refreshVipView();
        adapter.notifyDataSetChanged();
    }

    /**
     * An embedder's custom head click handler, supplied through the pageConfig argument, takes
     * priority. Without one, VIP users open the user profile with VIP display on, and all other
     * users open the baby profile editor.
     */
    public void openProfile() {
        if (handlePageConfigClick()) return;
        if (ConfigManager.getInstance(AppContextHolder.getContext()).isVip()) {
            Intent intent = new Intent(getActivity(), UserProfileActivity.class);
            intent.putExtra("supportVipShow", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), BabyProfileActivity.class);
            // Request code 1001 is the value onActivityResult checks. A RESULT_OK return with it
            // redraws the header.
            startActivityForResult(intent, 1001);
        }
    }

    //语音搜索
    private void startVoiceSearch() {
        // Stops with a toast when the voice OS reports no support. Nothing is measured and no
        // permission is asked for.
        if (!XiaoyaOS.INSTANCE.isSupported()) {
            ToastUtils.show("啊哦~设备不兼容！");
            return;
        }
        // The vertical offset passed to the voice overlay. It is the on-screen Y of the voice
        // background view when that view exists. Otherwise it is a third of the screen height, for
        // example 1920 / 3 = 640 px. It stays 0 when there is no activity either.
        int top = 0;
        View tempView = ((ChannelFragmentBinding) bindingView).root.findViewById(R.id.jaltalor_voice_view_bg);
        if (tempView != null) {
            int[] location = new int[2];
            tempView.getLocationOnScreen(location);
            top = location[1];
        } else if (getActivity() != null) {
            top = DensityUtil.getScreenHeight(getActivity()) / 3;
        }
        // Both storage write and audio recording must already be granted before the overlay
        // starts. Otherwise a request is made, and the user must tap again after granting.
        if (PermissionHandler.checkPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})) {
            XiaoyaOS.INSTANCE.voiceManager.setVoiceListener(new XiaoyaOS.VoiceResultListener() {
                @Override
                public void onResult(String text, boolean isEnd) {
                    Logger.v("MusicChannelFragment", "onResult()", text, isEnd, getActivity());
                    // Only a final, non-empty result opens search, and only while the view and
                    // activity still exist. Partial results and results arriving after the page is
                    // gone are dropped. The user id is passed as the search's numeric argument.
                    if (!TextUtils.isEmpty(text) && isEnd && bindingView != null && getActivity() != null) {
                        channelNavigator.openSearch(ConfigManager.getInstance(getContext()).getUserId(), text);
                    }
                }
            });
            // The listener is registered before the overlay starts, so the first recognition
            // result already reaches it.
            XiaoyaOS.INSTANCE.voiceManager.startOSFloatActivity(getActivity(), top, SearchState.getVoiceSearchKey());
        } else {
            try {
                // If the request throws a PermissionException, the permissions it carries go to
                // handleDenied with this fragment as the target.
                PermissionHandler.requestPermissions(getActivity(), new Permission[]{Permission.EXTERNAL_STORAGE, Permission.RECORD_AUDIO});
            } catch (PermissionException e) {
                PermissionHandler.handleDenied(this, e.getPermissions());
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.v("MusicChannelFragment", " onRequestPermissionsResult");
        // Walks the results in order, and only denied entries matter. At the first denial with no
        // rationale to show, which Android reports after "don't ask again", it opens the app's
        // permission settings and stops. Plain denials are only logged, and the loop goes on.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // Without an activity, neither the rationale check nor the settings screen can
                // run, so processing ends at the first denial.
                if (getActivity() == null) {
                    return;
                }
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                    Logger.v("MusicChannelFragment", "用户拒绝权限请求且勾选不再询问", permissions[i]);
                    PermissionUtils.openPermissionSettings(getActivity());
                    return;
                }
                Logger.v("MusicChannelFragment", "用户拒绝权限请求", permissions[i]);
            }
        }
    }

    /**
     * Returns true only when a pageConfig argument carries a head click listener that could be
     * instantiated and invoked. Callers then skip their default profile navigation. Every other
     * case returns false and lets the default run.
     */
    public boolean handlePageConfigClick() {
        if (getArguments() == null || getArguments().getSerializable("pageConfig") == null) {
            return false;
        }
        //自定义宝贝头像点击时处理
        JaltalorMusicFragment.PageConfig pageConfig = (JaltalorMusicFragment.PageConfig) getArguments().getSerializable("pageConfig");
        if (pageConfig == null || pageConfig.getHeadClickListener() == null) {
            return false;
        }
        try {
            // Each click makes a new listener via newInstance() on the configured value and casts
            // it to BtnClickListener. A failure to instantiate or cast is caught below and
            // reported as not handled.
            JaltalorMusicFragment.BtnClickListener btnClickListener = (JaltalorMusicFragment.BtnClickListener) pageConfig.getHeadClickListener().newInstance();
            btnClickListener.onBtnClickListener(getActivity());
            return true;
        } catch (Exception e) {
            Logger.e("UserTAG", "pageConfig.getHeadClickListener() " + pageConfig.getHeadClickListener(), e);
            return false;
        }
    }

    /**
     * Only the text "allSubjectCategory" leads anywhere. It opens the subject group whose id is
     * stored in ConfigManager. Any other value, including null, does nothing, because equals is
     * called on the constant.
     */
    private void handleChannelInfo(String textInfo) {
        if ("allSubjectCategory".equals(textInfo)) {
            channelNavigator.openSubjectById(ConfigManager.getInstance(getContext()).getSubjectCategoryId());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resolved from the host activity here, not earlier, because getActivity() is only
        // reliable once the activity exists.
        fragmentNavigator = FragmentNavigator.from(getActivity());
        if (getActivity() instanceof JaltalorActivity
                && !((JaltalorActivity) getActivity()).getJaltalorActivityHelper().isChildPageFullScreen()) {
            // The fragment-based navigator is used only when the host is a JaltalorActivity that does
            // not show child pages full screen; every other host gets the activity-based
            // navigator. This must run before initRxBus and before any click, because event
            // handlers and onItemClick call channelNavigator.
            channelNavigator = new FragmentNavigatorBridge(fragmentNavigator);
        } else {
            channelNavigator = new ActivityNavigator(getActivity());
        }
        // Subscribes last, so any event handler that runs already finds channelNavigator set.
        initRxBus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the baby profile editor's request code with RESULT_OK triggers a redraw. Cancelled
        // returns and other codes are ignored.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            Logger.i("ChannelFragment onActivityResult() REQUEST_CODE_BABY_PROFILE OK.");
            refreshBabyHeadView();
        }
    }

    /**
     * The dialog shows the given text. The value the user picks is written as the baby profile's
     * name, and then the header is redrawn.
     */
    private void showAgeDialog(String text) {
        new AgeSelectDialog(getContext(), text) {
            @Override
            public void onAgeSelected(String text) {
                UserSession userSession = UserSession.getInstance();
                // With a stored profile, the pick is saved at once. Otherwise ensureBabyProfile is
                // asked to create a default profile and save the pick afterwards.
                VipProfile babyProfile = userSession.getBabyProfile();
                if (babyProfile != null) {
                    saveProfile(text, babyProfile);
                    return;
                }
                // The runnable reads the profile again after creation, because the new profile is
                // not passed in. If ensureBabyProfile returns early (no user info, or a creation
                // already pending), the runnable never runs and the pick is dropped.
                ensureBabyProfile(new Runnable() {
                    @Override
                    public void run() {
                        VipProfile babyProfile = UserSession.getInstance().getBabyProfile();
                        saveProfile(text, babyProfile);
                    }
                });
            }

            // A null profile skips the save but still redraws the header.
            private void saveProfile(String text, VipProfile babyProfile) {
                if (babyProfile != null) {
                    babyProfile.setName(text);
                    UserSession.getInstance().saveBabyProfile(babyProfile);
                }
                refreshBabyHeadView();
            }
        }.show();
    }

    /**
     * Loads the audio list for the item's id asynchronously. On success it replaces the player's
     * playlist, starts the first entry and opens the player screen. On failure it only shows a
     * toast.
     */
    private void openAudioPage(String id) {
        AudioPresenter audioPresenter = new AudioPresenter(this, new AudioPresenter.AudioView() {
            @Override
            public void showAudio(List<Playable> audioList) {
                FxPlayerManager playerManager = FxPlayerManager.createInstance(getContext());
                // The playlist is loaded with its PlayerExtra before playAt, so index 0 refers to
                // the new list.
                playerManager.loadPlaylistWithExtra(audioList, new PlayerExtra(null, "", (byte) 8));
                playerManager.playAt(0);
                FragmentNavigator.openPlayer(getActivity());
            }

            @Override
            public void showError() {
                ToastUtils.show("音频加载失败");
            }
        });
        audioPresenter.loadAudio(id);
    }

    // 已有宝贝信息时返回true；否则创建默认宝贝信息，创建成功后执行action
    private boolean ensureBabyProfile(Runnable action) {
        // The result is also false when no user is signed in, and when a creation is already
        // pending. In both cases the action is not scheduled.
        UserSession userSession = UserSession.getInstance();
        if (userSession.getUserInfo() == null) {
            return false;
        }
        if (userSession.getBabyProfile() != null) {
            return true;
        } else if (loginPending) {
            return false;
        }

        // Set before the request starts, so a callback that arrives at once still finds the flag
        // in a consistent state.
        loginPending = true;
        BabyProfileParams params = new BabyProfileParams();
        params.name = "宝贝";
        params.gender = 1;
        params.relation = 1;
        // The default profile takes today's date in year-month-day form as its birthday. Name,
        // gender and relation are fixed defaults.
        params.birthday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        new BabyCreator(this, new BabyCreateCallback() {
            @Override
            public void onCreated(VipProfile profile) {
                // The action runs before the flag clears. An ensureBabyProfile call made by the
                // action therefore sees the new profile and returns true.
                action.run();
                loginPending = false;
            }

            @Override
            public void onCreateFailed() {
                ToastUtils.show("糟糕，宝宝信息创建失败！");
                loginPending = false;
            }
        }).create(params);
        // Returns false even though creation has started. Callers must rely on the action rather
        // than on the return value.
        return false;
    }

    //统计点击
    private void recordClick(ParamsBuilder item, String title) {
        // Only PageItemImpl instances get the title set and are recorded. Any other item is
        // logged, and no tracking or analytics is sent.
        PageItem modelPageItem = item.getPageItem();
        if (modelPageItem instanceof PageItem.PageItemImpl) {
            ((PageItem.PageItemImpl) modelPageItem).setTitle(title);
            // The item is recorded locally first, then reported to analytics, with the channel
            // name already set as its title.
            ItemTracker.getInstance(getContext()).record(modelPageItem);
            trackClick(modelPageItem);
        } else {
            Logger.e("ChannelFragment", "collectClickEvent", modelPageItem);
        }
    }

    //上报点击事件
    private void trackClick(PageItem item) {
        // Maps page item types 1 to 11 to one home module click event each, with the cover URL as
        // the event value. Types 12 and 13 send the fixed label "channelItem" instead. Unknown
        // types are only logged.
        switch (item.getType()) {
            case 1:
                Analytics.onEvent(ClickEvent.HOME_MODULE_BANNER, item.getCoverUrl());
                break;
            case 2:
                Analytics.onEvent(ClickEvent.HOME_MODULE_NAV, item.getCoverUrl());
                break;
            case 3:
                Analytics.onEvent(ClickEvent.HOME_MODULE_CARD, item.getCoverUrl());
                break;
            case 4:
                Analytics.onEvent(ClickEvent.HOME_MODULE_RECOMMEND, item.getCoverUrl());
                break;
            case 5:
                Analytics.onEvent(ClickEvent.HOME_MODULE_MY_FM, item.getCoverUrl());
                break;
            case 6:
                Analytics.onEvent(ClickEvent.HOME_MODULE_USER_SUBSCRIBE, item.getCoverUrl());
                break;
            case 7:
                Analytics.onEvent(ClickEvent.HOME_MODULE_USER_BOUGHT, item.getCoverUrl());
                break;
            case 8:
                Analytics.onEvent(ClickEvent.HOME_MODULE_USER_HISTORY, item.getCoverUrl());
                break;
            case 9:
                Analytics.onEvent(ClickEvent.HOME_MODULE_GUESS_LIKE, item.getCoverUrl());
                break;
            case 10:
                Analytics.onEvent(ClickEvent.HOME_MODULE_ALL_CATEGORY, item.getCoverUrl());
                break;
            case 11:
                Analytics.onEvent(ClickEvent.HOME_MODULE_MORE, item.getCoverUrl());
                break;
            case 12:
                Analytics.onEvent(ClickEvent.HOME_BTN_SEARCH, "channelItem");
                break;
            case 13:
                Analytics.onEvent(ClickEvent.HOME_BTN_OS, "channelItem");
                break;
            default:
                Logger.w("ChannelFragment", "collectClickEvent() default " + item);
                break;
        }
    }

    /**
     * Packs everything the page needs into its arguments, so the fragment can be rebuilt by the
     * system. Of these keys, only pageConfig is read within this class (by handlePageConfigClick).
     */
    public static ChannelContentFragment newInstance(Channel channel, JaltalorMusicFragment.PageConfig pageConfig, boolean isMainChannel, boolean isListMode, int pageIndex) {
        Bundle args = new Bundle();
        args.putSerializable("extraData", channel);
        args.putSerializable("pageConfig", pageConfig);
        args.putBoolean("isMainChannel", isMainChannel);
        args.putBoolean("isListMode", isListMode);
        args.putInt("pageIndex", pageIndex);
        ChannelContentFragment musicFragment = new ChannelContentFragment();
        musicFragment.setArguments(args);
        return musicFragment;
    }

    @Override
    public void onItemClick(ParamsBuilder item) {
        // The click is recorded under the current channel's name before any navigation, so every
        // type, including unknown ones, is tracked first.
        recordClick(item, channel.getName());

        //归类 进入子页面
        switch (item.getType()) {
            // Three types share this path. Voice devices build the target through FragmentFactory
            // with the item's extra. Other devices go through the navigator's openJumpPage.
            case 23:
            case 8961:
            case 8962:
                if (isVoiceDevice())
                    FragmentFactory.getInstance().createFragment(fragmentNavigator.getHostContext(), item.getTarget(), null, item.getExtra());
                else
                    channelNavigator.openJumpPage(item);
                break;
            case 28:
                // When the data is a TargetExtra, its target id replaces the item's own target.
                // The item is changed in place, so both branches below use the new target.
                if (item.getData() instanceof TargetExtra) {
                    item.setTarget(((TargetExtra) item.getData()).getTargetId());
                }
                if (isVoiceDevice())
                    FragmentFactory.getInstance().launchFragment(getActivity(), item.getTarget(), item.getExtra());
                else
                    channelNavigator.openJumpPageWithProfile(item);
                break;
            case 14:
                // Always goes through the navigator, whatever the device type.
                channelNavigator.openSubjectDetail(item);
                break;
            case 3589:
                // This item type opens voice search, which carries its own device-support and
                // permission checks.
                startVoiceSearch();
                break;
            case 1:
                openAudioPage(item.getTarget());
                break;
            case 2817:
                // A missing or empty target is ignored, so no empty web page opens.
                if (!TextUtils.isEmpty(item.getTarget())) {
                    WebViewActivity.loadUrl(getActivity(), item.getTarget(), "");
                }
                break;
            case 4:
                // The direct fragment path is used only on a voice device, and only when the data
                // is a SortExtra with sort type 0. Any other sort type, other data, or a non-voice
                // device uses openSubjectEntity.
                if (isVoiceDevice() && item.getData() instanceof SortExtra && ((SortExtra) item.getData()).getSortType() == 0)
                    FragmentFactory.getInstance().createFragment(fragmentNavigator.getHostContext(), item.getTarget(), item.getExtra(), false);
                else
                    channelNavigator.openSubjectEntity(item);
                break;
            case 9:
                channelNavigator.openJumpChannel(item);
                break;
            case 26:
                channelNavigator.openAlbumClassify(item);
                break;
            case 2562:
                channelNavigator.openAlbumHome(item);
                break;

            case 12:
                channelNavigator.openAlbum(item);
                break;
            case 257:
                // VIP-flagged data takes the jump page path. Other data goes to the album category
                // path. Within each, voice devices use FragmentFactory, and all others use the
                // navigator.
                if (item.getData() instanceof VipExtra && ((VipExtra) item.getData()).isVip()) {
                    if (isVoiceDevice())
                        FragmentFactory.getInstance().createFragment(fragmentNavigator.getHostContext(), item.getTarget(), null, item.getExtra());
                    else
                        channelNavigator.openJumpPage(item);
                } else if (isVoiceDevice())
                    FragmentFactory.getInstance().createFragment(fragmentNavigator.getHostContext(), item.getTarget(), null);
                else
                    channelNavigator.openAlbumCategory(item);
                break;
            case 27:
                // The same TargetExtra target override as in the earlier case, applied before the
                // listen detail page opens.
                if (item.getData() instanceof TargetExtra) {
                    item.setTarget(((TargetExtra) item.getData()).getTargetId());
                }
                channelNavigator.openListenDetail(item);
                break;
            case 18:
                // The target is read as a command string, not an id. See handleChannelInfo.
                handleChannelInfo(item.getTarget());
                break;
            case 2561:
                // Search opened from an item uses the item's target as the keyword and the user id
                // as the numeric argument.
                channelNavigator.openSearch(ConfigManager.getInstance(getContext()).getUserId(), item.getTarget());
                break;
            case 3585:
                // On voice devices this builds the same factory fragment that
                // FragmentNavigatorBridge.openTrackList pushes. Other devices go through the
                // navigator.
                if (isVoiceDevice())
                    FragmentFactory.getInstance().createFragment(fragmentNavigator.getHostContext(), item.getTarget(), item.getExtra(), false);
                else
                    channelNavigator.openTrackList(item);
                break;
            case 3586:
                channelNavigator.openTrackSubject(item);
                break;
            case 3587:
                channelNavigator.openSubjectAlbum(item);
                break;
            case 3588:
                // The target must hold exactly two parts joined by "___". For example, "a___b"
                // opens subject track a with title b. "a___b___c" gives three parts, and "a___"
                // gives one, because split drops trailing empty strings. Both of those do nothing,
                // as does a null target.
                String target = item.getTarget();
                if (target != null) {
                    String[] targetArray = target.split("___");
                    if (targetArray.length == 2)
                        channelNavigator.openSubjectTrack(targetArray[0], targetArray[1], item.getExtra());
                }
                break;
            case 3074:
                // This case and the next three share one pattern. The page opens only after a
                // successful login, and a failed login shows the login dialog instead.
                LoginManager.login(new LoginManager.LoginCallback() {
                    @Override
                    public void onLoginSuccess(String status) {
                        channelNavigator.openAllCategories();
                    }

                    @Override
                    public void onLoginFailure() {
                        fragmentNavigator.showLoginDialog();
                    }
                });
                break;

            case 3075:
                LoginManager.login(new LoginManager.LoginCallback() {
                    @Override
                    public void onLoginSuccess(String status) {
                        channelNavigator.openAlbumList();
                    }

                    @Override
                    public void onLoginFailure() {
                        fragmentNavigator.showLoginDialog();
                    }
                });

                break;
            case 3076:
                LoginManager.login(new LoginManager.LoginCallback() {
                    @Override
                    public void onLoginSuccess(String status) {
                        channelNavigator.openSubjectList();
                    }

                    @Override
                    public void onLoginFailure() {
                        fragmentNavigator.showLoginDialog();
                    }
                });
                break;
            case 3077://开通VIP购买页
                LoginManager.login(new LoginManager.LoginCallback() {
                    @Override
                    public void onLoginSuccess(String status) {
                        channelNavigator.openVipBuy();
                    }

                    @Override
                    public void onLoginFailure() {
                        fragmentNavigator.showLoginDialog();
                    }
                });
                break;
            case 3073:
                // When the config says baby profiles apply, the profile opens at once if one
                // exists. Otherwise it opens after a default profile is created. The return skips
                // the user profile fallback below.
                if (ConfigManager.getInstance(getContext()).hasBabyProfile()) {
                    if (ensureBabyProfile(new Runnable() {
                        @Override
                        public void run() {
                            openProfile();
                        }
                    })) {
                        openProfile();
                    }
                    return;
                }
                // Without baby profiles, an embedder's head click handler still wins. Otherwise
                // the user profile opens, with VIP display matching the current VIP status.
                if (handlePageConfigClick()) return;
                Intent intent = new Intent(getActivity(), UserProfileActivity.class);
                intent.putExtra("supportVipShow", ConfigManager.getInstance(AppContextHolder.getContext()).isVip());
                startActivity(intent);
                break;
            case 3329:
                // The click is reported before login, so it is counted even when login then fails.
                Analytics.onEvent(ClickEvent.HOME_MODULE_EDIT_AGE, null);
                LoginManager.login(new LoginManager.LoginCallback() {
                    @Override
                    public void onLoginSuccess(String status) {
                        // The item's target becomes the dialog's text once login succeeds.
                        showAgeDialog(item.getTarget());
                    }

                    @Override
                    public void onLoginFailure() {
                        fragmentNavigator.showLoginDialog();
                    }
                });
                break;
            default:
                Logger.w("MainActivity", "onItemClick() Default " + item.getType());
                break;
        }
    }

    /**
     * Each destination becomes an AlbumJumpParams with a numeric page type and is started through
     * JumpProxyActivity. The same item fields map to target, extra and sometimes categoryId or
     * albumId.
     */
    public static class ActivityNavigator implements ChannelNavigator {
        /**
         * The activity captured when the navigator was built in onActivityCreated. Every launch
         * starts from it.
         */
        private final Activity activity;

        public ActivityNavigator(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void openJumpPage(ParamsBuilder item) {
            // The content id goes into the categoryId field, and it is null when the item's data
            // is not a ContentExtra.
            String contentId = item.getData() instanceof ContentExtra ? ((ContentExtra) item.getData()).getContentId() : null;
            // Differs from openAlbumCategory only in the page type passed to AlbumJumpParams. Both
            // carry the same three fields.
            AlbumJumpParams jumpParams = new AlbumJumpParams(18);
            jumpParams.target = item.getTarget();
            jumpParams.categoryId = contentId;
            jumpParams.extra = item.getExtra();
            launch(jumpParams);
        }

        @Override
        public void openAlbumCategory(ParamsBuilder item) {
            String contentId = item.getData() instanceof ContentExtra ? ((ContentExtra) item.getData()).getContentId() : null;
            AlbumJumpParams jumpParams = new AlbumJumpParams(1);
            jumpParams.target = item.getTarget();
            jumpParams.extra = item.getExtra();
            jumpParams.categoryId = contentId;
            launch(jumpParams);
        }

        @Override
        public void openJumpPageWithProfile(ParamsBuilder item) {
            launchWithItem(21, item);
        }

        @Override
        public void openSubjectEntity(ParamsBuilder item) {
            launchWithValues(11, item.getTarget(), item.getExtra());
        }

        @Override
        public void openSubjectDetail(ParamsBuilder item) {
            launchWithItem(10, item);
        }

        @Override
        public void openAlbumClassify(ParamsBuilder item) {
            launchWithItem(19, item);
        }

        @Override
        public void openAlbumHome(ParamsBuilder item) {
            launchWithItem(2, item);
        }

        @Override
        public void openListenDetail(ParamsBuilder item) {
            launchWithItem(20, item);
        }

        @Override
        public void openAlbum(ParamsBuilder item) {
            launchWithItem(17, item);
        }

        @Override
        public void openSubjectById(int subjectGroupId) {
            AlbumJumpParams jumpParams = new AlbumJumpParams(12);
            // The id travels in the numeric albumId field of the params, not in target.
            jumpParams.albumId = subjectGroupId;
            launch(jumpParams);
        }

        @Override
        public void openSearch(int subjectGroupId, String keyword) {
            // Callers pass the user id as subjectGroupId. It goes in albumId, and the keyword goes
            // in target.
            AlbumJumpParams jumpParams = new AlbumJumpParams(13);
            jumpParams.albumId = subjectGroupId;
            jumpParams.target = keyword;
            launch(jumpParams);
        }

        @Override
        public void openAllCategories() {
            launchType(3);
        }

        @Override
        public void openSubjectList() {
            launchType(5);
        }

        @Override
        public void openAlbumList() {
            launchType(4);
        }

        @Override
        public void openSubjectTrack(String subjectId, String subjectTitle, String currentPlayingId) {
            // The three strings go into target, categoryId and extra in that order, matching the
            // fields the receiving page gets from the other launch helpers.
            AlbumJumpParams jumpParams = new AlbumJumpParams(6);
            jumpParams.target = subjectId;
            jumpParams.categoryId = subjectTitle;
            jumpParams.extra = currentPlayingId;
            launch(jumpParams);
        }

        @Override
        public void openSubjectAlbum(ParamsBuilder item) {
            launchWithItem(9, item);
        }

        @Override
        public void openTrackList(ParamsBuilder item) {
            launchWithItem(7, item);
        }

        @Override
        public void openTrackSubject(ParamsBuilder item) {
            launchWithItem(8, item);
        }

        @Override
        public void openJumpChannel(ParamsBuilder item) {
            launchWithItem(24, item);
        }

        @Override
        public void openVipBuy() {
            launchType(23);
        }

        /**
         * Launches a page that needs only its type, with no target or extra.
         */
        public final void launchType(int type) {
            AlbumJumpParams jumpParams = new AlbumJumpParams(type);
            launch(jumpParams);
        }

        /**
         * The common case: the item's target and extra are copied into the params unchanged.
         */
        public final void launchWithItem(int type, ParamsBuilder item) {
            AlbumJumpParams jumpParams = new AlbumJumpParams(type);
            jumpParams.target = item.getTarget();
            jumpParams.extra = item.getExtra();
            launch(jumpParams);
        }

        public final void launchWithValues(int type, String target, String extra) {
            AlbumJumpParams jumpParams = new AlbumJumpParams(type);
            jumpParams.target = target;
            jumpParams.extra = extra;
            launch(jumpParams);
        }

        /**
         * The params travel as the "jumpProxy" intent extra. JumpProxyActivity is expected to read
         * that key to decide which page to show.
         */
        public void launch(AlbumJumpParams jumpParams) {
            Intent intent = new Intent(activity, JumpProxyActivity.class);
            intent.putExtra("jumpProxy", jumpParams);
            activity.startActivity(intent);
        }

    }

    /**
     * Builds the destination fragment and hands it to FragmentNavigator.navigateTo inside the
     * current host. Nothing starts a new activity.
     */
    public static class FragmentNavigatorBridge implements ChannelNavigator {
        private FragmentNavigator fragmentNavigator;

        public FragmentNavigatorBridge(FragmentNavigator fragmentNavigator) {
            this.fragmentNavigator = fragmentNavigator;
        }

        @Override
        public void openJumpPage(ParamsBuilder item) {
            String contentId = item.getData() instanceof ContentExtra ? ((ContentExtra) item.getData()).getContentId() : null;
            // Computes the content id from ContentExtra exactly as ActivityNavigator does, but
            // passes it to FragmentFactory as a positional argument, not as a categoryId field.
            fragmentNavigator.navigateTo(FragmentFactory.getInstance().createFragment(fragmentNavigator.getHostContext(), item.getTarget(), contentId, item.getExtra()));
        }

        @Override
        public void openAlbumCategory(ParamsBuilder item) {
            String contentId = item.getData() instanceof ContentExtra ? ((ContentExtra) item.getData()).getContentId() : null;
            fragmentNavigator.navigateTo(FragmentFactory.getInstance().createFragment(fragmentNavigator.getHostContext(), item.getTarget(), contentId));
        }

        @Override
        public void openJumpPageWithProfile(ParamsBuilder item) {
            fragmentNavigator.navigateTo(FragmentFactory.getInstance().launchFragment(fragmentNavigator.getHostContext(), item.getTarget(), item.getExtra()));
        }

        @Override
        public void openSubjectEntity(ParamsBuilder item) {
            fragmentNavigator.navigateTo(SubjectLoadingFragment.newInstance(item.getTarget(), item.getExtra()));
        }

        @Override
        public void openSubjectDetail(ParamsBuilder item) {
            fragmentNavigator.navigateTo(AlbumClassifyFragment.newInstance(item.getTarget(), item.getExtra()));
        }

        @Override
        public void openAlbumClassify(ParamsBuilder item) {
            fragmentNavigator.navigateTo(AlbumCategoryFragment.newInstance(item.getTarget(), item.getExtra()));
        }

        @Override
        public void openAlbumHome(ParamsBuilder item) {
            fragmentNavigator.navigateTo(AlbumHomeFragment.newInstance(item.getTarget(), item.getExtra()));
        }

        @Override
        public void openListenDetail(ParamsBuilder item) {
            fragmentNavigator.navigateTo(ListenListFragment.newInstance(item.getTarget()));
        }

        @Override
        public void openAlbum(ParamsBuilder item) {
            fragmentNavigator.navigateTo(AlbumListFragment.newInstance(item.getTarget(), item.getExtra()));
        }

        @Override
        public void openSubjectById(int subjectGroupId) {
            fragmentNavigator.navigateTo(SubjectDetailFragment.newInstance(subjectGroupId));
        }

        @Override
        public void openSearch(int subjectGroupId, String keyword) {
            // The numeric argument (the user id, as callers pass it) and the keyword go to
            // SearchFragment, with null in between.
            fragmentNavigator.navigateTo(SearchFragment.newInstance(subjectGroupId, null, keyword));
        }

        @Override
        public void openAllCategories() {
            // In this navigator, openAllCategories shows SubscribedAlbumFragment.
            // ActivityNavigator launches type 3 instead.
            fragmentNavigator.navigateTo(new SubscribedAlbumFragment());
        }

        @Override
        public void openSubjectList() {
            // openSubjectList shows RecentPlayListFragment here, while ActivityNavigator launches
            // type 5.
            fragmentNavigator.navigateTo(new RecentPlayListFragment());
        }

        @Override
        public void openAlbumList() {
            // openAlbumList shows PurchasedAlbumFragment here, while ActivityNavigator launches
            // type 4.
            fragmentNavigator.navigateTo(new PurchasedAlbumFragment());
        }

        @Override
        public void openSubjectTrack(String subjectId, String subjectTitle, String currentPlayingId) {
            fragmentNavigator.navigateTo(SubjectLoadingFragment.newInstance(subjectId, subjectTitle, currentPlayingId));
        }

        @Override
        public void openSubjectAlbum(ParamsBuilder item) {
            fragmentNavigator.navigateTo(SubjectAlbumFragment.newInstance(item.getTarget(), item.getExtra(), false));
        }

        @Override
        public void openTrackList(ParamsBuilder item) {
            fragmentNavigator.navigateTo(FragmentFactory.getInstance().createFragment(fragmentNavigator.getHostContext(), item.getTarget(), item.getExtra(), false));
        }

        @Override
        public void openTrackSubject(ParamsBuilder item) {
            fragmentNavigator.navigateTo(SubjectTrackFragment.newInstance(item.getTarget(), item.getExtra(), false));
        }

        @Override
        public void openJumpChannel(ParamsBuilder item) {
            fragmentNavigator.navigateTo(JumpChannelFragment.newInstance(item.getTarget(), item.getExtra()));
        }

        @Override
        public void openVipBuy() {
            fragmentNavigator.navigateTo(new VipBuyFragment());
        }
    }

    /**
     * One navigation contract with two implementations in this class. Each method used by
     * onItemClick must be added to both, or one host type loses the destination.
     */
    public interface ChannelNavigator {
        void openJumpPage(ParamsBuilder item);

        void openAlbumCategory(ParamsBuilder item);

        void openJumpPageWithProfile(ParamsBuilder item);

        void openSubjectEntity(ParamsBuilder item);

        void openSubjectDetail(ParamsBuilder item);

        void openAlbumClassify(ParamsBuilder item);

        void openAlbumHome(ParamsBuilder item);

        void openListenDetail(ParamsBuilder item);

        void openAlbum(ParamsBuilder item);

        void openSubjectById(int subjectGroupId);

        void openSearch(int subjectGroupId, String keyword);

        void openAllCategories();

        void openSubjectList();

        void openAlbumList();

        void openSubjectTrack(String subjectId, String subjectTitle, String currentPlayingId);

        void openSubjectAlbum(ParamsBuilder item);

        void openTrackList(ParamsBuilder item);

        void openTrackSubject(ParamsBuilder item);

        void openJumpChannel(ParamsBuilder item);

        void openVipBuy();
    }
}
