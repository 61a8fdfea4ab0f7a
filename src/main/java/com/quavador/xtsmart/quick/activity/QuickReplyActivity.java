/*
 * Edits or adds one reply step of a quick instruction. onCreate fills the text box from a
 * serialized Command extra when one is passed, and keeps the "index" extra. Submit trims the text
 * and refuses it when empty, then wraps it as a REPLY command under the REPLY category. It then
 * either replaces the entry at that index or appends it to the shared list from
 * GlobalInfo.getListOperate(), hides the keyboard and closes.
 */
package com.quavador.xtsmart.quick.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavador.dca.entity.device.Command;
import com.quavador.dca.entity.device.CommandType;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.base.basemvp.BaseTitleActivity;
import com.quavador.xtsmart.base.bean.CommandAdapter;
import com.quavador.xtsmart.base.bean.QuickCategory;

import unnamed.BasePresenter2;
import unnamed.CommonUtils;
import unnamed.GlobalInfo;

/**
 * A sentence the speaker says as a step of the instruction. On submit it is written into
 * GlobalInfo's operation list, at the edited "index" or at the end.
 */
@Route(path = "/quick/activity/QuickReplyActivity")
public class QuickReplyActivity extends BaseTitleActivity {
    public EditText etReply;
    /**
     * -1 means a new step to append; any other value is the list position being edited.
     */
    public int commandIndex = -1;

    @Override
    public int getContentLayoutResId() {
        return R.layout.quick_reply_activity;
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etReply = findViewById(R.id.et_reply);
        Command command = (Command) getIntent().getSerializableExtra("command");
        commandIndex = getIntent().getIntExtra("index", -1);
        if (command != null) {
            etReply.setText(command.getText());
        }
        findViewById(R.id.back_view).setOnClickListener(v -> {
            CommonUtils.hideKeyboard(etReply);
            finish();
        });
        findViewById(R.id.submit_view).setOnClickListener(v -> onSubmitViewClicked());
    }

    public void onSubmitViewClicked() {
        // Trimming first means text of only spaces is refused as empty.
        String text = etReply.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_LONG).show();
            return;
        }
        CommandAdapter commandAdapter = new CommandAdapter(new Command(text, CommandType.REPLY), QuickCategory.REPLY);
        if (commandIndex != -1) {
            // Removing and then inserting at the same position replaces the entry in place: with
            // [A, B, C] and index 1 the list becomes [A, new, C]. The index must be a valid
            // position in the list.
            GlobalInfo.getListOperate().remove(commandIndex);
            GlobalInfo.getListOperate().add(commandIndex, commandAdapter);
        } else {
            GlobalInfo.getListOperate().add(commandAdapter);
        }
        CommonUtils.hideKeyboard(etReply);
        finish();
    }
}
