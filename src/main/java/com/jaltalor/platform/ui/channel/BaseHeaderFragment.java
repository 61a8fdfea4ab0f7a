/*
 * Builds a list screen whose first row is a subclass-supplied header, with an optional title bar
 * laid over the list. onCreateView inflates the shell, header and title bar, then calls
 * setupHeader, which loads the header image into the title bar, tracks the header container's
 * height and binds a scroll listener. As the list scrolls, updateTitleAlpha fades the title and
 * image in, in proportion to the scrolled distance over slideDistance. A loading layout wraps a
 * placeholder view and shows loading or error states. Subscriptions are released in onDestroy, and
 * the header layout listener in onDestroyView.
 */
package com.jaltalor.platform.ui.channel;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.imagecore.ImageLoader;
import com.jaltalor.platform.R;
import com.jaltalor.platform.binding.BindingInflater;
import com.jaltalor.platform.databinding.FragmentBinding;
import com.jaltalor.platform.binding.HeaderTitleBarBinding;
import com.jaltalor.platform.common.utils.StatusBarCompat;
import com.jaltalor.platform.common.widget.XRecyclerView;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.MessageUtils;
import com.jaltalor.platform.utils.NetworkUtils;
import com.jaltalor.platform.ui.base.adapter.decoration.ListItemDecoration;
import com.jaltalor.platform.ui.base.swipe.SwipeBaseFragment;
import com.jaltalor.platform.ui.image.ImageLoader2;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.ui.view.utils.ScreenUtils;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.subscriptions.CompositeSubscription;

/**
 * 带头部图片和渐变标题栏的列表页面基类
 *
 * @param <HV> 头部视图的 binding 类型
 */

public abstract class BaseHeaderFragment<HV extends FragmentBinding> extends SwipeBaseFragment
        implements View.OnTouchListener, StatusBarCompat.StatusFontIcon, SubscriptionEnable {

    /**
     * Assigned in onCreateView; the scroll listener and the added header view both depend on it.
     */
    public XRecyclerView headerRecyclerView;
    public HV headerBinding;
    /**
     * Stays null when hasTitleBar returns false, and every fade path checks it and does nothing
     * then.
     */
    public HeaderTitleBarBinding titleBar;
    /**
     * Created lazily by addSubscription, so it stays null if nothing was ever added.
     */
    private CompositeSubscription compositeSubscription;
    private View loadingSpaceView;
    private LoadingLayout loadingLayout;
    /**
     * Used by the scroll listener to find the first visible row and its top offset.
     */
    private LinearLayoutManager layoutManager;
    // 头部图片可滑动的距离, 已减去标题栏的高度
    private int slideDistance;
    // itemView Header高度
    private int headerHeight;
    // 监听头部高度变化的容器及其监听器
    private ViewGroup headerObservedView;
    /**
     * Set together in setupHeader and cleared together in removeHeaderLayoutListener, which
     * dereferences headerObservedView only when this listener is non-null.
     */
    private ViewTreeObserver.OnGlobalLayoutListener headerLayoutListener;

    /**
     * 获取头部视图布局id
     *
     * @return int
     */
    public abstract int getContentLayoutId();

    /**
     * 是否有title Bar标题，默认有
     *
     * @return true表示有
     */
    public boolean hasTitleBar() {
        // Returning false leaves titleBar null, so setupTitleBar and updateTitleAlpha return early
        // and nothing fades.
        return true;
    }

    /**
     * 获取头部图片地址
     *
     * @return 字符串
     */
    public abstract String getTitle();

    /**
     * header 黑暗主题
     *
     * @return true 表示为黑色
     */
    @Override
    public boolean isDarkTheme() {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 屏蔽点击穿透
        return true;
    }

    /**
     * Recycler View 滚动监听
     */
    private void bindScrollListener() {
        headerRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Beyond position 1 the header has scrolled away, so MAX_VALUE makes
                // updateTitleAlpha treat the fade as complete.
                int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                int top;
                if (firstVisiblePos > 1) {
                    top = Integer.MAX_VALUE;
                } else {
                    View firstView = layoutManager.findViewByPosition(firstVisiblePos);
                    // The top is negative once scrolled up, so abs turns it into the scrolled
                    // distance; a top of -120 gives 120.
                    top = firstView.getTop();
                }
                top = Math.abs(top);
                updateTitleAlpha(top);
            }
        });
    }

    /**
     * 计算标题图片滑动的距离
     */
    private void computeSlideDistance() {
        // The title bar's height is the button height plus the status bar height, and
        // slideDistance subtracts that and an extra margin from the header height; a 600px header,
        // a 168px bar and a 32px margin give 400.
        int titleBarHeight = (int) (getResources().getDimension(R.dimen.jaltalor_common_title_view_btn_height) + ScreenUtils.getStatusBarHeight(getContext()));
        slideDistance = headerHeight - titleBarHeight - (int) getResources().getDimension(R.dimen.jaltalor_base_header_activity_slide_more);
    }

    @Override
    public void addSubscription(Subscription subscription) {
        // Lazy creation means a fragment that never subscribes allocates no container.
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
    }

    /**
     * 获取头部view容器，如果存在头部
     *
     * @return ViewGroup
     */
    public abstract ViewGroup getHeaderContainer();

    /**
     * 显示加载错误信息，消息为空时按网络状态显示默认提示
     */
    public void showLoadError(String msg) {
        // A detached fragment has no context for resources or connectivity checks, so the call
        // only logs.
        if (getContext() == null) {
            Logger.d("getContext() null callback...");
            return;
        }
        // An empty or null message falls back to a default text chosen by connectivity; any other
        // message goes through MessageUtils.formatMessage.
        if (TextUtils.isEmpty(msg)) {
            if (!NetworkUtils.isConnected(getContext())) {
                getLoadingLayout().setErrorText(getResources().getString(R.string.jaltalor_tip_network_disconnect));
            } else {
                getLoadingLayout().setErrorText(getResources().getString(R.string.jaltalor_tip_network_load_failure));
            }
        } else {
            getLoadingLayout().setErrorText(MessageUtils.formatMessage(msg));
        }
        getLoadingLayout().showError();
    }

    @Override
    public void onDestroyView() {
        // The layout listener captures the header container and this fragment, so it is removed
        // before the view hierarchy goes away.
        removeHeaderLayoutListener();
        super.onDestroyView();
    }

    private void removeHeaderLayoutListener() {
        if (headerLayoutListener != null) {
            headerObservedView.getViewTreeObserver().removeGlobalOnLayoutListener(headerLayoutListener);
        }
        headerObservedView = null;
        headerLayoutListener = null;
    }

    @Override
    public void onDestroy() {
        // Subscriptions outlive the view and are released only when the fragment itself is
        // destroyed.
        clearSubscriptions();
        super.onDestroy();
    }

    public LoadingLayout getLoadingLayout() {
        // Wraps loadingSpaceView, so the first call must come after onCreateView has assigned it.
        if (loadingLayout == null) {
            loadingLayout = LoadingLayout.wrap(loadingSpaceView);
        }

        return loadingLayout;
    }

    /**
     * 清空所有动作
     */
    public void clearSubscriptions() {
        if (compositeSubscription != null && compositeSubscription.hasSubscriptions()) {
            compositeSubscription.unsubscribe();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading is shown once the view exists; subclasses end it with hideLoading or
        // showLoadError.
        getLoadingLayout().show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // header初始化
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.jaltalor_fragment_base_recycler_header, null);
        contentView.setOnTouchListener(this);

        // The placeholder stays unwrapped until getLoadingLayout is first called.
        loadingSpaceView = contentView.findViewById(R.id.layout_loading_space);

        // header View初始化
        headerBinding = BindingInflater.inflate(getActivity().getLayoutInflater(), getContentLayoutId(), null, false);

        // The title bar sits in title_container over the list, so the header scrolls beneath it.
        if (hasTitleBar()) { // 有标题栏
            // 标题栏初始化
            titleBar = BindingInflater.inflate(getActivity().getLayoutInflater(), R.layout.jaltalor_base_header_title_bar, null, false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleBar.getRoot().setLayoutParams(layoutParams);
            ((RelativeLayout) contentView.findViewById(R.id.title_container)).addView(titleBar.getRoot());
        }

        // RecyclerView 初始化
        headerRecyclerView = contentView.findViewById(R.id.base_header_recycler_view);
        layoutManager = new LinearLayoutManager(getContext());
        headerRecyclerView.setLayoutManager(layoutManager);

        // Subclasses may override createItemDecoration, and a null return adds no decoration.
        ListItemDecoration _ItemDecoration = createItemDecoration();
        if (_ItemDecoration != null) {
            headerRecyclerView.addItemDecoration(_ItemDecoration);
        }

        // 头部添加到recyclerView
        RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerBinding.getRoot().setLayoutParams(headerLayoutParams);
        // Because the header is a list row, its top offset drives the fade. setupHeader runs after
        // this because it needs titleBar, layoutManager and headerRecyclerView already set.
        headerRecyclerView.addHeaderView(headerBinding.getRoot());

        // 头部处理
        setupHeader(getTitle(), getHeaderContainer());

        // 标题栏
        setupTitleBar();

        return attachSwipe(contentView); // 侧滑布局
    }

    public ListItemDecoration createItemDecoration() {
        return new ListItemDecoration(getContext());
    }

    /**
     * 处理标题栏
     */
    public void setupTitleBar() {
        if (titleBar == null) {
            return;
        }

        CommonTitleView commonTitleView = titleBar.titleView;
        // The empty title, the background colour 0 (transparent) and the hidden divider let the
        // header image show through the bar.
        CommonTitleView.Config builder = CommonTitleView.createConfig("");
        builder.backgroundColor = 0;
        builder.showDivider = false;
        commonTitleView.applyConfig(builder);
        commonTitleView.setActivity(getActivity());
    }

    /**
     * header動作处理
     *
     * @param url             头部图片地址
     * @param bottomViewGroup container view
     */
    public void setupHeader(String url, ViewGroup bottomViewGroup) {

        // 不传header
        if (TextUtils.isEmpty(url) && bottomViewGroup == null) {
            // With neither an image url nor a container there is no header, so no scroll listener
            // is bound and no fade happens.
            return;
        }

        // 不需要标题
        if (titleBar == null) {
            // The listener is still bound here, but updateTitleAlpha returns at once because
            // titleBar is null.
            bindScrollListener();
            return;
        }

        // 加载图片
        loadHeaderImage(url);

        // The negative top margin pulls the header image up so only titleHeight of it stays in
        // view; with a 400px image and a 168px bar the margin is -232.
        int titleHeight = (int) getResources().getDimension(R.dimen.jaltalor_common_title_view_btn_height) + ScreenUtils.getStatusBarHeight(getContext());
        ViewGroup.LayoutParams layoutParams = titleBar.headerImage.getLayoutParams();
        ((ViewGroup.MarginLayoutParams) titleBar.headerImage.getLayoutParams()).setMargins(0, -(layoutParams.height - titleHeight), 0, 0);

        // setImageAlpha needs API 16, and the image starts fully transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            titleBar.headerImage.setImageAlpha(0);
        }

        if (bottomViewGroup != null) {
            // This first value comes from the layout params; the listener below replaces it with
            // the measured height once layout runs.
            headerHeight = bottomViewGroup.getLayoutParams().height;
            // setupHeader runs again for each loaded response: drop the listener of the last call
            removeHeaderLayoutListener();
            headerObservedView = bottomViewGroup;
            headerLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                // Each listener keeps its own last height, so slideDistance is recomputed only
                // when the measured height actually changes.
                private int lastHeight = -1;
                @Override
                public void onGlobalLayout() {
                    int newHeight = bottomViewGroup.getHeight();
                    // Zero heights are ignored, and the context check guards computeSlideDistance,
                    // which reads resources.
                    if (newHeight > 0 && newHeight != lastHeight && getContext() != null) { // headerHeight发生变动，强制更新
                        headerHeight = newHeight;
                        computeSlideDistance();
                        lastHeight = newHeight;
                    }
                }
            };
            bottomViewGroup.getViewTreeObserver().addOnGlobalLayoutListener(headerLayoutListener);
        }

        bindScrollListener();

        // 计算标题图片滑动的距离
        computeSlideDistance();
    }

    /**
     * 加载header图片url
     */
    private void loadHeaderImage(String url) {
        if (titleBar == null) {
            return;
        }

        ImageLoader.with(getActivity())
                .load(url)
                .bitmapTransform(ImageLoader2.createTransformation())
                .listener(new ImageLoader.RequestListener() {
                    @Override
                    public boolean onException(Exception e, String model, boolean isFirstResource) {
                        // On a load failure a plain gray drawable fills the header image instead.
                        titleBar.headerImage.setImageDrawable(new ColorDrawable(Color.GRAY));
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, String model, boolean isFirstResource, boolean isFromMemoryCache) {
                        return false;
                    }
                })
                .into(new ImageLoader.Target() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        titleBar.headerImage.setImageDrawable(resource);
                        // Resetting the alpha to 0 keeps the new image hidden until the list
                        // scrolls, because a ratio of 0 gives alpha 0.
                        updateTitleAlpha(0);
                    }
                });
    }

    /**
     * 标题渐变处理
     * 目前初始状态下透明度为0
     *
     * @param scrollDistance 滚动距离
     */
    private void updateTitleAlpha(int scrollDistance) {
        // A zero slideDistance would divide by zero in the ratio below.
        if (titleBar == null || slideDistance == 0) {
            return;
        }
        scrollDistance = scrollDistance < 0 ? 0 : scrollDistance;
        float ratio = Math.abs((scrollDistance * 1.0f) / slideDistance);

        // Past the slide distance, the title is fully opaque and marked collapsed.
        if (scrollDistance > slideDistance && slideDistance >= 0) {
            titleBar.titleView.setTitleAlpha(255);
            titleBar.titleView.setCollapsed(true);
        } else {
            int alpha = (int) (255 * ratio);
            // The title stays invisible until the ratio passes about 0.59; with slideDistance 400,
            // a scroll of 200 gives 127, which becomes 0, while 300 gives 191.
            alpha = alpha <= 150 ? 0 : alpha;
            titleBar.titleView.setTitleAlpha(alpha);
            titleBar.titleView.setCollapsed(false);
        }

        Drawable drawable = titleBar.headerImage.getDrawable();
        if (drawable == null) {
            return;
        }
        if (scrollDistance > slideDistance && slideDistance >= 0) {
            // mutate gives this drawable its own state, so the alpha change does not reach other
            // drawables sharing it, and setting it again redraws the view.
            drawable.mutate().setAlpha(255);
            titleBar.headerImage.setImageDrawable(drawable);
        } else {
            int alpha = (int) (255 * ratio);
            // The image uses the raw ratio with no 150 threshold, so it fades in before the title
            // does.
            drawable.mutate().setAlpha(alpha);
            titleBar.headerImage.setImageDrawable(drawable);
        }
    }

    public void hideLoading() {
        // Hides the loading layout; subclasses call it once content is ready.
        getLoadingLayout().hide();
    }
}
