/*
 * Finds the search page's views once, in the constructor, and keeps them in final public fields.
 * These are the status bar, the back and voice buttons and the search box, the hot word area with
 * its refresh text and TagFlowLayout, the history area with its clear button and list, the content
 * FrameLayout, and a second voice button, ivVoiceFloat. Each comes from findViewById under the
 * given root and is null if that id is not under it.
 */
package com.jaltalor.platform.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.ui.view.StatusBarView;
import com.jaltalor.platform.ui.widget.tag.TagFlowLayout;

/**
 * The views of layout jaltalor_fragment_search by id.
 */
public class FragmentSearchBinding extends FragmentBinding {
    public final RelativeLayout layoutRoot;
    public final StatusBarView statusBar;
    public final ImageView ivBack;
    public final EditText etSearch;
    public final ImageView ivVoice;
    public final LinearLayout layoutSearchHome;
    public final LinearLayout layoutHotWord;
    public final TextView tvRefreshHotWord;
    public final TagFlowLayout tagHotWord;
    public final LinearLayout layoutHistory;
    public final ImageView ivClearHistory;
    public final RecyclerView rvHistory;
    public final FrameLayout layoutSearchContent;
    public final ImageView ivVoiceFloat;

    /**
     * The lookups do not depend on one another, so their order carries no meaning, but every final
     * field must be assigned here or the class will not compile.
     */
    public FragmentSearchBinding(View rootView) {
        super(rootView);
        layoutRoot = rootView.findViewById(R.id.layout_root);
        statusBar = rootView.findViewById(R.id.status_bar);
        ivBack = rootView.findViewById(R.id.iv_back);
        etSearch = rootView.findViewById(R.id.et_search);
        ivVoice = rootView.findViewById(R.id.iv_voice);
        layoutSearchHome = rootView.findViewById(R.id.layout_search_home);
        layoutHotWord = rootView.findViewById(R.id.layout_hot_word);
        tvRefreshHotWord = rootView.findViewById(R.id.tv_refresh_hot_word);
        tagHotWord = rootView.findViewById(R.id.tag_hot_word);
        layoutHistory = rootView.findViewById(R.id.layout_history);
        ivClearHistory = rootView.findViewById(R.id.iv_clear_history);
        rvHistory = rootView.findViewById(R.id.rv_history);
        layoutSearchContent = rootView.findViewById(R.id.layout_search_content);
        ivVoiceFloat = rootView.findViewById(R.id.iv_voice_float);
    }
}
