/*
 * Screen for typing a custom quick operation. initView tints the title bar, colors part of the
 * sample text, fills the input from the "SampleRightItem" extra and attaches a watcher that
 * filters every edit. onCreate runs initView before the presenter loads data. Saving is left to
 * the presenter, which reaches the input field and the list through the two getters. Tapping the
 * sample text opens the sample screen and closes this one.
 */
package com.quavador.xtsmart.quick.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.companionapp.module.commonui.EmojiEditText;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.ClickGuard;
import unnamed.GlobalInfo;
import unnamed.QuickAddOperationPresenter;
import unnamed.QuickAddOperationPresenterContract;
import unnamed.QuickAddOperationView;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/quick/activity/QuickAddOperationActivity")
public class QuickAddOperationActivity extends BaseActivity<QuickAddOperationPresenterContract> implements QuickAddOperationView {

    @BindView(2131362300)
    public EmojiEditText eetQuickAdd;
    /**
     * The same id is the click target of onSampleViewClicked, so this text is what the user taps
     * to open the samples.
     */
    @BindView(2131364237)
    public TextView tvQuickAddSample;
    @BindView(2131363539)
    public RecyclerView rlQuickAdd;
    @BindView(2131362202)
    public CommonTitle ctQuickAdd;

    @Override
    public int getContentLayoutResId() {
        return 2131558475;
    }

    @Override
    public QuickAddOperationPresenterContract initPresenter() {
        return new QuickAddOperationPresenter(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The prefill and the text watcher are in place before the presenter is asked for data.
        initView();
        presenter.getData();
    }

    @Override
    public void setData() {

    }

    @Override
    public EmojiEditText getEetQuickAdd() {
        return eetQuickAdd;
    }

    @Override
    public RecyclerView getRlQuickAdd() {
        return rlQuickAdd;
    }

    public final void initView() {
        ctQuickAdd.getRoot().setBackgroundColor(Color.parseColor(GlobalInfo.getThemeColor()));
        SpannableString spannableString = new SpannableString(getString(2131954215));
        // Colors from character 12 to the end, so a 20-character string gets characters 12 to 19
        // tinted. The string must be at least 12 characters long, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(GlobalInfo.getThemeColor())), 12, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvQuickAddSample.setText(spannableString);

        String sampleRightItem = getIntent().getStringExtra("SampleRightItem");
        if (!TextUtils.isEmpty(sampleRightItem)) {
            eetQuickAdd.setText(sampleRightItem);
            // The cursor moves to the end only for prefills of up to 20 characters; longer text
            // keeps the cursor where setText left it.
            if(sampleRightItem.length() <= 20){
                eetQuickAdd.setSelection(sampleRightItem.length());
            }
        }

        eetQuickAdd.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Every edit is filtered through ClickGuard.clearLimitStr; the text is trimmed only
                // when saved.
                String content = ClickGuard.clearLimitStr(s.toString());
                // Detaching the watcher stops the replace below from calling afterTextChanged
                // again and looping; it is attached again so later edits are filtered too.
                eetQuickAdd.removeTextChangedListener(this);
                // Overwrites the whole buffer with the filtered text, even when the filter changed
                // nothing.
                s.replace(0, s.length(), content);
                eetQuickAdd.addTextChangedListener(this);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @OnClick({2131361980})
    public void onBackViewClicked() {
        // Closes the soft keyboard tied to the input before the screen finishes.
        hideSoftInput(this,eetQuickAdd);
        finish();
    }

    @OnClick({2131364237})
    public void onSampleViewClicked() {
        ARouter.getInstance().build("/quick/activity/QuickSampleActivity").navigation();
        // Because this screen finishes after navigating, going back from the sample screen does
        // not return here.
        finish();
    }

    @OnClick({2131363018})
    public void onSaveViewClicked() {
        // The screen does not finish itself here; whether it closes after saving is up to the
        // presenter.
        presenter.quickAddOperateSave();
    }
}
