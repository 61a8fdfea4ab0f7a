/*
 * Keeps a MyFmFragment in this view's own container while the view is attached to a
 * FragmentActivity's window. Attaching adds the fragment synchronously under a tag built from the
 * container id, and detaching queues its removal. The container gets a generated id so that
 * several of these views can each hold their own fragment.
 */
package com.jaltalor.platform.component.myfm.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.SourceSortable;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;

/**
 * The "my FM" part of a channel header: it shows a MyFmFragment while it is on screen.
 */
public class MyFmView extends BaseItemView implements SourceSortable {
    /**
     * A fresh id per view keeps each fragment's container and tag apart.
     */
    private final int containerId = View.generateViewId();
    private final String tag = "myFm" + containerId;
    private int sourceSort;
    private Fragment removing;

    public MyFmView(Context context) {
        super(context);
        findViewById(R.id.layout_fragment_content).setId(containerId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_my_fm;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getContext() instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            // A fragment whose removal is still pending counts as gone.
            Fragment current = manager.findFragmentByTag(tag);
            // Removal is queued with commitAllowingStateLoss and may not have run when the view
            // attaches again, so the fragment still found under the tag is treated as absent.
            // Nothing is added once the state is saved.
            if ((current == null || current == removing) && !manager.isStateSaved()) {
                manager.beginTransaction().add(containerId, new MyFmFragment(), tag).commitNowAllowingStateLoss();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (getContext() instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null && !manager.isDestroyed()) {
                removing = fragment;
                // The removal is queued rather than run at once; removing records the fragment so
                // that a quick reattach can tell it apart.
                manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    public int getSourceSort() {
        return sourceSort;
    }

    @Override
    public void setSourceSort(int sort) {
        sourceSort = sort;
    }
}
