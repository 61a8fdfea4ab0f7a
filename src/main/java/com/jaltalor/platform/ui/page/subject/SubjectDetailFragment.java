/*
 * Builds the subject page, which is otherwise inherited unchanged from the loading subject
 * fragment. The arguments always carry the id as a string under categoryId, along with a showTag
 * entry.
 */
package com.jaltalor.platform.ui.page.subject;

import android.os.Bundle;

import com.jaltalor.platform.ui.subject2.SubjectLoadingFragment;

/**
 * A subject group: the subject with that id and what it holds.
 */
public class SubjectDetailFragment extends SubjectLoadingFragment {

    /**
     * Turns the numeric group id into its decimal string and delegates, so both overloads produce
     * identical arguments.
     */
    public static SubjectDetailFragment newInstance(int subjectGroupId) {
        return newInstance(String.valueOf(subjectGroupId));
    }

    public static SubjectDetailFragment newInstance(String subjectId) {
        SubjectDetailFragment fragment = new SubjectDetailFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", subjectId);
        args.putString("showTag", "");
        fragment.setArguments(args);
        return fragment;
    }
}
