/*
 * Shows a subject's albums as a dark-themed page: a header with description, title and cover,
 * above an album list that is not paged. Data comes from one of two sources. If the parent is a
 * SubjectLoadingFragment, its already loaded subjectEntity is used. Otherwise an AlbumRequest
 * loads the subject and calls onSubjectLoaded. Either way, the header is bound and the adapter's
 * rows are replaced. The isCategoryItem argument embeds the page: it removes the title bar and
 * swipe layout and collapses the top spacer. The timer keyed "3" starts in onStart and stops in
 * onStop.
 */
package com.jaltalor.platform.ui.subject2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.utils.StatusBarUtils;
import com.jaltalor.platform.data.bean.net.category.subject.AlbumItem;
import com.jaltalor.platform.data.bean.net.category.subject.RecordCallbackItem;
import com.jaltalor.platform.databinding.SubjectDetailBinding;
import com.jaltalor.platform.channel.AlbumCallback;
import com.jaltalor.platform.channel.AlbumRequest;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.channel.BaseHeaderFragment;
import com.jaltalor.platform.ui.image.ImageLoader2;
import com.jaltalor.platform.ui.subject.SubjectAlbumStyleHolder;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.factory.FragmentFactory;

import java.util.List;

/**
 * 专辑式专题详情。
 */
public class SubjectAlbumFragment extends BaseHeaderFragment<SubjectDetailBinding> implements AlbumCallback<AlbumItem> {

    /**
     * Stays null when the parent supplies the data; it is only used in the branches where the
     * parent is not a SubjectLoadingFragment.
     */
    private AlbumRequest presenter = null;
    /**
     * Created by setupAdapter, which must run before any data arrives.
     */
    private BaseAdapter2<AlbumItem> adapter;

    @Override
    public boolean onSubjectLoaded(RecordCallbackItem info) {
        // A null result goes through the failure path, which shows an error only if no albums are
        // displayed yet. Both branches return true.
        if (info == null) {
            onLoadFailed(null);
            return true;
        }
        // The header is bound before the loading view is hidden, and the albums are replaced last.
        bindHeader(info);
        hideLoading();
        onAlbumsLoaded(info.getAlbumList());
        return true;
    }

    @Override
    public boolean hasTitleBar() {
        // An embedded category item has no title bar of its own.
        return !getArguments().getBoolean("isCategoryItem");
    }

    @Override
    public View attachSwipe(View content) {
        // No swipe layout is added inside the loading parent or when the page is embedded as a
        // category item.
        if(getParentFragment() instanceof SubjectLoadingFragment)
            return content;
        if(getArguments().getBoolean("isCategoryItem"))
            return content;
        return createSwipeLayout(content);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.jaltalor_fragment_subject_album_detail_header;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The subject id is stored under the "categoryId" key by newInstance.
        String subjectId = getArguments().getString("categoryId");
        // Decides the data source: the parent's loaded entity, or a new request.
        boolean fromLoading = getParentFragment() instanceof SubjectLoadingFragment;
        if (!fromLoading) {
            presenter = new AlbumRequest(this, this);
            presenter.setSubjectId(subjectId);
        }

        // Must run before load and onSubjectLoaded, because onAlbumsLoaded reads adapter and would hit
        // null otherwise.
        setupAdapter(subjectId);

        if (!fromLoading) {
            presenter.load();
        }else{
            // Uses the parent's subjectEntity in place of a network request.
            onSubjectLoaded(((SubjectLoadingFragment)getParentFragment()).subjectEntity);
            // onAlbumsLoaded clears before adding, so showing the same list again leaves it unchanged
            // rather than doubled.
            onAlbumsLoaded(((SubjectLoadingFragment)getParentFragment()).subjectEntity.getAlbumList());
        }

        if(getArguments().getBoolean("isCategoryItem")){
            // embedded as a category item: collapse the top spacer
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, 0);
            headerBinding.topSpace.setLayoutParams(params);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Timer "3" is stopped in onStop under the same key, so it covers only the span between
        // start and stop.
        com.jaltalor.platform.data.stat.PageTimer.get("3").start();
    }

    @Override
    public void onStop() {
        super.onStop();
        com.jaltalor.platform.data.stat.PageTimer.get("3").stop();
    }

    /**
     * Every row is a SubjectAlbumStyleHolder. Pull-to-refresh and load-more are both off, because
     * the full list arrives at once through onAlbumsLoaded.
     */
    private void setupAdapter(String subjectId) {
        Context context = headerRecyclerView.getContext();
        adapter = new BaseAdapter2<AlbumItem>(context) {
            @Override
            public BaseAdapter2.ViewFactory createViewFactory() {
                return new BaseAdapter2.ViewFactory() {
                    @Override
                    public View createView(int position) {
                        return new SubjectAlbumStyleHolder(context);
                    }
                };
            }
        };
        headerRecyclerView.setAdapter(adapter);
        headerRecyclerView.setPullRefreshEnabled(false);
        headerRecyclerView.setLoadingMoreEnabled(false);
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<AlbumItem>() {
            @Override
            public void onItemClick(int position, View view, AlbumItem data) {
                // A paid album opens the paid album page with its pay extra. Any other album opens
                // the album detail page, which is also given the cover URL and intro.
                Fragment fragment = data.isPaid() ?
                        FragmentFactory.getInstance().createPaidAlbumFragment(getActivity(),
                                String.valueOf(data.getAlbumId()), data.getAlbumTitle(), data.getPayExtra()) : FragmentFactory.getInstance().createAlbumDetailFragment(getActivity(),
                        String.valueOf(data.getAlbumId()), data.getCoverUrl(), data.getIntro(), data.getAlbumTitle());
                FragmentNavigator.from(getActivity()).navigateTo(fragment);
            }
        });
    }

    @Override
    public void onAlbumsLoaded(List<AlbumItem> items) {
        hideLoading();
        // Clearing first makes every call a full replacement of the list, so repeated deliveries
        // never add duplicate rows.
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed(String error) {
        // Resets the load-more footer. Albums already on screen stay, and the error page shows
        // only when the list is empty.
        headerRecyclerView.loadMoreComplete();
        if (adapter.getData().isEmpty())
            showLoadError(error);
    }

    public void bindHeader(RecordCallbackItem itemFull) {
        // A null or empty description hides the text view.
        if(!TextUtils.isEmpty(itemFull.getDescription())){
            headerBinding.tvDesc.setText(itemFull.getDescription());
        }else{
            headerBinding.tvDesc.setVisibility(View.GONE);
        }
        // The title is applied only when the page has a title bar, which is not the case when
        // embedded.
        if (titleBar != null) {
            CommonTitleView.Config config = CommonTitleView.createConfig(itemFull.getTitle());
            config.darkMode = true;
            titleBar.titleView.applyConfig(config);
            titleBar.titleView.setActivity(getActivity());
        }
        ((ViewGroup.MarginLayoutParams) headerBinding.ivCover.getLayoutParams())
                .setMargins(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        // Unlike the listen list, the cover is loaded even with an empty URL; the loader is given
        // a placeholder image and fixed size arguments.
        ImageLoader2.load(headerBinding.ivCover, itemFull.getCoverUrl(), R.mipmap.jaltalor_loading_img_2_to_1, 8
                , 280, 150);
    }

    /**
     * The keys written here are the ones read in onActivityCreated, hasTitleBar and attachSwipe.
     */
    public static SubjectAlbumFragment newInstance(String subjectId, String title,
                                                   boolean isCategoryItem) {
        SubjectAlbumFragment fragment = new SubjectAlbumFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", subjectId);
        args.putString("title", title);
        args.putBoolean("isCategoryItem", isCategoryItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public ViewGroup getHeaderContainer() {
        return null;
    }

    @Override
    public boolean isDarkTheme() {
        return true;
    }
}
