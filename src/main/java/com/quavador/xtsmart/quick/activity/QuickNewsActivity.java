/*
 * Edits one news command in a quick instruction. A single category is chosen in NewsSelActivity
 * and returned as an activity result. Submit writes "播放" plus that category into GlobalInfo's
 * operation list as a NEWS command. It replaces the command at the "index" extra, or appends when
 * the index is -1.
 */
package com.quavador.xtsmart.quick.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.dca.entity.device.Command;
import com.quavador.dca.entity.device.CommandType;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.base.basemvp.BaseTitleActivity;
import com.quavador.xtsmart.base.bean.CommandAdapter;
import com.quavador.xtsmart.base.bean.QuickCategory;
import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.BasePresenter2;
import unnamed.GlobalInfo;

@Route(path = "/quick/activity/QuickNewsActivity")
public class QuickNewsActivity extends BaseTitleActivity {
    @BindView(R.id.rl_type)
    public RelativeLayout rlType;
    @BindView(R.id.tv_type)
    public TextView tvType;

    public String selectedParam;
    public Command command;
    public int commandIndex = -1;

    /**
     * Writes to tvType, so it must run after the views are bound, which is why onCreate calls it
     * after super.onCreate.
     */
    public final void initData() {
        command = (Command) getIntent().getSerializableExtra("command");
        commandIndex = getIntent().getIntExtra("index", -1);
        if (command != null) {
            // Stripping "播放" undoes what onSubmitViewClicked adds, leaving the category; for
            // example "播放ABC" gives "ABC".
            String selectedText = command.getText().replace("播放", "");
            tvType.setText(selectedText);
            selectedParam = selectedText;
        }
    }

    @OnClick(R.id.rl_type)
    public void onSelTypeClicked() {
        Intent intent = new Intent(this, NewsSelActivity.class);
        // Passes the current category so the picker can show it; it is left out when none is
        // chosen yet.
        if (!TextUtils.isEmpty(selectedParam)) {
            intent.putExtra("param", selectedParam);
        }
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data replaces the category, whatever the request or result code; a missing
        // "param" extra sets it to null.
        if (data != null) {
            selectedParam = data.getStringExtra("param");
            tvType.setText(selectedParam);
        }
    }

    @OnClick(R.id.back_view)
    public void onBackViewClicked() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @OnClick(R.id.submit_view)
    public void onSubmitViewClicked() {
        String usrSay = "";
        // With no category chosen, usrSay stays empty, so the toast shows and the screen stays
        // open.
        if (!TextUtils.isEmpty(selectedParam)) {
            usrSay = "播放" + selectedParam;
        }
        if (TextUtils.isEmpty(usrSay)) {
            Toast.makeText(QuickNewsActivity.this, "请输入内容", Toast.LENGTH_LONG).show();
            return;
        } else {
            CommandAdapter commandAdapter = new CommandAdapter(new Command(usrSay, CommandType.OPERATION), QuickCategory.NEWS);
            // Removing and then inserting at the same index keeps the edited command in its
            // original place.
            if (commandIndex != -1) {
                GlobalInfo.getListOperate().remove(commandIndex);
                GlobalInfo.getListOperate().add(commandIndex, commandAdapter);
            } else {
                GlobalInfo.getListOperate().add(commandAdapter);
            }
        }
        finish();
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.quick_news_activity;
    }
}
