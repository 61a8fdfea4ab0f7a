/*
 * Runs the search screen: a text box with search history and hot-word tags on a home layout, and a
 * content area that hosts child result fragments. Typing, a history row, a hot-word tag or a voice
 * result all go through fillSearchBox or executeSearch, which record the word in the presenter's
 * history and switch the content area to a child fragment. The presenter loads hot words and calls
 * back into showHotWords, and showSearchResult swaps in the no-result fragment. The keyWord and
 * resumed fields let a voice result that arrives while the fragment is paused run as a search on
 * the next onResume.
 */
package com.jaltalor.platform.ui.search;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.utils.StatusBarCompat;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.databinding.FragmentSearchBinding;
import com.jaltalor.platform.http.bean.res.search.hotword.HotWord;
import com.jaltalor.platform.presenter.search.HotWordCallback;
import com.jaltalor.platform.presenter.search.SearchPresenter;
import com.jaltalor.platform.module.search.SearchState;
import com.jaltalor.platform.sdk.xiaoyaos.XiaoyaOS;
import com.jaltalor.platform.ui.adapter.SearchHistoryAdapter;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.ui.widget.tag.TagAdapter;
import com.jaltalor.platform.ui.widget.tag.TagFlowLayout;
import com.jaltalor.platform.ui.widget.tag.TagItem;
import com.jaltalor.platform.utils.ConfigManager;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.HotWordView;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.ToastUtils;
import com.jaltalor.platform.utils.factory.FragmentFactory;
import com.jaltalor.platform.utils.permission.Permission;
import com.jaltalor.platform.utils.permission.PermissionException;
import com.jaltalor.platform.utils.permission.PermissionHandler;
import com.jaltalor.platform.utils.permission.PermissionUtils;

import java.util.List;

/**
 * 文件描述：输入关键字显示的fragment
 */
public class SearchFragment extends BaseFragment2<FragmentSearchBinding> implements HotWordView, HotWordCallback {
    private SearchPresenter presenter;
    /**
     * currentFragment is the child now visible in layout_search_content and stays null until the
     * first switch; resultFragment is created on the first search and reused after that.
     */
    private SearchBaseFragment currentFragment, resultFragment;

    //搜索无结果页面
    private SearchNoResultFragment noResultFragment;
    /**
     * Lists the search history held by presenter.getHistory(); it is filled only through
     * reloadHotWords.
     */
    private SearchHistoryAdapter hotWordAdapter;
    /**
     * Cleared when the fragment is opened with a keyword, so handleBackPress lets back leave the
     * screen instead of returning to the home layout.
     */
    private boolean backEnabled = true;
    /**
     * Pending keyword: the launch argument or a voice result received while paused, consumed and
     * nulled in onResume.
     */
    private String keyWord;
    /**
     * True only between onResume and onPause, so voice results can tell whether the box can be
     * filled right away.
     */
    private boolean resumed = false;

    /**
     * Packs the three values into arguments under the keys that onActivityCreated and
     * bindListeners read back; a null keyWord means no search runs on open.
     */
    public static SearchFragment newInstance(int hotWordCategoryId, String searchHint, String keyWord) {
        SearchFragment searchFragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("hotWordCategoryId", hotWordCategoryId);
        bundle.putString("searchHint", searchHint);
        bundle.putString("searchKeyWord", keyWord);
        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    @Override
    public View attachSwipe(View inflate) {
        return createSwipeLayout(inflate);
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_search;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showContentView();
        keyWord = getArguments().getString("searchKeyWord");
        // A launch keyword is not searched here; onResume picks it up, which also runs the search
        // after the view is ready.
        if (keyWord != null) {
            backEnabled = false;
        }
        // The presenter must exist before setupAdapters, since reloadHotWords reads its history
        // right away.
        presenter = new SearchPresenter(this, getContext(), this);
        int hotWordCategoryId = getArguments().getInt("hotWordCategoryId");
        Logger.v("SearchFragment hotWordCategoryId ", hotWordCategoryId);
        presenter.setHotWordCategoryId(hotWordCategoryId);
        presenter.loadHotWords();
        bindListeners();
        setupAdapters();
        SearchState.get();
    }

    @Override
    public void onDestroyView() {
        Logger.e("SearchFragment", "onDestroyView");
        // Hides the keyboard while the binding still holds the search box, before the base class
        // tears the view down.
        DensityUtil.hideKeyboard(bindingView.etSearch);
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.i("SearchFragment onRequestPermissionsResult");
        // Only denied results are examined, and the loop stops at the first one for which no
        // rationale should be shown, which Android reports after the user picked "don't ask
        // again"; that case opens the settings dialog once. Other denials are only logged.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                    Logger.i("SearchFragment \u7528\u6237\u62d2\u7edd\u6743\u9650\u8bf7\u6c42\u4e14\u52fe\u9009\u4e0d\u518d\u8be2\u95ee",
                            permissions[i]);
                    PermissionUtils.showSettingsDialog(getActivity());
                    return;
                }
                Logger.i("SearchFragment \u7528\u6237\u62d2\u7edd\u6743\u9650\u8bf7\u6c42", permissions[i]);
            }
        }
    }

    private void bindListeners() {
        String searchHint = getArguments().getString("searchHint");
        // An empty or missing hint keeps the hint from the layout.
        if (!TextUtils.isEmpty(searchHint)) {
            bindingView.etSearch.setHint(searchHint);
        }
        bindingView.statusBar.setStatus(StatusBarCompat.getInstance().getStatus());
        bindingView.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A back tap first tries to return from results to the home layout; only when that
                // is refused does the activity navigator pop this fragment.
                if (handleBackPress()) {
                    return;
                }
                FragmentNavigator.from(getActivity()).back();
            }
        });
        ConfigManager configManager = ConfigManager.getInstance(getContext());
        ConfigManager.Settings settings = configManager.getSettings();
        //使用小雅语音，小雅语音状态为开启状态
        if (XiaoyaOS.Manager.isEnabled() && settings.isVoiceEnabled()) {
            bindingView.ivVoice.setVisibility(View.VISIBLE);
            bindingView.ivVoiceFloat.setVisibility(View.VISIBLE);
            bindingView.ivVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        setupVoiceSearch();
                    } catch (PermissionException e) {
                        // checkPermissions throws when a permission is missing, so the voice
                        // listener and the voice activity are skipped and the missing permissions
                        // are requested instead.
                        PermissionHandler.requestPermissions(SearchFragment.this, e.getPermissions());
                    }
                }
            });
            //语音的浮层
            bindingView.ivVoiceFloat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        setupVoiceSearch();
                    } catch (PermissionException e) {
                        PermissionHandler.requestPermissions(SearchFragment.this, e.getPermissions());
                    }
                }
            });
            installKeyboardListener();
        } else {
            bindingView.ivVoice.setVisibility(View.GONE);
            bindingView.ivVoiceFloat.setVisibility(View.GONE);
        }
        bindingView.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false keeps the IME's default handling of the action; only the search
                // action runs a query, with the text trimmed so spaces alone count as empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    executeSearch(v.getText().toString().trim());
                }
                return false;
            }
        });
        //清空历史记录
        bindingView.ivClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history list is rebuilt from the presenter after clearing, which also hides
                // the history block because the list is then empty.
                presenter.getHistory().clear();
                reloadHotWords();
            }
        });
        //刷新热词
        bindingView.tvRefreshHotWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refreshHotWords();
            }
        });
    }

    /**
     * 使用小雅接口，直接触发小雅的语音搜索
     */
    private void setupVoiceSearch() throws PermissionException {
        // Re-checked because the service can be turned off after the buttons were shown.
        if (!XiaoyaOS.Manager.isEnabled()) {
            return;
        }
        //申请对应权限
        PermissionHandler.checkPermissions(getActivity(),
                new Permission[]{Permission.RECORD_AUDIO, Permission.READ_PHONE_STATE});
        //返回值接收
        XiaoyaOS.Manager.instance.setVoiceListener(new XiaoyaOS.VoiceResultListener() {
            @Override
            public void onResult(String text, boolean isCplSearch) {
                Logger.d("SearchFragment", "onResult()", text, isCplSearch, resumed, getActivity());
                // Only completed searches with text are used, and only while the view and activity
                // still exist. When paused, usually because the voice activity is in front, the
                // text waits in keyWord until onResume.
                if (text != null && isCplSearch && bindingView != null && getActivity() != null) {
                    if (resumed) {
                        fillSearchBox(text);
                    } else {
                        keyWord = text;
                    }
                }
            }
        });
        // The voice activity is started only after the listener is registered, so its result
        // cannot arrive without a listener.
        XiaoyaOS.Manager.instance.startOSActivity(getActivity(), SearchState.get());
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Runs a search that was deferred from launch or from a voice result, then clears it so
        // returning to the screen does not repeat it.
        if (keyWord != null) {
            fillSearchBox(keyWord);
            keyWord = null;
        }
    }

    /**
     * 监听键盘可见状态
     */
    private void installKeyboardListener() {
        // Both values are computed once; a screen height change after this call (for example on
        // rotation) is not picked up.
        final int screenHeight = DensityUtil.getScreenHeight(getActivity());
        final int voiceButtomMargin = DensityUtil.dp2px(10.0F);

        (bindingView.layoutRoot).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private Rect visibileFrame = new Rect();

            @Override
            public void onGlobalLayout() {
                if (getActivity() == null)
                    return;
                // The keyboard is detected from how far the visible window frame ends above the
                // screen bottom.
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibileFrame);
                int heightDiff = screenHeight - visibileFrame.bottom;
                //当键盘高度超过屏幕1/5时，微调语音按钮
                Logger.v("SearchFragment", "onGlobalLayout()", screenHeight, heightDiff, visibileFrame.bottom);
                // Example: with a 1920px screen the threshold is 384px; a visible bottom of 1100
                // gives a difference of 820, so the floating button is shown with a bottom margin
                // of 820 plus 10dp in pixels, sitting just above the keyboard. A smaller
                // difference such as the navigation bar hides it.
                if (Math.abs(heightDiff) > screenHeight / 5) {
                    bindingView.ivVoiceFloat.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bindingView.ivVoiceFloat.getLayoutParams();
                    // If the view has no params yet, new ones aligned to the parent bottom are
                    // made so the margin is measured from the bottom edge.
                    if (layoutParams == null) {
                        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    }
                    layoutParams.bottomMargin = heightDiff + voiceButtomMargin;
                    bindingView.ivVoiceFloat.setLayoutParams(layoutParams);
                } else {
                    // INVISIBLE rather than GONE keeps its space in the layout.
                    bindingView.ivVoiceFloat.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 历史搜索列表设置
     */
    private void setupAdapters() {
        hotWordAdapter = new SearchHistoryAdapter(getContext());
        bindingView.rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        bindingView.rvHistory.setAdapter(hotWordAdapter);
        hotWordAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, View view, String keyword) {
                // Tapping a history row puts the word in the box and searches it again.
                fillSearchBox(keyword);
            }
        });
        hotWordAdapter.setOnChildClickListener(new ItemClickListener.ChildClickListener() {
            @Override
            public void onChildClick(View childView, int position) {
                // Only the delete icon inside a row removes that entry; other child clicks are
                // ignored.
                if (childView.getId() == R.id.iv_delete) {
                    String keyword = hotWordAdapter.getItem(position);
                    presenter.getHistory().remove(keyword);
                    reloadHotWords();
                }
            }
        });
        // Shows the stored history as soon as the list is ready.
        reloadHotWords();
    }

    /**
     * 刷新历史搜索记录
     */
    private void reloadHotWords() {
        // Rebuilds the history list from the presenter each time instead of patching it, so it
        // always matches the stored order and contents.
        hotWordAdapter.clear();
        List<String> histories = presenter.getHistory().getAll();
        hotWordAdapter.addAll(histories);
        hotWordAdapter.notifyDataSetChanged();
        // The history block is hidden when there is no history, but still takes up its space.
        bindingView.layoutHistory.setVisibility(histories.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    private void executeSearch(String keyword) {
        // An empty word shows a toast and puts focus back on the box without changing history or
        // the content area.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show("\u641c\u7d22\u8bcd\u4e3a\u7a7a");
            bindingView.etSearch.requestFocus();
            return;
        }
        // The word is added to history before the results show, so the home layout already lists
        // it when back returns there.
        presenter.getHistory().add(keyword);
        reloadHotWords();
        DensityUtil.hideKeyboard(bindingView.etSearch);

        if (resultFragment == null) {
            resultFragment = FragmentFactory.getInstance().createSearchResultFragment();
        }
        // Switching happens before showEmptyMessage, so the result fragment is added to the
        // transaction before it receives the keyword.
        switchFragment(resultFragment);
        resultFragment.showEmptyMessage(keyword);
    }

    private void fillSearchBox(String keyWord) {
        bindingView.etSearch.setText(keyWord);
        // Puts the cursor at the end of the inserted text before searching.
        bindingView.etSearch.setSelection(keyWord.length());
        executeSearch(keyWord);
    }

    @Override
    public void onRetry() {
    }

    /**
     * Called from outside this class; the no-result fragment is created once and reused, and
     * loadRecommendations receives the message as its keyword.
     */
    public void showSearchResult(String noResultMessage) {
        if (noResultFragment == null) {
            noResultFragment = FragmentFactory.getInstance().createSearchNoResultFragment();
        }
        switchFragment(noResultFragment);
        noResultFragment.loadRecommendations(noResultMessage);
    }

    public void hideKeyboard() {
        DensityUtil.hideKeyboard(bindingView.etSearch);
    }

    /**
     * 切换fragment
     *
     * @param show
     */
    private void switchFragment(SearchBaseFragment show) {
        // State loss is allowed on commit because switches can come from voice callbacks and
        // onResume near lifecycle changes.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (currentFragment == null) {
            transaction.add(R.id.layout_search_content, resultFragment).show(show).commitAllowingStateLoss();
        } else if (show.isAdded()) {
            transaction.hide(currentFragment).show(show).commitAllowingStateLoss();
        } else {
            transaction.hide(currentFragment).add(R.id.layout_search_content, show).show(show).commitAllowingStateLoss();
        }
        // Each switch covers the home layout with the content area; handleBackPress reverses this.
        bindingView.layoutSearchHome.setVisibility(View.INVISIBLE);
        bindingView.layoutSearchContent.setVisibility(View.VISIBLE);
        currentFragment = show;
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        return null;
    }

    /**
     * 热词
     *
     * @param mHotWordList
     */
    @Override
    public void showHotWords(List<HotWord> mHotWordList) {
        // A new tag adapter is made for each hot-word list, so a refresh replaces the tags instead
        // of adding to them.
        bindingView.layoutHotWord.setVisibility(View.VISIBLE);
        HotWordTagAdapter hotWordTagAdapter = new HotWordTagAdapter(mHotWordList, getContext());
        bindingView.tagHotWord.setAdapter(hotWordTagAdapter);
        bindingView.tagHotWord.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagItem tagItem) {
                // The keyword is read from the tag's displayed text, which HotWordTagAdapter sets
                // from the hot word's name; returning true consumes the click.
                String keywork = ((TextView) view).getText().toString();
                fillSearchBox(keywork);
                return true;
            }
        });
    }

    /**
     * Turns each hot word into a tag view by inflating a TextView and showing getName() for that
     * position.
     */
    public class HotWordTagAdapter extends TagAdapter<HotWord> {
        private LayoutInflater inflater;

        @Override
        public View getView(TagItem tagItem, int position, HotWord hotWord) {
            // Inflated without a parent, so the tag layout supplies the layout params.
            TextView view = (TextView) inflater.inflate(R.layout.jaltalor_item_search_hot_word, null);
            view.setText(getItem(position).getName());
            return view;
        }

        public HotWordTagAdapter(List<HotWord> list, Context context) {
            super(list);
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public boolean handleBackPress() {
        // Back is consumed only when results are showing and the screen was not opened with a
        // keyword; it restores the home layout and clears the box but leaves the child fragments
        // in place.
        if (backEnabled && bindingView.layoutSearchContent.getVisibility() == View.VISIBLE) {
            bindingView.layoutSearchHome.setVisibility(View.VISIBLE);
            bindingView.layoutSearchContent.setVisibility(View.INVISIBLE);
            bindingView.etSearch.setText("");
            return true;
        }
        return false;
    }
}
