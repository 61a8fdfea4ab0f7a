/*
 * Abstract base for the pages of "my FM". Once the activity is created, it marks every id from
 * getTaskIds as running in taskTracker and then calls onInit, so a page counts as busy until it
 * finishes each of those ids.
 */
package com.jaltalor.platform.component.myfm.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jaltalor.platform.databinding.FragmentBinding;
import com.jaltalor.platform.ui.base.BaseFragment2;

import java.util.HashSet;
import java.util.Set;

/**
 * A page of "my FM". It starts in onInit; triggerAction is the strip's play button; the loads it
 * has running are kept in taskTracker by the ids of getTaskIds.
 */
public abstract class BaseMyFmFragment<B extends FragmentBinding> extends BaseFragment2<B> {
    public final TaskTracker taskTracker = new TaskTracker();

    public abstract int[] getTaskIds();

    public abstract void onInit();

    public abstract void triggerAction();

    /**
     * The page became the one shown, or stopped being it.
     */
    public void onVisibleChanged(boolean visible) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ids are started before onInit, so a finish made during onInit is not undone
        // afterwards.
        for (int id : getTaskIds()) {
            taskTracker.start(id);
        }
        onInit();
    }

    /**
     * The loads of a page that have not ended yet.
     */
    public static class TaskTracker {
        /**
         * A set, so a duplicate id is tracked once, and finishing an id that was never started
         * changes nothing.
         */
        private final Set<Integer> running = new HashSet<>();

        public void start(int id) {
            running.add(id);
        }

        public void finish(int id) {
            running.remove(id);
        }

        public boolean isIdle() {
            return running.isEmpty();
        }
    }
}
