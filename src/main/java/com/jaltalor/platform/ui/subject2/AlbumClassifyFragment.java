/*
 * Shows a titled screen of tabs over a ViewPager. Each tab is a child page built from a tab item
 * that VipCardRequest returns, and a popup lists the same tab titles so the user can jump between
 * pages. onActivityCreated reads the arguments, sets up the title and the tabs, and only then
 * starts the request. onTabsLoaded fills both the pager adapter and categoryNames in the same
 * order, so a row index in the popup is also a pager index. The popup is built on the first tap of
 * the more button and then reused, and a back press closes it before anything else handles the
 * press.
 */
package com.jaltalor.platform.ui.subject2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.data.bean.net.category.tab.TabItem;
import com.jaltalor.platform.data.stat.PageTimer;
import com.jaltalor.platform.databinding.JaltalorFragmentAlbumClassifyBinding;
import com.jaltalor.platform.channel.VipCardCallback;
import com.jaltalor.platform.channel.VipCardRequest;
import com.jaltalor.platform.sdk.impl.SdkMode;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.ui.base.adapter.TabPagerAdapter;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.ui.widget.listener.OnCloseListener;
import com.jaltalor.platform.ui.widget.listener.OnItemSelectListener;
import com.jaltalor.platform.ui.widget.popup.ListSelectPopup;
import com.jaltalor.platform.utils.HotWordView;
import com.jaltalor.platform.utils.factory.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑分类 Fragment
 */
public class AlbumClassifyFragment extends BaseFragment2<JaltalorFragmentAlbumClassifyBinding> implements HotWordView, VipCardCallback {

    /**
     * Stays null until the more button is first tapped with titles available; handleBackPress and
     * the click toggle both check for null.
     */
    private ListSelectPopup categoryPopup;
    private String title, subjectId;
    /**
     * Holds the titles of the pages actually added to the adapter, in pager order, so entry i
     * names page i; it is null until onTabsLoaded runs.
     */
    private List<String> categoryNames;
    private VipCardRequest presenter;

    @Override
    public View attachSwipe(View view) {
        return createSwipeLayout(view);
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        // The loading, empty and error states are attached around the pager rather than the whole
        // layout.
        return LoadingLayout.wrap(bindingView.viewPager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request reports back through this fragment's VipCardCallback methods. The arguments
        // must come from newInstance, because getArguments() returns null on a fragment created
        // without them.
        presenter = new VipCardRequest(this, this);
        presenter.setCategoryId(getArguments().getString("categoryId"));
        presenter.setPageSize(50);
        title = getArguments().getString("title");
        subjectId = getArguments().getString("subjectId");
        initTitle();
        initTabs();
        // Loading starts last so the title and the tab-to-pager link exist before onTabsLoaded
        // sets the adapter.
        presenter.load();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The page timer runs only between onStart and onStop, so every start is paired with a
        // stop.
        PageTimer.get("2").start();
    }

    @Override
    public void onStop() {
        super.onStop();
        PageTimer.get("2").stop();
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_album_classify;
    }

    /**
     * 初始标题
     */
    private void initTitle() {
        CommonTitleView.Config info = CommonTitleView.createConfig(title);
        info.visibility = 0;
        bindingView.titleView.applyConfig(info);
        bindingView.titleView.setActivity(getActivity());
    }

    /**
     * 初始TAB相关
     */
    private void initTabs() {
        bindingView.tabLayout.setTabTextColors(0xFF333333, getResources().getColor(R.color.jaltalor_lineTabSelected));
        bindingView.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.jaltalor_lineTabSelected));

        // The tab layout is linked to the pager before any adapter exists; the tabs follow the
        // adapter that onTabsLoaded sets later.
        bindingView.tabLayout.setupWithViewPager(bindingView.viewPager);
        bindingView.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap toggles the popup: it closes the popup if it is showing, and otherwise
                // builds it if needed and shows it.
                if (categoryPopup != null && categoryPopup.isPopupShowing())
                    categoryPopup.dismissPopup();
                else{
                    buildCategoryPopup();
                }
            }
        });
    }

    /**
     * 构建专辑分类引导层
     */
    private void buildCategoryPopup() {
        // Before the tabs load, or when no tab produced a page, tapping the button does nothing.
        if (categoryNames == null || categoryNames.isEmpty())
            return;
        // The rows are taken from categoryNames only when the popup is first created, so a later
        // onTabsLoaded replaces the list while the existing popup keeps its rows.
        if (categoryPopup == null) {
            ListSelectPopup.Builder builder = new ListSelectPopup.Builder();
            builder.setActivity(getActivity());
            builder.setTitle("请选择分类");
            List<ListSelectPopup.Item> list = new ArrayList<>(categoryNames.size());
            for (final String categoryName : categoryNames) {
                list.add(new ListSelectPopup.Item() {
                    @Override
                    public String getText() {
                        return categoryName;
                    }
                });
            }
            builder.setItems(list);
            builder.setOnItemSelectListener(new OnItemSelectListener() {
                @Override
                public void onItemSelect(Object itemData, int position) {
                    // The row position is used directly as the pager index, which works because
                    // both lists were filled in the same loop.
                    bindingView.viewPager.setCurrentItem(position);
                }
            });
            builder.setAnchorView(bindingView.tabBar);
            categoryPopup = builder.build();
            categoryPopup.setOnCloseListener(new OnCloseListener() {
                @Override
                public void onClose(Object button) {
                    // Closing the popup restores the normal icon that showing it replaced.
                    bindingView.ivMore.setImageResource(R.mipmap.jaltalor_album_list_nav_btn_more_normal);
                }
            });
        }
        categoryPopup.setCancelable(true);
        // The row for the currently visible page is highlighted each time the popup opens.
        categoryPopup.setSelection(bindingView.viewPager.getCurrentItem());
        categoryPopup.showPopup();
        bindingView.ivMore.setImageResource(R.mipmap.jaltalor_album_list_nav_btn_more_selected);
    }

    @Override
    public void onTabsLoaded(List<TabItem> items) {
        // The item type picks the kind of page. Types other than 0, 1, 2 and 6, and type 0 in
        // simple SDK mode, produce no page and are skipped. For example, types [0, 2, 5, 1] in
        // simple mode give two pages, from the second and fourth items, at positions 0 and 1.
        categoryNames = new ArrayList<>();
        // An index of -1 means no added page matched subjectId, and the pager stays on its first
        // page. An empty subjectId, which the two-argument newInstance passes, never matches.
        int index = -1;
        int position = 0;
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        for (TabItem tabItem : items) {
            Fragment fragment = null;
            switch (tabItem.getType()) {
                case 0:
                    if (!SdkMode.isSimple())
                        fragment = FragmentFactory.getInstance().createCategoryFragment(getActivity(), tabItem.getId(), tabItem.getTitle(), true);
                    break;
                case 1:
                    fragment = com.jaltalor.platform.ui.channel.subject.SubjectAlbumFragment.newInstance(tabItem.getId(), tabItem.getTitle(), tabItem.getStyleId(), "", true);
                    break;
                case 2:
                    fragment = AlbumListFragment.newInstance(tabItem.getId(), tabItem.getTitle(), tabItem.getStyleId(), "", true);
                    break;
                case 6:
                    fragment = com.jaltalor.platform.ui.channel.subject.SubjectAlbumFragment.newInstance(tabItem.getId(), tabItem.getTitle(), tabItem.getStyleId(), "", true);
                    break;
            }
            if (fragment == null)
                continue;
            adapter.addFragment(fragment, tabItem.getTitle());
            categoryNames.add(tabItem.getTitle());
            //定位指定TAB
            if (!TextUtils.isEmpty(subjectId) && subjectId.equals(tabItem.getId()))
                index = position;
            // The position only advances for pages that were added, so it stays equal to the
            // adapter index.
            position++;
        }
        bindingView.viewPager.setAdapter(adapter);
        if (index != -1) {
            bindingView.viewPager.setCurrentItem(index);
        }
        // When every item was skipped, the empty state replaces the pager.
        if (0 == adapter.getCount()) {
            getLoadingLayout().setEmptyText("数据为空！");
            getLoadingLayout().showEmpty();
        }
    }

    @Override
    public void onMoreTabsLoaded(List<TabItem> list) {

    }

    @Override
    public void onLoadSuccess() {
        // A successful load shows the content, and a failure shows the error with the request's
        // message.
        showContentView();
    }

    @Override
    public void onLoadFailed(String msg) {
        showError(msg);
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public boolean handleBackPress() {
        // A showing popup consumes the back press; returning false lets the default back handling
        // go ahead.
        if (categoryPopup != null && categoryPopup.isPopupShowing()) {
            categoryPopup.dismissPopup();
            return true;
        }
        return false;
    }

    /**
     * This overload passes an empty subjectId, so no particular tab is preselected.
     */
    public static AlbumClassifyFragment newInstance(String categoryId, String title) {
        return newInstance(categoryId, "", title);
    }

    public static AlbumClassifyFragment newInstance(String categoryId, String subjectId, String title) {
        AlbumClassifyFragment fragment = new AlbumClassifyFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("subjectId", subjectId);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }
}
