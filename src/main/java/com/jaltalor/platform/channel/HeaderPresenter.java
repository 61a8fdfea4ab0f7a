/*
 * Assembles the header views of a channel page from a ChannelInfo and a HeaderConfig. buildHeader
 * chooses which module keys apply and creates each module's views once through createViews,
 * keeping them in viewCache. On every call it rebinds them with the current sources and gives each
 * a sort value of its key plus its index within the module. setShowPlayer, setShowFm and
 * setVipMode must be called before buildHeader, since the flags are read only while the key list
 * is built. While building, it also records a position for the first FeatureCardView in
 * playingIndex.
 */
package com.jaltalor.platform.channel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.jaltalor.platform.component.MyFMProvider;
import com.jaltalor.platform.dynamicpage.model.BannerData;
import com.jaltalor.platform.dynamicpage.entity.DividerEntity;
import com.jaltalor.platform.dynamicpage.model.SourceSortable;
import com.jaltalor.platform.dynamicpage.entity.list.NavigationEntity;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.dynamicpage.view.DividerView;
import com.jaltalor.platform.dynamicpage.view.TitleItemView;
import com.jaltalor.platform.dynamicpage.view.banner.BannerCard;
import com.jaltalor.platform.dynamicpage.view.feature.FeatureCardView;
import com.jaltalor.platform.dynamicpage.view.feature.FeatureGridView;
import com.jaltalor.platform.dynamicpage.view.knowledge.KnowledgeCardHolder;
import com.jaltalor.platform.dynamicpage.view.navigation.ScrollNavPage;
import com.jaltalor.platform.dynamicpage.view.voice.VoiceView;
import com.jaltalor.platform.flavor.FlavorFactory;
import com.jaltalor.platform.http.bean.channel.ChannelInfo;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener.ChildClickListener;
import com.jaltalor.platform.user.UserManager;
import com.jaltalor.platform.user.login.LoginProvider;
import com.jaltalor.platform.utils.ConfigManager;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.viewmodel.channel.widget.ChannelActivityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderPresenter {
    // 头部各模块的类型，同时作为排序基数
    private static final int DATA_HEADER_TITLE = 285212672;
    private static final int DATA_BANNER = 301989888;
    private static final int DATA_VOICE = 318767104;
    private static final int DATA_FEATURE = 335544320;
    private static final int DATA_FEATURE_LIST = 335548416;
    private static final int DATA_NAVIGATION = 352321536;
    private static final int DATA_FM_LIST = 369098752;
    private static final int DATA_KNOWLEDGE = 385875968;

    private Activity activity;
    private ChildClickListener callback;
    /**
     * True only when it was set true and a session or user info was present at that moment; it
     * alone decides whether the feature module appears.
     */
    private boolean vipMode;
    private VoiceView userView;
    /**
     * Module views by key, created on first use and reused by every later buildHeader call, so
     * each module's views are built once per presenter.
     */
    private Map<Integer, List<View>> viewCache = new HashMap<>();
    /**
     * Keys chosen for the current build, rebuilt from scratch on each buildHeader call.
     */
    private List<Integer> orderedKeys = new ArrayList<>();
    private int bannerColor = 0;
    /**
     * Stays -1 when the current build shows no FeatureCardView.
     */
    private int playingIndex = -1;
    private ChannelInfo channelInfo;
    private boolean showPlayer = false;
    private boolean showFm = false;

    public HeaderPresenter(Activity activity, ChildClickListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    private Context getContext() {
        return activity;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    public VoiceView getUserView() {
        return userView;
    }

    public List<View> buildHeader(ChannelInfo channelInfo, ConfigManager.HeaderConfig headerConfig) {
        this.channelInfo = channelInfo;
        ChannelInfo.Sources sources = channelInfo.getSources();
        // Clearing the keys and playingIndex first keeps a rebuild from carrying over modules or
        // the position from the previous call.
        orderedKeys.clear();
        playingIndex = -1;

        // The title needs the player flag, the FM flag and the config switch.
        if (showPlayer) {
            if (showFm && headerConfig.isShowTitle()) {
                orderedKeys.add(DATA_HEADER_TITLE);
            }
        }

        // A module whose source data is empty is skipped, so an enabled banner with no banners
        // adds nothing.
        if (headerConfig.isShowBanner()) {
            if (!DensityUtil.isEmpty(sources.getBanners())) {
                orderedKeys.add(DATA_BANNER);
            }
        }

        // The feature module depends only on vipMode, not on headerConfig.
        if (vipMode) {
            orderedKeys.add(DATA_FEATURE);
        }

        if (headerConfig.isShowFeatureList()) {
            // The feature list needs both the header switch and the ConfigManager flag.
            if (ConfigManager.getInstance(activity).isFeatureListEnabled()) {
                orderedKeys.add(DATA_FEATURE_LIST);
            }
        }

        if (headerConfig.isShowNavigation()) {
            if (!DensityUtil.isEmpty(sources.getNavigations())) {
                orderedKeys.add(DATA_NAVIGATION);
            }
        }

        // My FM is added on the config switch alone; buildFmView decides whether it has any views.
        if (headerConfig.isShowMyFm()) {
            orderedKeys.add(DATA_FM_LIST);
        }

        if (headerConfig.isShowKnowledge()) {
            if (sources.getKnowledge() != null) {
                orderedKeys.add(DATA_KNOWLEDGE);
            }
        }

        Logger.trace("HeaderVM loadHead() showItem = ", orderedKeys);
        List<View> all = new ArrayList<>();
        // Keys are appended in ascending order of their values, so later modules get larger sort
        // values.
        for (int key : orderedKeys) {
            List<View> vs = viewCache.get(key);
            // A null result is stored too, but get then returns null again, so creation is retried
            // on the next build.
            if (vs == null) {
                vs = createViews(key);
                viewCache.put(key, vs);
            }
            Logger.trace("HeaderVM loadHead() for viewList = ", vs);
            if (vs == null) {
                continue;
            }
            int index = 0;
            for (View v : vs) {
                // Cached views are rebound on each build with position 0 and the new sources.
                bindView(0, v, sources);
                if (playingIndex == -1
                        && v instanceof FeatureCardView) {
                    // Takes the index the card is about to receive in all and adds 2; with a
                    // banner before the feature module, the banner and the divider fill indices 0
                    // and 1, the card goes to 2 and playingIndex becomes 4.
                    playingIndex = all.size() + 2;
                }
                // Every view returned by the builders must implement SourceSortable, or this cast
                // throws ClassCastException.
                SourceSortable sourceSortable = (SourceSortable) v;
                // The index counts within one module, so the feature module's divider gets
                // DATA_FEATURE and its card DATA_FEATURE + 1.
                sourceSortable.setSourceSort(key + index++);
                all.add(v);
            }
        }
        return all;
    }

    public void setVipMode(boolean vip) {
        this.vipMode = vip;

        // Turning vip on is kept only when LoginProvider has a session or the UserManager has user
        // info; turning it off needs no check.
        if (vip) {
            this.vipMode = vip & (LoginProvider.get().getSession() != null
                    || ((UserManager) LoginProvider.get()).getUserInfo() != null);
        }
    }

    public void setShowPlayer(boolean showPlayer) {
        this.showPlayer = showPlayer;
    }

    public void setShowFm(boolean showFm) {
        this.showFm = showFm;
    }

    /**
     * Maps a module key to its views; an unknown key yields null, which buildHeader skips.
     */
    private List<View> createViews(int key) {
        switch (key) {
            case DATA_HEADER_TITLE:
                return buildTitleView();
            case DATA_BANNER:
                return buildBannerView();
            case DATA_VOICE:
                return buildHeaderAd();
            case DATA_FEATURE:
                return buildPromoView();
            case DATA_FEATURE_LIST:
                return buildPromoView2();
            case DATA_NAVIGATION:
                return buildVipView();
            case DATA_FM_LIST:
                return buildFmView();
            case DATA_KNOWLEDGE:
                return buildPromoView3();
            default:
                return null;
        }
    }

    private List<View> buildHeaderAd() {
        List<View> list = new ArrayList<>(4);

        // Also kept in userView, which getUserView returns.
        userView = new VoiceView(getContext());
        applyFullWidth(userView);
        userView.setItemClickListener(callback, 0);
        list.add(userView);

        return list;
    }

    private List<View> buildTitleView() {
        List<View> list = new ArrayList<>();

        BaseItemView view = new TitleItemView(getContext());
        applyFullWidth(view);
        view.setItemClickListener(callback, 0);
        list.add(view);

        return list;
    }

    private List<View> buildPromoView() {
        List<View> list = new ArrayList<>();

        // The divider is bound once here with a default DividerEntity; bindView does not handle
        // DividerView, so cached dividers are never rebound.
        DividerView view = new DividerView(getContext());
        view.bindData(0, new DividerEntity());
        list.add(view);

        BaseItemView itemView = new FeatureCardView(getContext());
        applyFullWidth(itemView);
        itemView.setItemClickListener(callback, 0);
        list.add(itemView);

        return list;
    }

    private List<View> buildPromoView2() {
        List<View> list = new ArrayList<>();

        DividerView view = new DividerView(getContext());
        view.bindData(0, new DividerEntity());
        list.add(view);

        BaseItemView itemView = new FeatureGridView(getContext());
        applyFullWidth(itemView);
        itemView.setItemClickListener(callback, 0);
        list.add(itemView);

        return list;
    }

    private List<View> buildPromoView3() {
        List<View> list = new ArrayList<>();

        DividerView view = new DividerView(getContext());
        view.bindData(0, new DividerEntity());
        list.add(view);

        // Uses the flavor's card view when FlavorFactory supplies one.
        BaseItemView itemView = obtainCardView(getContext());
        applyFullWidth(itemView);
        itemView.setItemClickListener(callback, 0);
        list.add(itemView);

        return list;
    }

    private List<View> buildBannerView() {
        List<View> list = new ArrayList<>();

        BannerCard view = new BannerCard(getContext());
        // bannerColor is read only when the banner is created, and the cached card keeps that
        // color on later builds.
        view.setBannerBgColor(bannerColor);
        applyFullWidth(view);
        view.setItemClickListener(callback, 0);
        list.add(view);

        return list;
    }

    private List<View> buildVipView() {
        List<View> list = new ArrayList<>();

        DividerView view = new DividerView(getContext());
        view.bindData(0, new DividerEntity());
        list.add(view);

        BaseItemView itemView = new ScrollNavPage(getContext());
        applyFullWidth(itemView);
        itemView.setItemClickListener(callback, 0);
        list.add(itemView);

        return list;
    }

    private List<View> buildFmView() {
        List<View> list = new ArrayList<>();

        MyFMProvider myFM = MyFMProvider.Holder.instance;
        // Without a MyFMProvider instance an empty list is returned and cached, so the FM module
        // shows nothing for the life of this presenter.
        if (myFM == null) {
            return list;
        }

        DividerView view = new DividerView(getContext());
        view.bindData(0, new DividerEntity());
        list.add(view);

        BaseItemView itemView = myFM.getMyFMView(getContext());
        applyFullWidth(itemView);
        itemView.setItemClickListener(callback, 0);
        list.add(itemView);

        return list;
    }

    /**
     * Dispatches on the view type: banner and navigation get new entities built from the sources,
     * knowledge gets its data, feature views refresh themselves, and the activity view gets the
     * Activity. Any view matching no branch is left as it is.
     */
    private void bindView(int position, final View v, ChannelInfo.Sources sources) {
        if (v instanceof BannerCard) {
            ((BannerCard) v).bindData(position, new BannerData(sources.getBanners()));
        } else if (v instanceof ScrollNavPage) {
            ((ScrollNavPage) v).bindData(position, new NavigationEntity(sources.getNavigations()));
        } else if (v instanceof FeatureCardView) {
            ((FeatureCardView) v).refresh();
        } else if (v instanceof KnowledgeCardHolder) {
            ((KnowledgeCardHolder) v).bindData(position, sources.getKnowledge());
        } else if (v instanceof ChannelActivityView) {
            ((ChannelActivityView) v).bindActivity(activity);
        } else if (v instanceof VoiceView) {
            ((VoiceView) v).bindData(position, null);
        } else if (v instanceof FeatureGridView) {
            ((FeatureGridView) v).refresh();
        }

    }

    @NonNull
    public static KnowledgeCardHolder obtainCardView(Context context) {
        View view = FlavorFactory.getInstance().createCardView(context);
        // A non-null flavor view must be a KnowledgeCardHolder or the cast fails; a null one falls
        // back to a default KnowledgeCardHolder.
        return view != null ? (KnowledgeCardHolder) view : new KnowledgeCardHolder(context);
    }

    public static void applyFullWidth(View v) {
        // Replaces any existing layout params with LinearLayout params of full width and content
        // height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
    }

}
