/*
 * Shows a channel's content pages under a custom header, with one pager page per channel passed in
 * at creation. onCreateView builds the header, sets the status bar from skin colors and hooks the
 * audio player listener. onActivityCreated then fills the pager, which also sets the header from
 * the selected channel, wires the header buttons and subscribes to login-related events. Header
 * taps, voice results and login success are sent to whichever channel page is showing. The player
 * listener plays or stops the play-entrance animation while the player starts and stops.
 */
package com.jaltalor.platform.ui.channel;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaltalor.imagecore.ImageLoader;
import com.jaltalor.imagecore.transformations.CropCircleTransformation;
import com.jaltalor.platform.R;
import com.jaltalor.platform.analytics.Analytics;
import com.jaltalor.platform.analytics.ClickEvent;
import com.jaltalor.platform.analytics.PageEvent;
import com.jaltalor.platform.common.player.PlayerInitializer;
import com.jaltalor.platform.common.utils.StatusBarCompat;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.databinding.JaltalorFragmentContentMusicBinding;
import com.jaltalor.platform.dynamicpage.model.ParamsBuilder;
import com.jaltalor.platform.module.login.LoginManager;
import com.jaltalor.platform.module.search.SearchState;
import com.jaltalor.platform.http.bean.channel.Channel;
import com.jaltalor.platform.player.audio.core.PlayerListener;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.sdk.JaltalorActivity;
import com.jaltalor.platform.sdk.event.AnalyticsEvent;
import com.jaltalor.platform.sdk.event.AnalyticsManager;
import com.jaltalor.platform.sdk.fragment.JaltalorMusicFragment;
import com.jaltalor.platform.sdk.xiaoyaos.XiaoyaOS;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.ui.base.adapter.TabPagerAdapter;
import com.jaltalor.platform.ui.skin.SkinManager;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.google.android.material.tabs.TabLayout;
import com.jaltalor.platform.user.AccountInfo;
import com.jaltalor.platform.user.AccountProvider;
import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.user.VipProfile;
import com.jaltalor.platform.utils.ConfigManager;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.ToastUtils;
import com.jaltalor.platform.utils.permission.Permission;
import com.jaltalor.platform.utils.permission.PermissionException;
import com.jaltalor.platform.utils.permission.PermissionHandler;
import com.jaltalor.platform.utils.player.AnimationPlayerListener;
import com.jaltalor.rxcore.functions.Action1;

import java.util.ArrayList;
import java.util.List;

/**
 * <ul>
 *     <li>{@link HeaderViews} -- 顶部的view</li>
 *     <li>{@link #pageConfig} -- 页面配置</li>
 * </ul>
 */
public class ContentMusicFragment extends BaseFragment2<JaltalorFragmentContentMusicBinding> {

    /**
     * Filled by setupPager; currentContentFragment reads it to find the page now showing.
     */
    public TabPagerAdapter pagerAdapter;
    /**
     * Channel list read from the "channelData" argument in buildPages.
     */
    private ArrayList<Channel> mChannels;
    /**
     * Index of the first channel flagged selected, or 0 if none is; used as the pager's start
     * page.
     */
    private int selectedIndex;
    /**
     * Fragment of the selected channel; currentContentFragment falls back to it when the pager
     * gives no content fragment.
     */
    public ChannelContentFragment contentFragment;
    // 播放器在进程内只初始化一次
    private static boolean playerStarted;
    /**
     * Kept so addTabLayout can remove the previous tab strip before adding a new one.
     */
    private View tabHeadView;
    /**
     * Read from arguments in onCreateView; when it stays null, the back button, play entrance and
     * status bar are all hidden.
     */
    private JaltalorMusicFragment.PageConfig pageConfig;
    /**
     * Built in onCreateView, so header-touching code that runs before that must check it, as
     * updateHeader does.
     */
    private HeaderViews header;

    /**
     * The play-entrance image animates only while it is visible and its drawable is an
     * AnimationDrawable; any other drawable is left as it is.
     */
    private PlayerListener playerListener = new AnimationPlayerListener(new AnimationPlayerListener.Callback() {
        @Override
        public void onStart() {
            if (header.playEntranceButton.getVisibility() == View.VISIBLE) {
                Drawable drawable = header.playEntranceButton.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }
            }
        }

        @Override
        public void onStop() {
            if (header.playEntranceButton.getVisibility() == View.VISIBLE) {
                Drawable drawable = header.playEntranceButton.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).stop();
                }
            }
        }
    });

    /**
     * Returning null means the base class gets no loading layout from this fragment.
     */
    @Override
    public LoadingLayout createLoadingLayout() {
        return null;
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_content_music;
    }

    /**
     * The two argument keys must match the ones read in buildPages and onCreateView.
     */
    public static ContentMusicFragment newInstance(ArrayList<Channel> channels, JaltalorMusicFragment.PageConfig pageConfig) {
        ContentMusicFragment musicFragment = new ContentMusicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("channelData", channels);
        bundle.putSerializable("pageConfig", pageConfig);
        musicFragment.setArguments(bundle);
        return musicFragment;
    }

    /**
     * The tab strip is inflated with no parent, so its LayoutParams are given here: full width,
     * height wrapping the tabs.
     */
    private void addTabLayout() {
        if (tabHeadView != null) {
            // Without this removal, calling setupPager again would stack a second tab strip in the
            // header.
            bindingView.layoutHeader.removeView(tabHeadView);
        }
        tabHeadView = LayoutInflater.from(getContext()).inflate(R.layout.jaltalor_main_page_head_tab, null);
        TabLayout tabLayout = tabHeadView.findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(bindingView.viewPager);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bindingView.layoutHeader.addView(tabHeadView, headerParams);
    }

    private void subscribeRxBus() {
        // Events with codes 1 and 4 on stream 1 reload the avatar; any other code on that stream
        // is only logged.
        addSubscription(AnalyticsManager.getInstance().toObservable(1, AnalyticsEvent.class).subscribe(new Action1<AnalyticsEvent>() {
            @Override
            public void call(AnalyticsEvent rxMessage) {
                Logger.debug("ChannelMusic initRxBus() LOGIN_STATE_CHANGE rxMessage = ", rxMessage.getCode());
                switch (rxMessage.getCode()) {
                    case 1:
                    case 4:
                        refreshUserHead();
                        break;
                }
            }
        }));
        // Every event on stream 4 reloads the avatar, whatever its code.
        addSubscription(AnalyticsManager.getInstance().toObservable(4, AnalyticsEvent.class).subscribe(new Action1<AnalyticsEvent>() {
            @Override
            public void call(AnalyticsEvent rxMessage) {
                Logger.debug("ChannelMusic initRxBus() BABY_PROFILE_CHANGE rxMessage = ", rxMessage.getCode());
                refreshUserHead();
            }
        }));
    }

    /**
     * Picks the avatar in order: the VIP profile avatar when VIP mode is on and a profile exists,
     * then the logged-in user's avatar, then a fixed disabled-look image. Each loaded avatar is
     * cropped to a circle and falls back to the default head image while loading or on error.
     */
    private void refreshUserHead() {
        LoginUser loginUser = null;
        ConfigManager configManager = ConfigManager.getInstance(getContext());
        if (configManager.isVipMode()) {
            VipProfile vipProfile = UserSession.getInstance().getVipProfile();
            if (vipProfile != null) {
                ImageLoader.with(getContext())
                        .load(vipProfile.getAvatar())
                        .bitmapTransform(new CropCircleTransformation())
                        .placeholder(R.mipmap.jaltalor_bg_default_load_head_a)
                        .error(R.mipmap.jaltalor_bg_default_load_head_a)
                        .into(header.userLogo);
                return;
            }
        }

        loginUser = UserSession.getInstance().getLoginUser();
        if (loginUser != null) {
            ImageLoader.with(getContext())
                    .load(loginUser.getAvatar())
                    .bitmapTransform(new CropCircleTransformation())
                    .placeholder(R.mipmap.jaltalor_bg_default_load_head_a)
                    .error(R.mipmap.jaltalor_bg_default_load_head_a)
                    .into(header.userLogo);
            return;
        }

        header.userLogo.setImageResource(R.mipmap.jaltalor_logo_content_music_head_disable);
    }

    /**
     * The flag is static, so PlayerInitializer.init runs once per process however many instances
     * of this fragment are created.
     */
    private void initPlayerOnce() {
        if (playerStarted) {
            return;
        }
        playerStarted = true;
        PlayerInitializer.init();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The back key shows only when the host is a JaltalorActivity whose helper allows it.
        if (getActivity() instanceof JaltalorActivity && ((JaltalorActivity) getActivity()).getJaltalorActivityHelper().showPageBackKey()) {
            header.backButton.setVisibility(View.VISIBLE);
            header.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        }
        // Must run after onCreateView has built the header, because buildPages calls updateHeader,
        // which does nothing while header is null.
        setupPager();
        header.playEntranceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.onEvent(ClickEvent.HOME_BTN_PLAY_ENTER, null);
                FragmentNavigator.openPlayer(getActivity(), true);
            }
        });
        header.searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.onEvent(ClickEvent.HOME_BTN_SEARCH, "pageTop");
                // A search tap sends event 2561 with no text to the page now showing; voice
                // results send the same code with the spoken text.
                ChannelContentFragment current = currentContentFragment();
                if (current != null) {
                    current.handleEvent(new ParamsBuilder(2561, null, null));
                }
            }
        });
        header.voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.onEvent(ClickEvent.HOME_BTN_OS, "searchBox");
                // startVoiceSearch throws when the needed permissions are not granted; the tip
                // lists the permissions carried by the exception.
                try {
                    startVoiceSearch();
                } catch (PermissionException e) {
                    PermissionHandler.showDeniedTip(getActivity(), e.getPermissions());
                }
            }
        });
        header.userLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.onEvent(ClickEvent.HOME_BTN_USER_HEAD, "pageTop");
                LoginManager.login(new LoginManager.LoginCallback() {
                    @Override
                    public void onLoginSuccess(String json) {
                        ChannelContentFragment current = currentContentFragment();
                        if (current != null) {
                            // After a successful login, only the channel currently shown in the
                            // pager receives the event.
                            current.handleEvent(new ParamsBuilder(3073, null, null));
                        }
                    }

                    @Override
                    public void onLoginFailure() {
                        FragmentNavigator.loginGuide(getActivity()).show();
                    }
                });
            }
        });
        header.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Subscriptions start here, and the avatar is also refreshed once right away, so the
        // header is correct before any event arrives.
        subscribeRxBus();
        refreshUserHead();
        initPlayerOnce();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindingView is used below, so it must be set by the base onCreateView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            pageConfig = (JaltalorMusicFragment.PageConfig) getArguments().getSerializable("pageConfig");
        }
        // Stays false when pageConfig is null, even though the status bar color below is still
        // taken from the skin.
        boolean isLightColor = false;
        if (pageConfig != null) {
            int color = SkinManager.getColor(2001);
            isLightColor = isLightColor(color);
        }
        bindingView.statusBar.setStatus(StatusBarCompat.getInstance().getStatus());
        // A light skin color gives contrast mode on the status bar and the gray header layout; a
        // dark color gives the white one.
        bindingView.statusBar.setContrastMode(isLightColor);
        bindingView.statusBar.setStatusBarColor(SkinManager.getColor(2001));
        // The status bar shows only when a page config exists and asks for it.
        bindingView.statusBar.setEnableShow(pageConfig != null && pageConfig.isShowStateBar());
        createHeader(isLightColor);
        // Paired with removeListener in onDestroyView, so the listener lives as long as this view.
        FxPlayerManager.createInstance(getContext()).addListener(playerListener);
        // When audio is already playing as the view is built, the start callback is fired by hand
        // so the entrance animation starts without waiting for the next player event.
        if (FxPlayerManager.createInstance(getContext()).isPlaying()) {
            playerListener.onTrackStart();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        FxPlayerManager.createInstance(getContext()).removeListener(playerListener);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd(PageEvent.HOME_PAGE);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart(PageEvent.HOME_PAGE);
    }

    /**
     * True only when all three channels are at least 128. For example 0xFFC0C0C0 (192, 192, 192)
     * is light, while 0xFFFF0000 (255, 0, 0) is not, because green is 0.
     */
    public boolean isLightColor(int color) {
        return (Color.red(color) >= 128 && Color.green(color) >= 128 && Color.blue(color) >= 128);
    }

    /**
     * Returns null when the channel list is empty, and setupPager then leaves the adapter empty.
     * For channels [A, B(selected), C], selectedIndex is 1, only B's page is created as selected
     * and stored in contentFragment, and the header is set from B's header flags.
     */
    public List<ChannelPage> buildPages() {
        mChannels = (ArrayList<Channel>) getArguments().getSerializable("channelData");
        if (DensityUtil.isEmpty(mChannels)) {
            return null;
        }
        List<ChannelPage> pages = new ArrayList<>();
        selectedIndex = findSelectedIndex(mChannels);
        Channel selected = mChannels.get(selectedIndex);
        for (int i = 0; i < mChannels.size(); i++) {
            Channel channel = mChannels.get(i);
            ChannelContentFragment contentFragment = ChannelContentFragment.newInstance(channel, pageConfig, i == selectedIndex, false, i);
            pages.add(new ChannelPage(contentFragment, channel.getName()));
            if (i == selectedIndex) {
                this.contentFragment = contentFragment;
            }
        }

        updateHeader(new ConfigManager.HeaderConfig(selected.getHeaderFlags()), selected);
        return pages;
    }

    /**
     * Options for more than one page are set only when the pager has more than one page. With a
     * single page the pager stays at item 0, which is the only index findSelectedIndex can return
     * for one channel, and no tab strip is added.
     */
    public void setupPager() {
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

        List<ChannelPage> pages = buildPages();
        if (pages != null) {
            for (ChannelPage page : pages) {
                pagerAdapter.addFragment(page.fragment, page.title);
            }
        }

        bindingView.viewPager.setAdapter(pagerAdapter);
        if (pagerAdapter.getCount() > 1) {
            bindingView.viewPager.setCurrentItem(selectedIndex);
            // Keeps up to two pages on each side of the current one alive, so switching nearby
            // tabs does not rebuild them.
            bindingView.viewPager.setOffscreenPageLimit(2);
            addTabLayout();
            bindingView.viewPager.setScrollEnable(true);
        }
    }

    /**
     * Pairs a page fragment with its tab title for the pager adapter.
     */
    public class ChannelPage {

        public ChannelPage(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }

        public Fragment fragment;
        public String title;
    }

    /**
     * Asks the adapter for the fragment at the pager's current position. When the binding, adapter
     * or pages are missing, or the item is not a ChannelContentFragment, it returns the
     * selected-channel fragment from buildPages, which may be null.
     */
    private ChannelContentFragment currentContentFragment() {
        if (bindingView != null && pagerAdapter != null && pagerAdapter.getCount() > 0) {
            Object item = pagerAdapter.instantiateItem(bindingView.viewPager, bindingView.viewPager.getCurrentItem());
            if (item instanceof ChannelContentFragment) {
                return (ChannelContentFragment) item;
            }
        }
        return contentFragment;
    }

    /**
     * Returns the first selected channel, so if several are flagged, later ones are ignored; with
     * none flagged it returns 0.
     */
    private int findSelectedIndex(ArrayList<Channel> channels) {
        for (int i = 0; i < channels.size(); i++) {
            Channel channel = channels.get(i);
            if (channel.isSelected()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The flag picks the gray or white layout. The back button and the play entrance each swap
     * with a padding view, so the header keeps its spacing when they are hidden.
     */
    public void createHeader(boolean isInverseColor) {
        header = new HeaderViews(isInverseColor);
        bindingView.layoutHeader.addView(header.getRootView());
        boolean showBackButton = pageConfig != null && pageConfig.isShowBackBtn();
        header.backButton.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
        header.paddingPlaceholder.setVisibility(showBackButton ? View.GONE : View.VISIBLE);

        boolean showPlayEntrance = pageConfig != null && pageConfig.isShowPlayEntrance();
        // The play entrance also needs the global switch on CommonTitleView; the page config alone
        // is not enough.
        showPlayEntrance = CommonTitleView.playEntranceEnabled && showPlayEntrance;
        header.playEntranceButton.setVisibility(showPlayEntrance ? View.VISIBLE : View.GONE);
        header.paddingPlaceholderRight.setVisibility(showPlayEntrance ? View.GONE : View.VISIBLE);
    }

    /**
     * The header config comes from the selected channel's header flags. The user logo is hidden
     * even when enabled if the account has a third-party user, and the search box and title are
     * shown in turn, never together.
     */
    public void updateHeader(ConfigManager.HeaderConfig state, Channel channel) {
        if (header == null) {
            return ;
        }
        header.titleText.setText("星河音频专区");
        header.userLogo.setEnabled(state.showUserLogo());
        header.userLogo.setVisibility(state.showUserLogo() ? View.VISIBLE : View.GONE);

        if (header.userLogo.isEnabled() && ((AccountInfo) AccountProvider.Holder.get()).getThirdPartyUser() != null) {
            header.userLogo.setVisibility(View.GONE);
        }
        if (state.showSearch()) {
            header.searchLayout.setVisibility(View.VISIBLE);
            header.titleText.setVisibility(View.GONE);
        } else {
            header.searchLayout.setVisibility(View.GONE);
            header.titleText.setVisibility(View.VISIBLE);
        }
        header.voiceButton.setVisibility(state.showVoice() ? View.VISIBLE : View.GONE);
    }

    /**
     * Holds the header's views, inflated without a parent; createHeader adds rootView to the
     * header container.
     */
    public class HeaderViews {
        public final View rootView;

        public ImageView backButton;
        public View paddingPlaceholder;
        public ImageView userLogo;
        public TextView searchText;
        public ImageView voiceButton;
        public ViewGroup searchLayout;
        public TextView titleText;
        public ImageView playEntranceButton;
        public View paddingPlaceholderRight;

        public HeaderViews(boolean isInverseColor) {
            rootView = isInverseColor ? LayoutInflater.from(getContext()).inflate(R.layout.jaltalor_title_content_music_gray, null) :
                    LayoutInflater.from(getContext()).inflate(R.layout.jaltalor_title_content_music_white, null);
            backButton = rootView.findViewById(R.id.iv_main_back);
            paddingPlaceholder = rootView.findViewById(R.id.view_padding_placeholder);
            userLogo = rootView.findViewById(R.id.iv_main_user_logo);
            searchText = rootView.findViewById(R.id.tv_search);
            voiceButton = rootView.findViewById(R.id.iv_voice);
            searchLayout = rootView.findViewById(R.id.layout_search);
            titleText = rootView.findViewById(R.id.tv_title);
            playEntranceButton = rootView.findViewById(R.id.iv_play_entrance);
            paddingPlaceholderRight = rootView.findViewById(R.id.view_padding_placeholder_right);

            // A skin color of 0 means none is set, and the layout's own colors stay; otherwise the
            // search text, its left icon and the voice icon are all tinted with it.
            int color = SkinManager.getColor(4001);
            if (color != 0) {
                searchText.setTextColor(color);
                Drawable drawable = searchText.getCompoundDrawables()[0];
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                searchText.setCompoundDrawables(drawable, null, null, null);
                voiceButton.setColorFilter(color);
            }

            int searchBg = SkinManager.getColor(4002);
            if (searchBg != 0) {
                GradientDrawable drawable = new GradientDrawable();
                // A 300dp radius is larger than the box height, so the ends come out fully round.
                drawable.setCornerRadius(DensityUtil.dp2px(300.0F));
                drawable.setColor(searchBg);
                // View.setBackground exists only from API 16, so older devices use the deprecated
                // setBackgroundDrawable.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    searchLayout.setBackgroundDrawable(drawable);
                } else {
                    searchLayout.setBackground(drawable);
                }
            }
        }

        public View getRootView() {
            return rootView;
        }
    }

    /**
     * Shows a toast and returns on devices without voice support. The permission check comes
     * before the listener is set and the voice activity starts, so a failed check starts nothing.
     */
    private void startVoiceSearch() throws PermissionException {
        if (!XiaoyaOS.Holder.isSupported()) {
            ToastUtils.show("啊哦~设备不兼容！");
            return;
        }
        PermissionHandler.check(getActivity(), new Permission[]{Permission.RECORD_AUDIO, Permission.STORAGE});
        XiaoyaOS.Holder.instance.setVoiceListener(new XiaoyaOS.VoiceResultListener() {
            @Override
            public void onResult(String text, boolean isFinal) {
                Logger.info("ContentFragment", "onResult()", text, isFinal, getActivity());
                // Only final, non-null text is forwarded, and only while the view and activity
                // still exist, because the result can arrive after the fragment is gone.
                if (text != null && isFinal && bindingView != null && getActivity() != null) {
                    ChannelContentFragment current = currentContentFragment();
                    if (current != null) {
                        current.handleEvent(new ParamsBuilder(2561, text, null));
                    }
                }
            }
        });
        XiaoyaOS.Holder.instance.startOSActivity(getActivity(), SearchState.getOsParams());
    }
}
