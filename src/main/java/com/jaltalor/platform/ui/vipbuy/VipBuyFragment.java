/*
 * Shows the VIP purchase screen: the signed-in user's avatar, nickname and membership status, a
 * horizontal row of VIP products with one buy button, and a tabbed three-column grid of at most
 * six recommended items. onActivityCreated builds everything in a fixed order. The product row
 * fills in when VipInfoLoader returns, and a simulated click on the first card then sets the tips
 * line and the button label. The chosen card is kept in VipCardAdapter.selectedPosition, which the
 * card holders, updateBuyPrice and startPurchase all read. A bus message with code 513 re-runs
 * loadVipInfo and updateBuyPrice so the header and button follow membership changes.
 */
package com.jaltalor.platform.ui.vipbuy;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.imagecore.ImageLoader;
import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.databinding.VipBuyBinding;
import com.jaltalor.platform.dynamicpage.card.label.CardInfo;
import com.jaltalor.platform.http.bean.net.recommend.item.AlbumItem;
import com.jaltalor.platform.data.bean.net.category.subject.RecordCallbackItem;
import com.jaltalor.platform.data.bean.net.category.subject.RecordItem;
import com.jaltalor.platform.data.bean.net.category.tab.TabItem;
import com.jaltalor.platform.http.bean.net.vip.product.VipProduct;
import com.jaltalor.platform.channel.AlbumCallback;
import com.jaltalor.platform.channel.AlbumRequest;
import com.jaltalor.platform.channel.VipCardCallback;
import com.jaltalor.platform.channel.VipCardRequest;
import com.jaltalor.platform.pay.web.PayHelper;
import com.jaltalor.platform.pay.web.VipInfoLoader;
import com.jaltalor.platform.sdk.event.AnalyticsManager;
import com.jaltalor.platform.analytics.Analytics;
import com.jaltalor.platform.analytics.ClickEvent;
import com.jaltalor.platform.analytics.PageEvent;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;
import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.user.VipProfile;
import com.jaltalor.platform.utils.AlbumPurchaseChecker;
import com.jaltalor.platform.utils.AppContextHolder;
import com.jaltalor.platform.utils.ConfigManager;
import com.jaltalor.platform.utils.ConvertUtils;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.OnViewClickListener;
import com.jaltalor.platform.utils.ToastUtils;
import com.jaltalor.platform.utils.factory.FragmentFactory;
import com.jaltalor.rxcore.RxMessage;
import com.jaltalor.rxcore.functions.Action1;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 购买VIP碎片
 */
public class VipBuyFragment extends BaseFragment2<VipBuyBinding> {

    /**
     * Holds the VIP products and the shared selection index; it is created in initRecommendList,
     * so it is null until onActivityCreated has run.
     */
    private VipCardAdapter recommendAdapter;
    /**
     * Backs the recommendation grid; loadRecommendList replaces its contents each time a tab is
     * loaded.
     */
    private GridAdapter gridAdapter;

    @Override
    public View attachSwipe(View contentView) {
        return createSwipeLayout(contentView);
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        // The loading, error and content states wrap only the product row, which initRecommendList
        // switches with showContentView or showError once the product request finishes.
        return LoadingLayout.wrap(bindingView.recyclerViewVip);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initRecommendList must create recommendAdapter before updateBuyPrice
        // reads it. At this point the adapter is still empty, so this first updateBuyPrice returns
        // early and the button label is set later by the simulated first-card click.
        initTitle();
        initRecommendList();
        loadVipInfo();
        updateBuyPrice();
        initGridList();
        subscribeRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onPageEnd in onStop, so each visible period of the screen is reported as one
        // page session.
        Analytics.onPageStart(PageEvent.USER_BUY_VIP);
    }

    @Override
    public void onStop() {
        super.onStop();
        Analytics.onPageEnd(PageEvent.USER_BUY_VIP);
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_vip_buy;
    }

    /**
     * 收到消息后刷新会员信息与购买价格
     */
    private void subscribeRefresh() {
        // Any message of type 513 on this observable refreshes both the header and the button
        // label, since membership state and the open-or-renew wording may both have changed.
        addSubscription(AnalyticsManager.getInstance().toObservable(513, RxMessage.class)
                .subscribe(new Action1<RxMessage>() {
                    @Override
                    public void call(RxMessage message) {
                        loadVipInfo();
                        updateBuyPrice();
                    }
                }));
    }

    private void loadVipInfo() {
        // With no signed-in user the header is left as laid out and nothing is loaded.
        final LoginUser me = UserSession.getInstance().getLoginUser();
        if (me == null) {
            return;
        }
        String avatar = me.getAvatar();
        String nickname = me.getNickname();
        // In third-party mode the avatar and nickname come from the VIP profile when one exists;
        // otherwise the login user's values are kept.
        if (ConfigManager.getInstance(AppContextHolder.getContext()).isThirdPartyMode()) {
            VipProfile profile = UserSession.getInstance().getVipProfile();
            if (profile != null) {
                avatar = profile.getAvatar();
                nickname = profile.getNickname();
            }
        }

        // The drawable is set through a custom target, so the placeholder and error images only
        // reach ivAvatar through onResourceReady.
        ImageLoader.with(getContext())
                .load(avatar)
                .placeholder(R.mipmap.jaltalor_bg_default_load_head_a)
                .error(R.mipmap.jaltalor_bg_default_load_head_a)
                .into(new ImageLoader.Target() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        bindingView.ivAvatar.setImageDrawable(resource);
                    }
                });
        bindingView.tvNickname.setText(nickname);
        // A user counts as never having been a member only when they are not VIP and have no
        // positive expiry time; any positive expiry falls through to the date branches below.
        if (!me.isVip() && me.getVipExpireTime() <= 0) {
            bindingView.tvVipExpire.setText("亲，您还不是会员哦");
            bindingView.ivVipStatus.setImageResource(R.mipmap.jaltalor_ic_vip_profile_vip_status_nor);
            return ;
        }

        // SimpleDateFormat.format takes the long as epoch milliseconds and prints only the day in
        // the device time zone, e.g. an expiry on 5 March prints as yyyy-03-05.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        final String formatDate = sdf.format(me.getVipExpireTime());

        // A past expiry shows the expired text with the grey status icon; a future one shows the
        // expiry date with the active icon.
        if (me.getVipExpireTime() < System.currentTimeMillis()) {
            bindingView.tvVipExpire.setText("会员于" + formatDate + "已过期");
            bindingView.ivVipStatus.setImageResource(R.mipmap.jaltalor_ic_vip_profile_vip_status_nor);
        } else {
            bindingView.tvVipExpire.setText(formatDate + "到期");
            bindingView.ivVipStatus.setImageResource(R.mipmap.jaltalor_ic_vip_profile_vip_status_on);
        }
    }

    private void updateBuyPrice() {
        final LoginUser me = UserSession.getInstance().getLoginUser();
        if (me == null) {
            return ;
        }
        // Returns until the product list has loaded, because the label needs the selected
        // product's price.
        if (recommendAdapter == null || recommendAdapter.getItemCount() == 0) {
            return ;
        }
        // selectedPosition starts at 0 and only takes positions the user clicked, so it points
        // into the current list.
        VipProduct product = recommendAdapter.getItem(recommendAdapter.selectedPosition);
        // The wording picks "开通" (open) for a non-VIP whose expiry is in the past, e.g. expiry 0,
        // and "续费" (renew) otherwise, including a VIP whose expiry time is in the past.
        if (!me.isVip() && me.getVipExpireTime() < System.currentTimeMillis()) {
            bindingView.btnBuy.setText(String.format("立即以%s元开通", AlbumPurchaseChecker.formatPrice(product.getPrice())));
        } else {
            bindingView.btnBuy.setText(String.format("立即以%s元续费", AlbumPurchaseChecker.formatPrice(product.getPrice())));
        }
    }

    /**
     * 初始化会员套餐列表
     */
    private void initRecommendList() {
        this.recommendAdapter = new VipCardAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        bindingView.recyclerViewVip.setLayoutManager(layoutManager);
        bindingView.recyclerViewVip.setAdapter(recommendAdapter);
        // Adds 18dp before the first card only and 10dp after every card, so the row starts
        // indented and cards are evenly spaced.
        bindingView.recyclerViewVip.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = DensityUtil.dp2px(18f);
                }
                outRect.right = DensityUtil.dp2px(10f);
            }
        });
        // Kept in a local so the load callback below can call it directly to select the first
        // product without a real touch.
        final BaseAdapter2.OnItemClickListener<VipProduct> clickListener = new BaseAdapter2.OnItemClickListener<VipProduct>() {
            @Override
            public void onItemClick(int position, View itemView, VipProduct data) {
                // notifyDataSetChanged rebinds every card so VipCardHolder moves the selected
                // background from the old card to the new one.
                recommendAdapter.selectedPosition = position;
                recommendAdapter.notifyDataSetChanged();
                // The tips line is hidden when the product has no notice and shown with the notice
                // text otherwise.
                bindingView.tvTips.setVisibility(TextUtils.isEmpty(data.getNotice()) ? View.GONE : View.VISIBLE);
                bindingView.tvTips.setText("温馨提示：" + data.getNotice());
                updateBuyPrice();
            }
        };
        recommendAdapter.setOnItemClickListener(clickListener);
        bindingView.btnBuy.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                startPurchase();
            }
        });

        // When products arrive they are appended, the first card is selected through the same
        // click path, and the loading layout switches to content; on any error it shows the error
        // state.
        VipInfoLoader.loadVipInfo(this, new VipInfoLoader.VipInfoCallback() {
            @Override
            public void onLoaded(List<VipProduct> list) {
                recommendAdapter.addAll(list);
                recommendAdapter.notifyDataSetChanged();
                clickListener.onItemClick(0, bindingView.recyclerViewVip, list.get(0));
                showContentView();
            }

            @Override
            public void onError2(String msg) {
                showError(null);
            }
        });
    }

    private void startPurchase() {
        // Nothing to buy until products have loaded.
        if (recommendAdapter.getItemCount() == 0) {
            return ;
        }
        // The button stays disabled until the pay callback reports success or failure, so repeated
        // taps cannot start a second payment.
        bindingView.btnBuy.setEnabled(false);
        VipProduct product = recommendAdapter.getItem(recommendAdapter.selectedPosition);
        // The click is reported with the selected product's price as the event value.
        Analytics.onEvent(ClickEvent.USER_BUY_VIP_BTN_VIP, String.valueOf(product.getPrice()));
        PayHelper.PayCallback payCallback = new PayHelper.PayCallback() {
            @Override
            public void onFailure() {
                bindingView.btnBuy.setEnabled(true);
                ToastUtils.showToast("支付出错了~");
            }

            @Override
            public void onSuccess() {
                bindingView.btnBuy.setEnabled(true);
            }
        };
        // Starts payment for the selected product's id, passing this fragment and request code
        // 1225 to PayHelper together with the callback that re-enables the button.
        PayHelper.payVip(product.getProductId(), getActivity(), 1225, this, payCallback);
    }

    private void initGridList() {
        gridAdapter = new GridAdapter(getContext());
        // Three columns per row; with the six-item cap in loadRecommendList the grid shows at most
        // two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        bindingView.recyclerViewRecommend.setLayoutManager(layoutManager);
        bindingView.recyclerViewRecommend.setAdapter(gridAdapter);
        // Every cell gets 3dp on each side, and cells from position 3 onward, which is the second
        // row in three columns, get 22dp above them.
        bindingView.recyclerViewRecommend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                outRect.left = DensityUtil.dp2px(3f);
                outRect.right = DensityUtil.dp2px(3f);
                if (position >= 3) {
                    outRect.top = DensityUtil.dp2px(22f);
                }
            }
        });
        gridAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(int position, View itemView, Object data) {
                // Album items open one of two screens depending on isPaid, while RecordItem
                // entries always open the album screen; both report the title as a click event.
                if (data instanceof AlbumItem) {
                    AlbumItem album = (AlbumItem) data;
                    Fragment fragment;
                    // Paid albums open the album fragment with id, cover and title; others open
                    // the detail fragment, which also takes the intro and category id.
                    if (album.isPaid()) {
                        fragment = FragmentFactory.getInstance().createAlbumFragment(getActivity(), String.valueOf(album.getId()), album.getCoverUrl(), album.getTitle());
                    } else {
                        fragment = FragmentFactory.getInstance().createAlbumDetailFragment(getActivity(),String.valueOf(album.getId()), album.getIntro(), album.getCategoryId(), album.getCoverUrl());
                    }
                    FragmentNavigator.from(getActivity()).navigateTo(fragment);
                    Analytics.onEvent(ClickEvent.USER_BUY_VIP_REM_CARD, album.getTitle());
                } else if (data instanceof RecordItem) {
                    RecordItem record = (RecordItem) data;
                    Fragment fragment = FragmentFactory.getInstance().createAlbumFragment(getActivity(), record.getAlbumId(), record.getImageUrl(), record.getTitle());
                    FragmentNavigator.from(getActivity()).navigateTo(fragment);
                    Analytics.onEvent(ClickEvent.USER_BUY_VIP_REM_CARD, record.getTitle());
                }
            }
        });
        // Only the first tab load is handled; the other callback outcomes leave the grid area
        // unchanged.
        VipCardRequest vipCardRequest = new VipCardRequest(this, new VipCardCallback() {
            @Override
            public void onTabsLoaded(List<TabItem> list) {
                buildTabs(list);
            }

            @Override
            public void onMoreTabsLoaded(List<TabItem> list) {

            }

            @Override
            public void onLoadFailed(String s) {

            }

            @Override
            public void onNoMore() {

            }

            @Override
            public void onEmpty() {

            }
        });
        // 根据账号模式选择不同的推荐卡片
        if (ConfigManager.getInstance(getContext()).isThirdPartyMode()) {
            vipCardRequest.setTabId("25fa730d78da4cfbb76f63088b330d85");
        } else {
            vipCardRequest.setTabId("260921098c3c47548c44ba5594751895");
        }
        vipCardRequest.load();
    }

    public void initTitle() {
        //configure title
        CommonTitleView.Config options = CommonTitleView.createConfig("VIP会员");
        // Zero background and line colors are passed together with a fixed ARGB int for the title
        // text.
        options.backgroundColor = 0;
        options.lineColor = 0;
        options.titleColor = -9483194;
        bindingView.titleView.applyConfig(options);
        bindingView.titleView.setActivity(getActivity());
        bindingView.ivAvatar
                .setBorder(0, 0, 587202559);
    }

    /**
     * 构建Tabs
     */
    private void buildTabs(final List<TabItem> tabs) {
        // The tab mode is set to 1 for four tabs or fewer and to 0 for more, before the tabs are
        // added.
        bindingView.tabLayout.setTabMode(tabs.size() <= 4 ? 1 : 0);
        for (TabItem tabItem : tabs) {
                bindingView.tabLayout.addTab(bindingView.tabLayout.newTab().setText(tabItem.getTitle()));
        }
        // Tab positions match the list order because tabs are added in the same order, so
        // tab.getPosition indexes straight into tabs.
        bindingView.tabLayout.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                TabItem selected = tabs.get(tab.getPosition());
                loadRecommendList(selected);
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });

        // The listener is attached after the tabs are added, so the first tab's recommendations
        // are loaded directly here.
        loadRecommendList(tabs.get(0));
    }

    private void loadRecommendList(final TabItem selected) {
        AlbumRequest albumRequest = new AlbumRequest(this, new AlbumCallback() {
            @Override
            public void onAlbumsLoaded(List list) {
                // A null or empty result leaves the previous tab's items on screen rather than
                // clearing the grid.
                if (list == null || list.isEmpty()) {
                    return ;
                }
                gridAdapter.clear();
                // Keeps at most six items, e.g. ten results show six and four results show four.
                List subList = list.subList(0, Math.min(list.size(), 6));
                gridAdapter.addAll(subList);
                gridAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onSubjectLoaded(RecordCallbackItem recordCallbackItem) {
                return false;
            }

            @Override
            public void onLoadFailed(String msg) {

            }
        });
        albumRequest.setTabId(selected.getId());
        albumRequest.load();
    }

    /**
     * 推荐条目
     */
    public static class RecommendHolder extends BaseItemView implements ItemBindable<Object> {

        private ImageView coverImage;
        private TextView titleText;
        private TextView playCountText;

        public RecommendHolder(Context context) {
            super(context);
        }

        @Override
        public void findViews() {
            coverImage = findViewById(R.id.iv_album_cover);
            titleText = findViewById(R.id.tv_album_title);
            playCountText = findViewById(R.id.tv_play_count);
        }

        @Override
        public int getLayoutId() {
            return R.layout.jaltalor_item_buyvip_recommend;
        }

        @Override
        public void release() {

        }

        @Override
        public void onDetached() {

        }

        @Override
        public void bindData(int pos, Object data) {
            // Only AlbumItem and RecordItem are bound; any other data type leaves the recycled
            // view showing its previous content.
            int bgcolor;
            if (data instanceof AlbumItem) {
                AlbumItem item = (AlbumItem) data;
                    // The tag color derived from the album is passed to loadImage along with the
                    // cover URL and the fixed size values.
                    bgcolor = CardInfo.getTagColor(CardInfo.getAlbumTag(item));
                com.jaltalor.platform.dynamicpage.view.BaseItemView.loadImage(coverImage, item.getCoverUrl(), bgcolor, 8, 90, 90, R.mipmap.jaltalor_loading_img_1_to_1);
                titleText.setText(item.getTitle());
                playCountText.setText(ConvertUtils.formatCount(item.getPlayCount()));
                playCountText.setVisibility(View.VISIBLE);
            } else if (data instanceof RecordItem) {
                RecordItem record = (RecordItem) data;
                    // For records the tag is computed from the record's pay type with both boolean
                    // flags set to true.
                    bgcolor = CardInfo.getTagColor(CardInfo.getTag(true, record.getPayType(),
                            true));
                com.jaltalor.platform.dynamicpage.view.BaseItemView.loadImage(coverImage, record.getCoverUrl(), bgcolor, 8, 90, 90, R.mipmap.jaltalor_loading_img_1_to_1);

                titleText.setText(record.getTitle());
                playCountText.setText(ConvertUtils.formatCount(0L));
                // Records have no play count, so the count view is made INVISIBLE, which keeps its
                // space and lines titles up with album cells.
                playCountText.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static class GridAdapter extends BaseAdapter2<Object> {

        public GridAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseAdapter2.ViewFactory createViewFactory() {
            return new BaseAdapter2.ViewFactory() {
                @Override
                public View createView(int viewType) {
                    return new RecommendHolder(context);
                }
            };
        }
    }

    /**
     * VIP卡片
     */
    public static class VipCardHolder extends BaseItemView implements ItemBindable<VipProduct> {

        /**
         * The holder keeps its adapter so bindData can compare its position with the adapter's
         * current selectedPosition.
         */
        private final VipCardAdapter adapter;

        private TextView tipsView;
        private TextView titleView;
        private TextView priceView;
        private TextView originPriceView;
        private View bgView;

        public VipCardHolder(Context context, VipCardAdapter adapter) {
            super(context);
            this.adapter = adapter;
        }

        @Override
        public int getLayoutId() {
            return R.layout.jaltalor_item_vipbuy_vip;
        }

        @Override
        public void findViews() {
            tipsView = findViewById(R.id.tv_tips);
            titleView = findViewById(R.id.tv_title);
            priceView = findViewById(R.id.tv_price);
            originPriceView = findViewById(R.id.tv_price_origin);
            // The strike-through flag is OR-ed onto the existing paint flags once, when the views
            // are found, so rebinding never has to reapply it.
            bgView = findViewById(R.id.layout_vip_bg);
            //删除线
            originPriceView.setPaintFlags(originPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public void release() {

        }

        @Override
        public void onDetached() {

        }

        @Override
        public void bindData(final int pos, VipProduct data) {
            // An empty tag hides the badge with INVISIBLE rather than GONE, so cards with and
            // without a badge keep the same height.
            if (TextUtils.isEmpty(data.getTag())) {
                tipsView.setVisibility(View.INVISIBLE);
            } else {
                tipsView.setVisibility(View.VISIBLE);
            }
            tipsView.setText(data.getTag());
            titleView.setText(data.getTitle());
            priceView.setText("￥" + AlbumPurchaseChecker.formatPrice(data.getPrice()));
            // The crossed-out original price shows only when it is positive; zero or negative
            // leaves that space blank.
            if (data.getOriginPrice() > 0) {
                originPriceView.setText("￥" + AlbumPurchaseChecker.formatPrice(data.getOriginPrice()));
                originPriceView.setVisibility(View.VISIBLE);
            } else {
                originPriceView.setVisibility(View.INVISIBLE);
            }
            // Exactly one card, the one at selectedPosition, shows the selected background after
            // each full rebind.
            if (adapter.selectedPosition == pos) {
                bgView.setSelected(true);
            } else {
                bgView.setSelected(false);
            }
        }
    }

    public static class VipCardAdapter extends BaseAdapter2<VipProduct> {

        /**
         * Shared selection index, written by the item click listener and read by the card holders,
         * updateBuyPrice and startPurchase; it starts at the first product.
         */
        public int selectedPosition = 0;

        public VipCardAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseAdapter2.ViewFactory createViewFactory() {
            return new BaseAdapter2.ViewFactory() {
                @Override
                public View createView(int viewType) {
                    // Each card receives this adapter so it can read selectedPosition while
                    // binding.
                    return new VipCardHolder(context, VipCardAdapter.this);
                }

                @Override
                public void bindView(RecyclerView.ViewHolder viewHolder2, int position) {
                    // Each card's layout params are replaced with wrap-content width and height on
                    // every bind, so cards size to their content in the horizontal row.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    viewHolder2.itemView.setLayoutParams(lp);
                }
            };
        }
    }
}
