/*
 * Shows a subject's tracks as a dark-themed page: a header with description, title and cover,
 * above a list of records that is not paged. If the parent is a SubjectLoadingFragment, its loaded
 * subjectEntity is used directly. Otherwise an AlbumRequest loads the subject and calls
 * onSubjectLoaded. Either way the header is bound and the whole track list replaces the adapter's
 * rows. The isCategoryItem argument removes the title bar and swipe layout and collapses the top
 * spacer. The timer keyed "3" runs between onStart and onStop.
 */
package com.jaltalor.platform.ui.subject2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.utils.StatusBarUtils;
import com.jaltalor.platform.data.bean.net.category.subject.RecordCallbackItem;
import com.jaltalor.platform.data.bean.net.category.subject.RecordItem;
import com.jaltalor.platform.databinding.SubjectDetailBinding;
import com.jaltalor.platform.channel.AlbumCallback;
import com.jaltalor.platform.channel.AlbumRequest;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.channel.BaseHeaderFragment;
import com.jaltalor.platform.ui.image.ImageLoader2;
import com.jaltalor.platform.ui.subject.VipAlbumStyleHolder;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.factory.FragmentFactory;

import java.util.List;

public class SubjectTrackFragment extends BaseHeaderFragment<SubjectDetailBinding> implements AlbumCallback<RecordItem> {
    
    /**
     * Null when the parent supplies the data; it is only used when the parent is not a
     * SubjectLoadingFragment.
     */
    private AlbumRequest presenter = null;
    /**
     * Created by setupAdapter before any data can arrive, since onAlbumsLoaded and onLoadFailed
     * both read it.
     */
    private BaseAdapter2<RecordItem> adapter;

    @Override
    public boolean onSubjectLoaded(RecordCallbackItem info) {
        // A null result goes through the failure path, which shows an error only when no rows are
        // displayed. Both branches return true.
        if (info == null) {
            onLoadFailed(null);
            return true;
        }
        bindHeader(info);
        hideLoading();
        // Passes the subject's track list, not its album list, into the shared album callback.
        onAlbumsLoaded(info.getTrackList());
        return true;
    }

    @Override
    public boolean hasTitleBar() {
        // An embedded category item has no title bar.
        return !getArguments().getBoolean("isCategoryItem");
    }
    @Override
    public View attachSwipe(View content) {
        // No swipe layout is added inside the loading parent or when the page is embedded.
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
        String subjectId = getArguments().getString("categoryId");
        // Chooses between the parent's loaded entity and a new request.
        boolean fromLoading = getParentFragment() instanceof SubjectLoadingFragment;
        if (!fromLoading) {
            presenter = new AlbumRequest(this, this);
            presenter.setSubjectId(subjectId);
        }

        // Must precede load and onSubjectLoaded, since onAlbumsLoaded dereferences adapter.
        setupAdapter(subjectId);

        if (!fromLoading) {
            presenter.load();
        }else{
            // Uses the parent's subjectEntity in place of a network request.
            onSubjectLoaded(((SubjectLoadingFragment)getParentFragment()).subjectEntity);
            // onAlbumsLoaded clears first, so repeating the same track list leaves it unchanged.
            onAlbumsLoaded(((SubjectLoadingFragment)getParentFragment()).subjectEntity.getTrackList());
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
        // Timer "3" is stopped under the same key in onStop.
        com.jaltalor.platform.data.stat.PageTimer.get("3").start();
    }

    @Override
    public void onStop() {
        super.onStop();
        com.jaltalor.platform.data.stat.PageTimer.get("3").stop();
    }

    /**
     * Every row is a VipAlbumStyleHolder. Refresh and load-more are both off, because the whole
     * list is delivered at once.
     */
    private void setupAdapter(String subjectId) {
        Context context = headerRecyclerView.getContext();
        adapter = new BaseAdapter2<RecordItem>(context) {
            @Override
            public BaseAdapter2.ViewFactory createViewFactory() {
                return new BaseAdapter2.ViewFactory() {
                    @Override
                    public View createView(int position) {
                        return new VipAlbumStyleHolder(context);
                    }
                };
            }
        };
        headerRecyclerView.setAdapter(adapter);
        headerRecyclerView.setPullRefreshEnabled(false);
        headerRecyclerView.setLoadingMoreEnabled(false);
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<RecordItem>() {
            @Override
            public void onItemClick(int position, View view, RecordItem data) {
                // Opens the record page for the tapped row, given its id, title and cover URL.
                FragmentNavigator.from(getActivity()).navigateTo(FragmentFactory.getInstance().createRecordFragment(getActivity(), data.getId(),
                        data.getTitle(), data.getCoverUrl()));
            }
        });
    }

    @Override
    public void onAlbumsLoaded(List<RecordItem> items) {
        hideLoading();
        // Marks the list as having no more pages and resets the footer, so no load-more is shown
        // after the one full delivery.
        headerRecyclerView.noMore = true;
        headerRecyclerView.loadMoreComplete();
        // Clearing before adding makes each delivery replace the rows instead of appending to
        // them.
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void bindHeader(RecordCallbackItem itemFull) {
        // A null or empty description hides the text view.
        if(!TextUtils.isEmpty(itemFull.getDescription())){
            headerBinding.tvDesc.setText(itemFull.getDescription());
        }else{
            headerBinding.tvDesc.setVisibility(View.GONE);
        }
        if (titleBar != null) {
            CommonTitleView.Config config = CommonTitleView.createConfig(itemFull.getTitle());
            config.darkMode = true;
            titleBar.titleView.applyConfig(config);
            titleBar.titleView.setActivity(getActivity());
        }
        ((ViewGroup.MarginLayoutParams) headerBinding.ivCover.getLayoutParams())
                .setMargins(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        // The cover is loaded even when its URL is empty; the loader is given a placeholder image
        // and fixed size arguments.
        ImageLoader2.load(headerBinding.ivCover, itemFull.getCoverUrl(), R.mipmap.jaltalor_loading_img_2_to_1, 8
                , 280, 150);
    }

    @Override
    public void onLoadFailed(String error) {
        // Rows already shown stay on screen; the error page appears only when the list is empty.
        headerRecyclerView.loadMoreComplete();
        if (adapter.getData().isEmpty())
            showLoadError(error);
    }

    /**
     * The keys written here are the ones read by onActivityCreated, hasTitleBar and attachSwipe.
     */
    public static SubjectTrackFragment newInstance(String subjectId, String title,
                                                   boolean isCategoryItem) {
        SubjectTrackFragment fragment = new SubjectTrackFragment();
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
