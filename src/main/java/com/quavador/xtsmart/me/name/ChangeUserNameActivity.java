/*
 * Lets the user edit a nickname. onCreate tints the title bar with the theme color and fills the
 * edit field from the "NICK_NAME" extra, with the cursor at the end. The right title action trims
 * the text and hands it to the presenter, which can also reach the field through etName. The back
 * icon just closes the screen.
 */
package com.quavador.xtsmart.me.name;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.OnClick;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.companionapp.module.commonui.EmojiEditText;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tuya.ota.R;

import unnamed.ChangeNamePresenterContract;
import unnamed.ChangeNameView;
import unnamed.ChangeUserNamePresenter;
import unnamed.GlobalInfo;
import unnamed.ToastUtil2;

@Route(path = "/me/name/ChangeUserNameActivity")
public class ChangeUserNameActivity extends BaseActivity<ChangeNamePresenterContract> implements ChangeNameView {

    /**
     * Looked up with findViewById in onCreate rather than bound by annotation, so it stays null
     * until onCreate has run.
     */
    public EmojiEditText nameEdit;
    public String nickName;
    public CommonTitle titleBar;

    @Override
    public int getContentLayoutResId() {
        return 2131558438;
    }

    @Override
    public ChangeNamePresenterContract initPresenter() {
        // The activity is passed twice, once for each role the presenter's constructor takes.
        return new ChangeUserNamePresenter(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        titleBar.getRoot().setBackgroundColor(Color.parseColor(GlobalInfo.getThemeColor()));
        nameEdit = findViewById(R.id.et_name);
        nameEdit.setText(getIntent().getStringExtra("NICK_NAME"));
        // Places the cursor after the last character; with no extra the field is empty and the
        // cursor sits at 0.
        nameEdit.setSelection(nameEdit.length());
    }

    @Override
    public EmojiEditText etName() {
        return nameEdit;
    }

    @OnClick({R.id.iv_icon})
    public void onBackIconClickListener() {
        finish();
    }

    @OnClick({R.id.tv_right})
    public void onRightClickListener() {
        // Kept trimmed, so "  ab " is sent as "ab" and an all-space entry becomes empty.
        nickName = nameEdit.getText().toString().trim();
        // An empty name never reaches the presenter; the user only sees a toast.
        if (!TextUtils.isEmpty(nickName)) {
            presenter.updateNickName(nickName);
        } else {
            ToastUtil2.show(this, getString(2131954584));
        }
    }
}
