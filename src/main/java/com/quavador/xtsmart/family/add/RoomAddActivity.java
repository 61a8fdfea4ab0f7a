/*
 * Screen that asks for one room name and returns it to the caller. save hides the keyboard,
 * rejects an empty or invalid name with a toast, and otherwise finishes with result code 1 and the
 * name under the "name" extra, which FamilyAddActivity reads in onActivityResult. Back finishes
 * without a result intent, and the screen supplies no presenter.
 */
package com.quavador.xtsmart.family.add;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.xtsmart.R;
import com.quavador.xtsmart.base.basemvp.BaseActivity;

import unnamed.BasePresenter2;
import unnamed.ClickGuard;
import unnamed.CommonUtils;

/**
 * 用于添加房间 Activity
 */
public class RoomAddActivity extends BaseActivity {

    @BindView(R.id.et)
    public EditText et;


    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    public int getContentLayoutResId() {
        return 2131558485;
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.tv_right)
    public void save() {
        CommonUtils.hideKeyboard(et);
        String room = et.getText().toString();
        // Empty input is caught first, so ClickGuard.isValidName only ever sees non-empty text.
        if (TextUtils.isEmpty(room)) {
            Toast.makeText(this, "请填写房间名称", Toast.LENGTH_LONG).show();
        } else if (!ClickGuard.isValidName(room)) {
            showToast("名称不合法，只能包含汉字，英文字母，最多1个数字，数字在词尾，总长度在2到10个字符");
        } else {
            Intent intent = new Intent();
            intent.putExtra("name", room);
            setResult(1, intent);
            finish();
        }
    }
}
