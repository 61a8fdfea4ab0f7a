/*
 * Lists album records in a RecyclerView whose layout (a two-column grid, a plain list or a list
 * with dividers) is chosen from the styleId argument, with an optional tag-filter header built
 * from the subject's labels. The data arrives one of two ways. Inside SubjectLoadingFragment, the
 * fragment reuses the parent's already loaded subjectEntity and passes it through its own
 * callbacks. Otherwise it creates an AlbumRequest and loads. Picking a tag sets or clears a
 * request attribute and reloads from page 1, and each onAlbumsLoaded replaces the whole list.
 * Tapping a record opens the fragment that FragmentFactory.createAlbumFragment builds for it.
 */
package com.jaltalor.platform.ui.subject2;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.data.bean.net.category.subject.LabelItem;
import com.jaltalor.platform.data.bean.net.category.subject.RecordCallbackItem;
import com.jaltalor.platform.data.bean.net.category.subject.RecordItem;
import com.jaltalor.platform.data.stat.PageTimer;
import com.jaltalor.platform.databinding.JaltalorFragmentAlbumListBinding;
import com.jaltalor.platform.channel.AlbumCallback;
import com.jaltalor.platform.channel.AlbumRequest;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.jaltalor.platform.ui.subject.VipAlbumBigHolder;
import com.jaltalor.platform.ui.subject.VipAlbumSquareHolder;
import com.jaltalor.platform.ui.subject.VipAlbumStyleHolder;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.ui.view.TagFilterView;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.factory.FragmentFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlbumListFragment extends BaseFragment2<JaltalorFragmentAlbumListBinding> implements AlbumCallback<RecordItem> {

    /**
     * Stays null while the data comes from the parent; initPresenter creates it on demand,
     * including on the first tag selection.
     */
    private AlbumRequest presenter = null;
    private BaseAdapter2<RecordItem> adapter;
    /**
     * Stays null until labels are first shown; it lets initTagHeader2 detect that the header was
     * already added.
     */
    private TagFilterView tagHeader;

    @Override
    public View attachSwipe(View view) {
        // Both hosts shown here wrap themselves in a swipe layout, so a nested instance or a
        // tab-page instance returns its view unwrapped.
        if (getParentFragment() instanceof SubjectLoadingFragment)
            return view;
        if (getArguments().getBoolean("isCategoryItem"))
            return view;
        else
            return createSwipeLayout(view);
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        return LoadingLayout.wrap(bindingView.recyclerView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean hasLoadingParent = getParentFragment() instanceof SubjectLoadingFragment;
        if (!hasLoadingParent)
            initPresenter();
        // initRecyclerView must run before any onAlbumsLoaded call, because the adapter is created
        // there. The parent path below calls onAlbumsLoaded right away.
        initTitle();
        initRecyclerView();
        if (!hasLoadingParent) {
            presenter.load();
        } else {
            RecordCallbackItem categoryEntity = ((SubjectLoadingFragment) getParentFragment()).subjectEntity;
            // If the parent holds no entity, the fragment falls back to loading on its own, as a
            // standalone instance would.
            if (categoryEntity == null) {
                Logger.warn("SubjectPayAlbumFragment", "onActivityCreated() subjectEntity is Null!");
                initPresenter();
                presenter.load();
                return;
            }
            // The subject is passed first so the tag header is in place before the albums fill the
            // adapter.
            onSubjectLoaded(categoryEntity);
            onAlbumsLoaded(categoryEntity.getAlbums());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This page timer is paired with the stop in onStop.
        PageTimer.get("3").start();
    }

    @Override
    public void onStop() {
        super.onStop();
        PageTimer.get("3").stop();
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_album_list;
    }

    /**
     * 初始标题
     */
    private void initTitle() {
        // As a tab page, the hosting screen already shows a title, so this one is hidden.
        // SubjectLoadingFragment passes false and hides its own title instead.
        if (getArguments().getBoolean("isCategoryItem")) {
            bindingView.titleView.setVisibility(View.GONE);
            return;
        }
        CommonTitleView.Config info = CommonTitleView.createConfig(getArguments().getString("title"));
        bindingView.titleView.applyConfig(info);
        bindingView.titleView.setActivity(getActivity());
    }

    /**
     * 初始接口请求
     */
    private void initPresenter() {
        presenter = new AlbumRequest(this, this);
        presenter.setCategoryId(getArguments().getString("categoryId"));
    }

    /**
     * 初始RecyclerView相关
     */
    private void initRecyclerView() {
        // Style 2 gives a grid of square items and style 4 a list of big items. Any other value
        // gives a list with dividers, including 0, which getInt returns when the key is missing.
        int styleId = getArguments().getInt("styleId");
        switch (styleId) {
            case 2:
                adapter = new GridAdapterFactory().create(bindingView.recyclerView);
                break;
            case 4:
                adapter = new LinearAdapterFactory().create(bindingView.recyclerView);
                break;
            default:
                adapter = new LinearDividerAdapterFactory().create(bindingView.recyclerView);
                break;
        }
        Logger.debug("SubjectAlbumFragmentTAG", "initRecyclerView() styleId = " + styleId + "   categoryAdapter = " + adapter);

        // Pull-to-refresh and load-more are off, so the list only changes through a full load,
        // such as the reload after a tag selection.
        bindingView.recyclerView.setPullRefreshEnabled(false);
        bindingView.recyclerView.setLoadingMoreEnabled(false);

        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<RecordItem>() {
            @Override
            public void onItemClick(int position, View view, RecordItem entity) {
                // The click opens a new fragment for the tapped record's id, title and image URL.
                FragmentNavigator.from(getActivity()).navigateTo(FragmentFactory.getInstance().createAlbumFragment(getActivity(), entity.getId(), entity.getTitle(), entity.getImgUrl()));
            }
        });
    }

    private void initTagHeader2(final List<LabelItem> labels) {
        // The header is added at most once, and only when there are labels.
        if (bindingView.recyclerView.hasHeaderView(tagHeader) || labels == null || labels.isEmpty())
            return;
        List<List<String>> tagList = new ArrayList<>();
        for (LabelItem tag : labels) {
            if (TextUtils.isEmpty(tag.getValue()))
                continue;
            // 标签格式：主标签|子标签1,子标签2...
            try {
                // For example, "A|b,c" gives index 1, the major tag "A" and the minor tags ["b",
                // "c"], which become the group ["A", "b", "c"]. A value without "|" gives index
                // -1, so substring throws; the exception is logged and that label is skipped.
                int index = tag.getValue().indexOf("|");
                String majorTag = tag.getValue().substring(0, index);
                String[] minorTags = tag.getValue().substring(index + 1).split(",");
                List<String> minorTagList = new ArrayList<>();
                minorTagList.add(majorTag);
                minorTagList.addAll(Arrays.asList(minorTags));
                tagList.add(minorTagList);
            } catch (Exception e) {
                Logger.error("SubjectAlbumFragment", "initTagHeader() tag = " + tag.getValue(), e);
            }
        }
        // The header is still added when every label was skipped, in which case it gets an empty
        // group list.
        tagHeader = new TagFilterView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagHeader.setLayoutParams(params);
        tagHeader.setTagGroups(0, tagList);
        tagHeader.setSelectCallback(new TagFilterView.SelectCallback() {
            @Override
            public void onSelect(int index, String selectTag) {
                // In the nested case no request exists yet, so the first selection creates one.
                if (presenter == null)
                    initPresenter();
                Logger.info("SubjectAlbumFragment", "onMinorSelect() typeIndex = " + index + "   attributes = " + selectTag);
                // A null tag removes the attribute at that group index, and any other tag sets it.
                if (selectTag == null)
                    presenter.removeAttribute(index);
                else
                    presenter.setAttribute(index, selectTag);
                // The page is reset to 1 so the filtered result starts from its first page;
                // onAlbumsLoaded clears the old items when it arrives.
                presenter.setPage(1);
                presenter.load();
            }
        });
        bindingView.recyclerView.addHeaderView(tagHeader);
    }

    @Override
    public boolean onSubjectLoaded(RecordCallbackItem itemEntity) {
        // A null subject is handled as a load failure with no message.
        if (itemEntity == null) {
            onLoadFailed(null);
            return false;
        }
        initTagHeader2(itemEntity.getLabels());
        return false;
    }

    @Override
    public void onAlbumsLoaded(List<RecordItem> albums) {
        // The content view is shown and the refresh indicator stopped before the old items are
        // swapped for the new ones.
        showContentView();
        bindingView.recyclerView.refreshComplete();
        bindingView.recyclerView.dataLoaded = true;
        adapter.clear();
        adapter.addAll(albums);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed(String msg) {
        bindingView.recyclerView.refreshComplete();
        // The error view appears only when nothing is listed, so a failed reload after a filter
        // change keeps the previous items on screen.
        if (adapter.getData().isEmpty()) {
            showError(msg);
        }
    }

    /**
     * The keys written here are the ones read back by attachSwipe, initTitle, initPresenter and
     * initRecyclerView.
     */
    public static AlbumListFragment newInstance(String categoryId, String title, int styleId, String showTag, boolean isCategoryItem) {
        AlbumListFragment fragment = new AlbumListFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("title", title);
        args.putInt("styleId", styleId);
        args.putString("showTag", showTag);
        args.putBoolean("isCategoryItem", isCategoryItem);
        fragment.setArguments(args);
        return fragment;
    }

    public static class LinearAdapterFactory {

        /**
         * Each factory installs its own layout manager and adapter on the given view and returns
         * the adapter. Here that is one big item per row.
         */
        public BaseAdapter2 create(RecyclerView recyclerView) {
            Context context = recyclerView.getContext();
            BaseAdapter2<RecordItem> adapter = new BaseAdapter2<RecordItem>(context) {
                @Override
                public BaseAdapter2.ViewFactory createViewFactory() {
                    return new BaseAdapter2.ViewFactory() {
                        @Override
                        public View createView(int viewType) {
                            return new VipAlbumBigHolder(context);
                        }
                    };
                }
            };
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            return adapter;
        }
    }

    public static class LinearDividerAdapterFactory {

        public BaseAdapter2 create(RecyclerView recyclerView) {
            Context context = recyclerView.getContext();
            BaseAdapter2<RecordItem> adapter = new BaseAdapter2<RecordItem>(context) {
                @Override
                public BaseAdapter2.ViewFactory createViewFactory() {
                    return new BaseAdapter2.ViewFactory() {
                        @Override
                        public View createView(int viewType) {
                            return new VipAlbumStyleHolder(context);
                        }
                    };
                }
            };
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // This layout matches the linear one but adds a vertical divider between the rows.
            recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
            recyclerView.setAdapter(adapter);
            return adapter;
        }
    }

    public static class GridAdapterFactory {

        public BaseAdapter2 create(RecyclerView recyclerView) {
            final Context context = recyclerView.getContext();
            BaseAdapter2<RecordItem> adapter = new BaseAdapter2<RecordItem>(context) {
                @Override
                public BaseAdapter2.ViewFactory createViewFactory() {
                    return new BaseAdapter2.ViewFactory() {
                        @Override
                        public View createView(int viewType) {
                            return new VipAlbumSquareHolder(context);
                        }
                    };
                }
            };

            // The column is decided by the parity of the adapter position, since the grid has two
            // spans. Odd positions get 12dp on the left (outerSpacing*2) and 4dp on the right
            // (outerSpacing-spacing); even positions get the mirror image.
            final int outerSpacing = DensityUtil.dp2px(6);
            int spanCount = 2;
            final int spacing = DensityUtil.dp2px(2.0F);

            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    if (parent.getChildAdapterPosition(view) % 2 == 1) {
                        outRect.left = outerSpacing * 2;
                        outRect.right = outerSpacing - spacing;
                    } else {
                        outRect.left = outerSpacing - spacing;
                        outRect.right = outerSpacing * 2;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            return adapter;
        }
    }
}
