/*
 * Shows the signed-in user's profile screen as a RecyclerView list made of a header row, spacer
 * rows and a logout button row. The "supportVipShow" intent extra decides whether the header is
 * the plain or the VIP variant. onCreate builds the title bar and the list, and closes the screen
 * when no user is logged in. Otherwise it subscribes to event types 513 and 4, so each such event,
 * like every onResume, pushes the current LoginUser into the header item through bindProfile.
 * Header views report taps as numeric ParamsBuilder types, which the activity's child-click
 * listener turns into screen launches; onDestroy releases the shared CompositeSubscription.
 */
package com.jaltalor.platform.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.imagecore.ImageLoader;
import com.jaltalor.platform.R;
import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.common.player.PlayerInitializer;
import com.jaltalor.platform.common.utils.StatusBarUtils;
import com.jaltalor.platform.dynamicpage.model.ParamsBuilder;
import com.jaltalor.platform.dynamicpage.model.SpaceItem;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.dynamicpage.view.SpaceItemView;
import com.jaltalor.platform.analytics.Analytics;
import com.jaltalor.platform.analytics.ClickEvent;
import com.jaltalor.platform.analytics.PageEvent;
import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.user.VipProfile;
import com.jaltalor.platform.utils.AppContextHolder;
import com.jaltalor.platform.utils.ConfigManager;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.sdk.event.AnalyticsEvent;
import com.jaltalor.platform.sdk.event.AnalyticsManager;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.ui.base.adapter.ListItem;
import com.jaltalor.platform.ui.base.swipe.SwipeBackActivity;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.ui.view.PlayerCircleImageView;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Action1;
import com.jaltalor.rxcore.subscriptions.CompositeSubscription;

import java.text.SimpleDateFormat;

/**
 * 用户中心
 */
public class UserProfileActivity extends SwipeBackActivity implements SubscriptionEnable {

    private RecyclerView recyclerView;
    private CommonTitleView titleView;
    /**
     * Rows are added once in initViews with the header first in both branches, so position 0 is
     * the header item that bindProfile casts.
     */
    private ProfileAdapter adapter;
    /**
     * Created lazily by addSubscription, so it stays null when nothing was subscribed, for example
     * when onCreate finishes early for a logged-out user.
     */
    private CompositeSubscription subscriptions;

    /**
     * Returns the activity itself, for code inside anonymous listener classes whose own this is
     * the listener.
     */
    public Context getActivityContext() {
        return this;
    }
    //订阅用户事件，刷新资料
    private void subscribeEvents() {
        // Both handlers re-read the session instead of using the event payload, so a rebind
        // reflects the current LoginUser; a null user leaves the header untouched.
        addSubscription(AnalyticsManager.getInstance().toObservable(513, AnalyticsEvent.class)
                .subscribe(new Action1<AnalyticsEvent>() {
                    @Override
                    public void call(AnalyticsEvent event) {
                        LoginUser loginUser = UserSession.getInstance().getLoginUser();
                        if (loginUser == null) {
                            return;
                        }
                        bindProfile(loginUser);
                    }
                }));
        addSubscription(AnalyticsManager.getInstance().toObservable(4, AnalyticsEvent.class)
                .subscribe(new Action1<AnalyticsEvent>() {
                    @Override
                    public void call(AnalyticsEvent mEvent) {
                        LoginUser loginUser = UserSession.getInstance().getLoginUser();
                        if (loginUser == null) {
                            return;
                        }
                        bindProfile(loginUser);
                    }
                }));
    }

    /**
     * Builds the fixed row order of header, spacer, logout and spacer; the header must stay at
     * position 0 because bindProfile reads getItem(0) and the decoration skips position 0.
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new ProfileAdapter(this);
        // With "supportVipShow" true the header is a VipHeadItem (type 2, VipHeadView) followed by
        // a 100 spacer, otherwise a ProfileHeadItem (type 1, HeadView) and a 150 spacer; both are
        // ProfileHeadItem instances, so bindProfile's cast works either way.
        if (getIntent().getBooleanExtra("supportVipShow", false)) {
            adapter.add(new VipHeadItem());
            adapter.add(new SpaceItem(100));
        } else {
            adapter.add(new ProfileHeadItem());
            adapter.add(new SpaceItem(150));
        }
        adapter.add(new LogoutItem("退出登录"));
        adapter.add(new SpaceItem(30));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row but the first gets a 1dp top gap converted to pixels, while the header
                // sits flush at the top; a view with no adapter position gets NO_POSITION (-1) and
                // so also gets the gap.
                if (parent.getChildAdapterPosition(view) == 0) {
                    return;
                }
                outRect.top = DensityUtil.dp2px(1.0F);
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<ListItem>() {
            @Override
            public void onItemClick(int position, View view, ListItem item) {
                // Only the logout row reacts to whole-row clicks: the session is cleared and the
                // notice posted before finish(), and the click is logged last.
                if (item instanceof LogoutItem) {
                    //用户退出登录
                    UserSession.getInstance().logout();
                    //事件通知
                    AnalyticsManager.getInstance().post(1, new AnalyticsEvent(4, null));
                    finish();
                    Analytics.onEvent(ClickEvent.USER_PROFILE_BTN_EXIT, null);
                }
            }
        });
        adapter.setOnChildClickListener(new ItemClickListener.ChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Only clicks whose view carries a ParamsBuilder under this tag key are handled;
                // the header views pass such builders to onItemClick.
                if (view.getTag(R.id.jaltalor_dynpage_click_item) instanceof ParamsBuilder) {
                    // Types come from the header views: 3074, 3075 and 3076 from HeadView's like,
                    // bought and recent-play areas, 3077 from VipHeadView's VIP button, and 1 from
                    // VipHeadView's avatar. For example, a tap on layout_bought gives 3075 and
                    // leads to startJumpProxy(4). Any other type is ignored.
                    switch (((ParamsBuilder) view.getTag(R.id.jaltalor_dynpage_click_item)).getType()) {
                        case 3077:
                            startJumpProxy(23);
                            Analytics.onEvent(ClickEvent.USER_PROFILE_BTN_BUY_VIP,null);
                            break;
                        case 3074:
                            startJumpProxy(3);
                            Analytics.onEvent(ClickEvent.USER_PROFILE_BTN_SUBSCRIBE,null);
                            break;
                        case 3075:
                            startJumpProxy(4);
                            Analytics.onEvent(ClickEvent.USER_PROFILE_BTN_BUY,null);
                            break;
                        case 3076:
                            startJumpProxy(5);
                            Analytics.onEvent(ClickEvent.USER_PROFILE_BTN_RECENT_PLAY,null);
                            break;
                        case 1:
                            // The avatar opens BabyProfileActivity in edit-only mode only when
                            // ConfigManager's plugin flag is on; otherwise the tap does nothing.
                            boolean openPlugin = ConfigManager.getInstance(getActivityContext()).isOpenPlugin();
                            if(openPlugin){
                                Intent intent=new Intent(UserProfileActivity.this,BabyProfileActivity.class);
                                intent.putExtra("onlyProfileEdit",true);
                                startActivity(intent);
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setFullScreen(this);
        setContentView(R.layout.jaltalor_activity_baby_profile);
        //初始化标题栏
        initTitleView();
        initViews();
        LoginUser loginUser = UserSession.getInstance().getLoginUser();
        if (loginUser == null) {
            finish();
            return;
        }
        subscribeEvents();
        PlayerInitializer.init();
        bindProfile(loginUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips unsubscribing when nothing was added, including the early-finish path where the
        // container was never created.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the page start in onResume, so each visible stretch of the page is timed
        // separately.
        Analytics.onPageEnd(PageEvent.USER_PROFILE_PAGE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the session on every resume, so changes made while another screen was on top
        // show up here; a null user is ignored inside bindProfile.
        bindProfile(UserSession.getInstance().getLoginUser());
        Analytics.onPageStart(PageEvent.USER_PROFILE_PAGE);
    }

    /**
     * Wraps the numeric position in an AlbumJumpParams and hands it to JumpProxyActivity under the
     * "jumpProxy" extra; what each position opens is decided there.
     */
    public final void startJumpProxy(int position) {
        AlbumJumpParams albumJumpParams = new AlbumJumpParams(position);
        Intent intent = new Intent(this, JumpProxyActivity.class);
        intent.putExtra("jumpProxy", albumJumpParams);
        startActivity(intent);
    }

    /**
     * Fills the header item and redraws the list. The avatar URL goes into the item's nickname
     * field and the nickname into subtitle, which HeadView uses as image source and as text. When
     * the plugin flag is on and the session holds a VipProfile, that profile's avatar and nickname
     * replace the LoginUser's. The LoginUser is still stored as profile, which VipHeadView reads
     * for VIP status.
     */
    private void bindProfile(LoginUser loginUser) {
        if (loginUser == null) {
            return;
        }
        String nickname = loginUser.getAvatarUrl();
        String subtitle = loginUser.getNickname();
        if (ConfigManager.getInstance(AppContextHolder.getContext()).isOpenPlugin()) {
            VipProfile vipProfile = UserSession.getInstance().getVipProfile();
            if (vipProfile != null) {
                nickname = vipProfile.getAvatarUrl();
                subtitle = vipProfile.getNickname();
            }
        }
        // Returns quietly if the adapter has not been created yet.
        if (adapter == null) {
            return;
        }
        ((ProfileHeadItem) adapter.getItem(0)).nickname = nickname;
        ((ProfileHeadItem) adapter.getItem(0)).subtitle = subtitle;
        ((ProfileHeadItem) adapter.getItem(0)).profile = loginUser;
        // A full dataset refresh rebinds every row, though only the header item changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化标题栏
     */
    public void initTitleView() {
        // Builds the config with title "我的", zeroes its icon, colour and background fields and
        // hides the right button before applying it; the back button runs onBackPressed, so it
        // behaves like the system back key.
        titleView = (CommonTitleView) findViewById(R.id.music_title_view);
        titleView.setActivity(this);
        CommonTitleView.Config param = CommonTitleView.createConfig("我的");
        param.leftIconRes = 0;
        param.titleColor = 0;
        param.rightIconRes = 0;
        param.showRightButton = false;
        param.backgroundColor = 0;
        titleView.applyConfig(param);
        titleView.setBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Row views come from the factory below, keyed by each item's getItemType.
     */
    public class ProfileAdapter extends BaseAdapter2<ListItem> {

        public ProfileAdapter(Context context) {
            super(context);
        }

        /**
         * BabyProfileButtonView and MoreItemView are inner classes, so creating them needs an
         * enclosing activity instance, which this supplies for the outerActivity().new syntax;
         * HeadView and VipHeadView are static and need none.
         */
        final UserProfileActivity outerActivity() {
            return UserProfileActivity.this;
        }

        @Override
        public BaseAdapter2.ViewFactory createViewFactory() {
            return new BaseAdapter2.ViewFactory() {
                @Override
                public View createView(int viewType) {
                    // These view types must match getItemType of the items: 1 ProfileHeadItem, 2
                    // VipHeadItem, 3 LogoutItem (drawn by BabyProfileButtonView), 4 MoreItem. 1538
                    // is the type served by SpaceItemView. An unknown type gets a bare View.
                    switch (viewType) {
                        case 1:
                            return new HeadView(context);
                        case 2:
                            return new VipHeadView(context);
                        case 3:
                            return outerActivity().new BabyProfileButtonView(context);
                        case 4:
                            return outerActivity().new MoreItemView(context);
                        case 1538:
                            return new SpaceItemView(context);
                        default:
                            return new View(context);
                    }
                }
            };
        }
    }

    /**
     * Plain header row with a round avatar, a name and three tap areas that forward ParamsBuilder
     * types to the activity's child-click listener.
     */
    public static class HeadView extends BaseItemView implements ItemBindable<ProfileHeadItem> {

        private PlayerCircleImageView avatarView;
        private TextView nameView;

        public HeadView(Context context) {
            super(context);
        }


        @Override
        public void release() {
        }

        @Override
        public int getLayoutId() {
            return R.layout.jaltalor_item_user_profile_head;
        }

        /**
         * The avatar is wired to this listener in findViews but has no branch here, so in the
         * plain header only the base handling runs; VipHeadView adds the avatar case.
         */
        @Override
        public void onClick(View v) {
            super.onClick(v);
            int id = v.getId();
            if (id == R.id.layout_like) {
                onItemClick(v, new ParamsBuilder(3074, null, null));
            } else if (id == R.id.layout_bought) {
                onItemClick(v, new ParamsBuilder(3075, null, null));
            } else if (id == R.id.layout_recent_play) {
                onItemClick(v, new ParamsBuilder(3076, null, null));
            }
        }

        @Override
        public void findViews() {
            avatarView = (PlayerCircleImageView) findViewById(R.id.iv_logo);
            avatarView.setBorder(0, DensityUtil.dp2px(6f), 0x22ffffff);
            avatarView.setOnClickListener(this);
            nameView = (TextView) findViewById(R.id.tv_name);
            findViewById(R.id.layout_like).setOnClickListener(this);
            findViewById(R.id.layout_bought).setOnClickListener(this);
            findViewById(R.id.layout_recent_play).setOnClickListener(this);
        }

        @Override
        public void bindData(int position, ProfileHeadItem item) {
            // A null or empty nickname, which holds the avatar URL, shows the default head picture
            // directly; otherwise the loader shows that same picture as placeholder and on error,
            // and sets the drawable when it is ready.
            if (TextUtils.isEmpty(item.nickname)) {
                avatarView.setImageResource(R.mipmap.jaltalor_bg_default_load_head_a);
            } else {
                ImageLoader.with(getContext()).load(item.nickname)
                        .placeholder(R.mipmap.jaltalor_bg_default_load_head_a)
                        .error(R.mipmap.jaltalor_bg_default_load_head_a).into(new ImageLoader.Target() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        avatarView.setImageDrawable(resource);
                    }
                });
            }
            nameView.setText(item.subtitle);
        }

    }

    /**
     * Reuses HeadView's avatar, name and tap areas and adds a VIP status line, icon and action
     * button.
     */
    public static class VipHeadView extends HeadView {

        private TextView statusText;
        private TextView actionButton;
        private ImageView statusIcon;

        public VipHeadView(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.jaltalor_item_user_profile_head_vip;
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (v.getId() == R.id.iv_logo) {
                onItemClick(v, new ParamsBuilder(1, null, null));
            }
        }

        @Override
        public void findViews() {
            // The parent looks up the avatar, name and tap-area ids, so the VIP layout must
            // contain them too.
            super.findViews();
            statusText = (TextView) findViewById(R.id.tv_vip_status);
            actionButton = (TextView) findViewById(R.id.btn_vip);
            statusIcon = (ImageView) findViewById(R.id.iv_vip_status);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v, new ParamsBuilder(3077, null, null));
                }
            });
        }

        @Override
        public void bindData(int position, ProfileHeadItem item) {
            super.bindData(position, item);
            // The cast holds because this view is only created for type 2, which only VipHeadItem
            // returns; bindProfile sets profile before the refresh.
            LoginUser loginUser = ((VipHeadItem) item).profile;
            boolean isUserVip = loginUser.isVip();
            long endTime = loginUser.getVipExpireTime();
            // A VIP flag or any positive expiry time shows the date: a time before now reads as
            // expired with an "开通VIP" button, and a later one reads as due with a renew button. No
            // flag and a zero or negative time shows the offer text; for example, isVip false with
            // expiry 0 goes straight to that branch.
            if (isUserVip || endTime > 0) {
                // format takes the long, boxed to Long, as epoch milliseconds and renders it in
                // the device's default time zone.
                String timeStr = new SimpleDateFormat("yyyy-MM-dd").format(endTime);
                if (endTime < System.currentTimeMillis()) {
                    statusText.setText("会员于" + timeStr + "已过期");
                    actionButton.setText("开通VIP");
                    statusIcon.setImageResource(R.mipmap.jaltalor_ic_vip_profile_vip_status_nor);
                } else {
                    statusText.setText(timeStr + "到期");
                    actionButton.setText("立即续费");
                    statusIcon.setImageResource(R.mipmap.jaltalor_ic_vip_profile_vip_status_on);
                }
            } else {
                statusText.setText("开通即享四大权益");
                actionButton.setText("开通VIP");
                statusIcon.setImageResource(R.mipmap.jaltalor_ic_vip_profile_vip_status_nor);
            }
        }

    }

    /**
     * Carries the same data as ProfileHeadItem and differs only in view type, so the factory picks
     * VipHeadView.
     */
    public class VipHeadItem extends ProfileHeadItem {

        @Override
        public int getItemType() {
            return 2;
        }

    }

    /**
     * Header data filled by bindProfile; type 1 maps to HeadView in the factory.
     */
    public class ProfileHeadItem implements ListItem {
        public String nickname;
        public String subtitle;
        public LoginUser profile;

        @Override
        public int getItemType() {
            return 1;
        }
    }

    /**
     * Draws a LogoutItem as a single text button labelled from the item; its clicks reach the
     * activity through the adapter's item click listener.
     */
    public class BabyProfileButtonView extends BaseItemView implements ItemBindable<LogoutItem> {

        private TextView buttonView;

        public BabyProfileButtonView(Context context) {
            super(context);
        }

        @Override
        public void release() {
        }

        @Override
        public int getLayoutId() {
            return R.layout.jaltalor_item_baby_profile_button;
        }

        @Override
        public void findViews() {
            buttonView = (TextView) findViewById(R.id.tv_button);
        }

        @Override
        public void bindData(int position, LogoutItem item) {
            buttonView.setText(item.text);
        }

    }

    /**
     * Data for an icon-and-title row of type 4, drawn by MoreItemView.
     */
    public class MoreItem implements ListItem {
        public int iconRes;
        public String title;

        @Override
        public int getItemType() {
            return 4;
        }
    }

    /**
     * Binds a MoreItem by setting the icon resource and the title text.
     */
    public class MoreItemView extends BaseItemView implements ItemBindable<MoreItem> {

        private ImageView iconView;
        private TextView titleView;

        public MoreItemView(Context context) {
            super(context);
        }

        @Override
        public void release() {
        }

        @Override
        public int getLayoutId() {
            return R.layout.jaltalor_item_vip_profile_more;
        }

        @Override
        public void findViews() {
            iconView = (ImageView) findViewById(R.id.iv_icon);
            titleView = (TextView) findViewById(R.id.tv_title);
        }

        @Override
        public void bindData(int position, MoreItem item) {
            iconView.setImageResource(item.iconRes);
            titleView.setText(item.title);
        }

    }

    /**
     * The activity recognises this row by its class in the item click listener, and its text
     * becomes the button label.
     */
    public class LogoutItem implements ListItem {

        public String text;

        public LogoutItem(String text) {
            this.text = text;
        }

        @Override
        public int getItemType() {
            return 3;
        }
    }
}
