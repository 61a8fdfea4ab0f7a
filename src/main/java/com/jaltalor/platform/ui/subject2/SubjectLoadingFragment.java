/*
 * Loads a subject once with AlbumRequest and, depending on its type, replaces its content area
 * with the matching child page, passing on categoryId, a title and showTag. The loaded entity is
 * stored in the public subjectEntity field before the child is attached, so AlbumListFragment can
 * read it there instead of loading again. The fragment's own title bar is shown only while an
 * error is displayed, and the retry button reloads.
 */
package com.jaltalor.platform.ui.subject2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.data.bean.net.category.subject.RecordCallbackItem;
import com.jaltalor.platform.databinding.JaltalorFragmentSubjectLoadingBinding;
import com.jaltalor.platform.channel.AlbumCallback;
import com.jaltalor.platform.channel.AlbumRequest;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.utils.factory.FragmentFactory;

import java.util.List;

public class SubjectLoadingFragment extends BaseFragment2<JaltalorFragmentSubjectLoadingBinding> implements AlbumCallback {

    private AlbumRequest presenter;
    private String categoryId, title;
    /**
     * It is set only by a successful, non-null load, before the child page is added.
     */
    public RecordCallbackItem subjectEntity;

    @Override
    public View attachSwipe(View view) {
        return createSwipeLayout(view);
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        return LoadingLayout.wrap(bindingView.contentLayout);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        categoryId = getArguments().getString("categoryId");
        title = getArguments().getString("title");
        presenter = new AlbumRequest(this, this);
        presenter.setCategoryId(categoryId);
        presenter.load();
        CommonTitleView.Config info = CommonTitleView.createConfig(title);
        bindingView.titleView.applyConfig(info);
        bindingView.titleView.setActivity(getActivity());
        // The title stays hidden while loading; it appears only with an error, since a child added
        // with isCategoryItem false can show its own title.
        bindingView.titleView.setVisibility(View.INVISIBLE);

        setLoadingLayoutRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry shows the loading state again and repeats the same request.
                showLoading();
                presenter.load();
            }
        });
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_subject_loading;
    }

    @Override
    public void onAlbumsLoaded(List list) {

    }

    @Override
    public boolean onSubjectLoaded(RecordCallbackItem entity) {
        // A null entity, or a fragment no longer attached to an activity, is shown as an
        // empty-data error with the title visible.
        if (entity == null || getActivity() == null) {
            showError(R.string.jaltalor_tip_load_empty_data);
            bindingView.titleView.setVisibility(View.VISIBLE);
            return false;
        }

        this.subjectEntity = entity;
        showContentView();

        String showTag = getArguments().getString("showTag");
        // The title argument takes precedence, and the entity's title is used only when the
        // argument is null.
        String title = this.title == null ? entity.getTitle() : this.title;

        // Type 0 opens a category page, types 1 and 6 a subject album page, and type 2 the album
        // list; any other type shows the empty-data error. Every child is created with
        // isCategoryItem false.
        switch (entity.getType()) {
            case 0:
                replaceContent(FragmentFactory.getInstance().createCategoryFragment(getActivity(), categoryId, title, false));
                break;
            case 1:
            case 6:
                replaceContent(com.jaltalor.platform.ui.channel.subject.SubjectAlbumFragment.newInstance(categoryId, title, entity.getStyleId(), showTag, false));
                break;
            case 2:
                replaceContent(AlbumListFragment.newInstance(categoryId, title, entity.getStyleId(), showTag, false));
                break;
            default:
                showError(R.string.jaltalor_tip_load_empty_data);
                bindingView.titleView.setVisibility(View.VISIBLE);
                break;
        }
        return false;
    }

    public void replaceContent(Fragment fragment) {
        // commitAllowingStateLoss lets the replacement go through even after the state has been
        // saved, at the cost of that transaction possibly being lost.
        getChildFragmentManager().beginTransaction().replace(R.id.layout_loading_root, fragment).commitAllowingStateLoss();
        bindingView.titleView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadFailed(String msg) {
        showError(msg);
        bindingView.titleView.setVisibility(View.VISIBLE);
    }

    public static SubjectLoadingFragment newInstance(String categoryId, String title) {
        // This overload passes an empty showTag on to the child page.
        return newInstance(categoryId, "", title);
    }

    public static SubjectLoadingFragment newInstance(String categoryId, String showTag, String title) {
        SubjectLoadingFragment fragment = new SubjectLoadingFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("showTag", showTag);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }
}
