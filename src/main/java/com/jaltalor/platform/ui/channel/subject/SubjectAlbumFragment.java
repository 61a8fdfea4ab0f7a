/*
 * Shows a list of albums for one category in one of three layouts, chosen by the styleId argument,
 * with an optional row of tag filters above it. The data comes either from the parent
 * SubjectLoadingFragment, which already holds a loaded RecordCallbackItem, or from a
 * CommonAlbumPresenter created here that reports back through the AlbumCallback methods.
 * onSubjectLoaded builds the tag header from the labels, and onAlbumsLoaded replaces the adapter
 * contents. Choosing a tag updates the presenter's attributes and reloads from page 1. Each nested
 * factory builds an adapter, installs a layout manager and attaches both to the recycler view.
 */
package com.jaltalor.platform.ui.channel.subject;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.data.bean.net.category.subject.AlbumItem;
import com.jaltalor.platform.data.bean.net.category.subject.RecordCallbackItem;
import com.jaltalor.platform.data.bean.net.category.subject.LabelItem;
import com.jaltalor.platform.data.stat.PageTimer;
import com.jaltalor.platform.databinding.JaltalorFragmentAlbumListBinding;
import com.jaltalor.platform.channel.AlbumCallback;
import com.jaltalor.platform.presenter.channel.CommonAlbumPresenter;
import com.jaltalor.platform.ui.subject.SubjectAlbumBigHolder;
import com.jaltalor.platform.ui.subject.SubjectAlbumSquareHolder;
import com.jaltalor.platform.ui.subject.SubjectAlbumStyleHolder;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.ui.subject2.SubjectLoadingFragment;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.ui.view.TagFilterView;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.factory.FragmentFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 专辑列表界面
 */
public class SubjectAlbumFragment extends BaseFragment2<JaltalorFragmentAlbumListBinding> implements AlbumCallback<AlbumItem> {
    /**
     * Created in initRecyclerView, so it exists before any load result is delivered; its row type
     * and layout depend on the styleId argument.
     */
    private BaseAdapter2<AlbumItem> adapter;
    /**
     * Stays null when the parent SubjectLoadingFragment supplies the data, and is created on first
     * use if a tag is later selected or the parent has no data yet.
     */
    private CommonAlbumPresenter presenter = null;
    /**
     * Null until initTagHeader adds the header; SquareAlbumFactory reads it to shift which grid
     * positions fall in the left column.
     */
    private TagFilterView tagHeader;

    /**
     * {@inheritDoc}
     *
     * @return Add to, or create swipe layout and return swipe layout.
     */
    @Override
    public View attachSwipe(View view) {
        // Only a standalone page gets a swipe layout; when embedded in SubjectLoadingFragment or
        // shown as a category item, the view is returned unwrapped.
        if (getParentFragment() instanceof SubjectLoadingFragment) {
            return view;
        } else if (getArguments().getBoolean("isCategoryItem")) {
            return view;
        } else {
            return createSwipeLayout(view);
        }
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        return LoadingLayout.wrap(bindingView.recyclerView);
    }

    /**
     * 界面被创建成功
     * 在onCreate方法之后
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // True when hosted by SubjectLoadingFragment, in which case the parent's already-loaded
        // entity is used instead of a request.
        boolean isChannelAlbumOpen = getParentFragment() instanceof SubjectLoadingFragment;
        if (!isChannelAlbumOpen) {
            initPresenter();
        }

        // Title and adapter are set up before any data is requested, because onAlbumsLoaded and
        // onLoadFailed write straight into the adapter.
        initTitle();
        initRecyclerView();

        if (!isChannelAlbumOpen) {
            presenter.loadData();//加载专辑数据
            return;
        }
        SubjectLoadingFragment loadingFragment = (SubjectLoadingFragment) getParentFragment();
        RecordCallbackItem subjectEntity = loadingFragment.subjectEntity;
        // When the parent has no entity yet, the fragment falls back to loading through its own
        // presenter so the page does not stay empty.
        if (subjectEntity == null) {
            Logger.warn("SubjectAlbumFragment", "onActivityCreated() subjectEntity is Null!");
            initPresenter();//加载专辑数据
            presenter.loadData();//加载专辑数据
            return;
        }
        // The tag header is built first, then the album list is filled, the same pair of callbacks
        // a presenter load delivers.
        onSubjectLoaded(subjectEntity);
        onAlbumsLoaded(subjectEntity.getAlbumList());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start and stop are paired with onStart and onStop, so the timer counts only the time the
        // page is started.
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

    private void initPresenter() {
        // Results come back through this fragment's AlbumCallback methods, and the categoryId
        // argument selects what is loaded.
        presenter = new CommonAlbumPresenter(this, this);
        presenter.setCategoryId(getArguments().getString("categoryId"));
    }

    /**
     * 初始化标签。
     */
    private void initTagHeader(List<LabelItem> entities) {
        // The header is built once: if tagHeader is already attached, or there are no labels,
        // nothing happens, so a repeated subject callback does not add a second header.
        if (!bindingView.recyclerView.hasHeaderView(tagHeader)
                && entities != null && !entities.isEmpty()) {//没初始化过Header
            List<List<String>> lists = new ArrayList<>();
            for (LabelItem entity : entities) {
                if (TextUtils.isEmpty(entity.getValue())) {
                    continue;
                }
                try {
                    // Each label value is a group name, a vertical bar, then comma-separated
                    // options: "Genre|Rock,Pop" yields the group ["Genre", "Rock", "Pop"], name
                    // first. A value without a bar gives indexOf -1, so substring throws, and that
                    // label is logged and skipped.
                    int segmentIndex = entity.getValue().indexOf("|");//竖线符
                    String tag = entity.getValue().substring(0, segmentIndex);//标签
                    String[] items = entity.getValue().substring(segmentIndex + 1).split(",");//按照逗号分割
                    List<String> list = new ArrayList<>();
                    list.add(tag);
                    list.addAll(Arrays.asList(items));
                    lists.add(list);
                } catch (Exception e) {
                    Logger.debug("SubjectAlbumFragment", "initTagHeader() tag = " + entity.getValue(), e);
                }

            }
            // The header is still added if every label was skipped and lists is empty.
            tagHeader = new TagFilterView(getContext());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tagHeader.setLayoutParams(lp);
            tagHeader.setTagGroups(0, lists);
            tagHeader.setSelectCallback(new TagFilterView.SelectCallback() {
                @Override
                public void onSelect(int tagIndex, String selectTag) {
                    // The presenter is missing when the data came from the parent fragment, so it
                    // is created here on the first selection.
                    if (presenter == null) {
                        initPresenter();
                    }
                    Logger.info("SubjectAlbumFragment", "onMinorSelect() typeIndex = ", tagIndex, "   attributes = ", selectTag);
                    // A null selection clears the filter for that group index; any other value
                    // sets it.
                    if (selectTag == null) {
                        presenter.removeAttribute(tagIndex);
                    } else {
                        presenter.setAttribute(tagIndex, selectTag);
                    }
                    // Filters changed, so restart from page 1. The result replaces the whole list
                    // in onAlbumsLoaded.
                    presenter.setPage(1);
                    presenter.loadData();
                }
            });
            bindingView.recyclerView.addHeaderView(tagHeader);
        }
    }

    /**
     * 创建RecyclerView适配器并绑定到RecyclerView上。
     */
    private void initRecyclerView() {
        int styleId = getArguments().getInt("styleId");
        // 2 gives a two-column square grid, 4 a large-image list, and any other value, including 0
        // when the argument is absent, a vertical style list.
        switch (styleId) {
            case 2:
                adapter = new SquareAlbumFactory(this).create(bindingView.recyclerView);
                break;
            case 4:
                adapter = new BigAlbumFactory().create(bindingView.recyclerView);
                break;
            default:
                adapter = new StyleAlbumFactory().create(bindingView.recyclerView);
        }

        Logger.debug("SubjectAlbumFragmentTAG", "initRecyclerView() styleId = ", styleId, "   categoryAdapter = ", adapter);

        // Pull refresh and load-more are both off, so the list only changes when onAlbumsLoaded
        // refills it.
        bindingView.recyclerView.setPullRefreshEnabled(false);
        bindingView.recyclerView.setLoadingMoreEnabled(false);
        //点击事件
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<AlbumItem>() {
            @Override
            public void onItemClick(int childType, View view, AlbumItem item) {
                // Paid albums open the paid album page with the item's pay extra; others open the
                // regular album page with cover URL and intro. In both cases the numeric id is
                // passed as a string.
                Fragment fragment = item.isPaid()
                        ? FragmentFactory.getInstance().createPaidAlbumFragment(getActivity(), String.valueOf(item.getId()), item.getTitle(), item.getPayExtra())
                        : FragmentFactory.getInstance().createAlbumFragment(getActivity(), String.valueOf(item.getId()), item.getCoverUrl(), item.getIntro(), item.getTitle());
                FragmentNavigator.from(getActivity()).navigateTo(fragment);
            }
        });
    }

    /**
     * 加载专辑标签数据成功
     *
     * @param subject 头部实体
     * @return 是否已经消费中Header数据
     */
    @Override
    public boolean onSubjectLoaded(RecordCallbackItem subject) {
        // Only the labels are used here; the albums themselves arrive through onAlbumsLoaded.
        initTagHeader(subject.getLabels());
        return false;
    }

    /**
     * 加载专辑数据成功
     */
    @Override
    public void onAlbumsLoaded(List<AlbumItem> albums) {
        showContentView();//显示加载内容
        // The recycler view is marked loaded and its refresh finished, then clear followed by
        // addAll replaces the whole list, so a filter reload never appends to the earlier results.
        bindingView.recyclerView.dataLoaded = true;
        bindingView.recyclerView.refreshComplete();
        adapter.clear();
        adapter.addAll(albums);
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载专辑数据失败
     */
    @Override
    public void onLoadFailed(String errorMsg) {
        bindingView.recyclerView.refreshComplete();
        // An error view is shown only when the list is empty; albums already on screen stay in
        // place after a failed load.
        if (adapter.getData().isEmpty()) {
            showError(errorMsg);
        }
    }

    /**
     * Stores the arguments read later: categoryId for the presenter, title for the title bar,
     * styleId for the layout and isCategoryItem for the swipe and title behaviour.
     */
    public static SubjectAlbumFragment newInstance(String categoryId,
                                                   String blockName, int styleId, String showTags, boolean isCategoryItem) {
        SubjectAlbumFragment fragment = new SubjectAlbumFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("title", blockName);
        args.putInt("styleId", styleId);
        args.putString("showTag", showTags);
        args.putBoolean("isCategoryItem", isCategoryItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置标题
     */
    private void initTitle() {
        // Category items hide the title bar; otherwise it shows the title argument.
        if (getArguments().getBoolean("isCategoryItem")) {
            bindingView.titleView.setVisibility(View.GONE);
        } else {
            CommonTitleView.Config titleInfo = CommonTitleView.createConfig(getArguments().getString("title"));
            titleInfo.titleStyle = 0;
            bindingView.titleView.applyConfig(titleInfo);
            bindingView.titleView.setActivity(getActivity());
        }
    }

    /**
     * 风格样式-竖图样式适配器工厂。
     */
    public static class StyleAlbumFactory {

        /**
         * 创建RecyclerView适配器并绑定到RecyclerView上。
         */
        public BaseAdapter2 create(RecyclerView recyclerView) {
            Context context = recyclerView.getContext();
            BaseAdapter2<AlbumItem> adapter = new BaseAdapter2<AlbumItem>(context) {
                @Override
                public BaseAdapter2.ViewFactory createViewFactory() {
                    return new BaseAdapter2.ViewFactory() {
                        @Override
                        public View createView(int i) {
                            // The view type argument is ignored, so every row uses the same holder
                            // in a single-column list.
                            return new SubjectAlbumStyleHolder(context);
                        }
                    };
                }
            };

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);

            return adapter;
        }
    }

    /**
     * 风格样式-大图样式专辑适配器工厂。
     */
    public static class BigAlbumFactory {

        /**
         * 创建RecyclerView适配器并绑定到RecyclerView上。
         */
        public BaseAdapter2 create(RecyclerView recyclerView) {
            Context context = recyclerView.getContext();
            BaseAdapter2<AlbumItem> adapter = new BaseAdapter2<AlbumItem>(context) {
                @Override
                public BaseAdapter2.ViewFactory createViewFactory() {
                    return new BaseAdapter2.ViewFactory() {
                        @Override
                        public View createView(int i) {
                            // As in the style factory, every row uses one holder type, here the
                            // large-image one.
                            return new SubjectAlbumBigHolder(context);
                        }
                    };
                }
            };

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);

            return adapter;
        }
    }

    /**
     * 风格样式-方图样式适配器工厂。
     */
    public static class SquareAlbumFactory {
        /**
         * Kept so the item decoration can check, at layout time, whether the fragment has added
         * its tag header.
         */
        private final SubjectAlbumFragment fragment;

        public SquareAlbumFactory(SubjectAlbumFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * 创建RecyclerView适配器并绑定到RecyclerView上。
         */
        public BaseAdapter2 create(RecyclerView recyclerView) {
            Context context = recyclerView.getContext();
            BaseAdapter2<AlbumItem> adapter = new BaseAdapter2<AlbumItem>(context) {
                @Override
                public BaseAdapter2.ViewFactory createViewFactory() {
                    return new BaseAdapter2.ViewFactory() {
                        @Override
                        public View createView(int i) {
                            return new SubjectAlbumSquareHolder(context);
                        }
                    };
                }
            };

            // Converted to pixels, central is 6dp and interval 2dp, so each outer edge gets 12dp
            // and each inner edge 4dp, an 8dp gap between the two columns.
            final int central = DensityUtil.dp2px(6F);
            final int interval = DensityUtil.dp2px(2F);

            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Offsets are recomputed for every child on each layout, so the tagHeader
                    // check below takes effect once the header is added.
                    int position = parent.getChildAdapterPosition(view);

                    boolean hasHeader = fragment.tagHeader != null;
                    // The first position, or the first two when the tag header exists, get no
                    // offset. Without the header, odd positions go left (1 left, 2 right, 3 left);
                    // with it, even positions go left (2 left, 3 right).
                    if (position < (hasHeader ? 2 : 1)) {
                        //Empty.
                    } else if ((position % 2) == (hasHeader ? 0 : 1)) {
                        //left 2x
                        outRect.left = central * 2;
                        outRect.right = central - interval;
                    } else {
                        //right 2x
                        outRect.left = central - interval;
                        outRect.right = central * 2;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            // Only taps on the image view become item clicks, passed on through performItemClick
            // with the item at that position.
            adapter.setOnChildClickListener(new ItemClickListener.ChildClickListener() {
                @Override
                public void onChildClick(View view, int position) {
                    int id = view.getId();
                    if (id == R.id.iv_img) {
                        adapter.performItemClick(position, view, adapter.getItem(position));
                    }
                }
            });

            return adapter;
        }
    }
}
