/*
 * Lets the user pick an audio item for a quick-scene operation and writes it to the shared
 * operation list in GlobalInfo. initData prefills the choice from an optional command and list
 * index in the launch intent. The row click opens AudioSelActivity, and onActivityResult copies
 * the returned param. Submit turns the choice into an OPERATION command in the AUDIO category,
 * which either replaces the entry at commandIndex or is appended.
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
import com.quavador.xtsmart.base.basemvp.BaseTitleActivity;
import com.quavador.xtsmart.base.bean.CommandAdapter;
import com.quavador.xtsmart.base.bean.QuickCategory;
import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.BasePresenter2;
import unnamed.GlobalInfo;

@Route(path = "/quick/activity/QuickAudioActivity")
public class QuickAudioActivity extends BaseTitleActivity {


    @BindView(2131363572)
    public RelativeLayout rlType;
    @BindView(2131364338)
    public TextView tvType;
    /**
     * Command being edited, or null when the screen was opened to add a new one.
     */
    public Command command;
    public String param;
    /**
     * Position of the edited command in GlobalInfo's operation list; -1, which is also the default
     * when the intent has no index, means append.
     */
    public int commandIndex = -1;

    /**
     * 设置布局Id
     *
     * @return 布局id
     */
    @Override
    public int getContentLayoutResId() {
        return 2131558476;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * tvType is written here, so it must already be bound when super.onCreate returns.
     */
    public final void initData() {
        command = (Command) getIntent().getSerializableExtra("command");
        commandIndex = getIntent().getIntExtra("index", -1);
        if (command != null) {
            String text = command.getText();
            // The prefix is stripped for display because onSubmitViewClicked adds it back: "播放X"
            // is shown as "X".
            text = text.replace("播放", "");
            tvType.setText(text);
            param = text;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are not checked, so any returned intent counts; one without a
        // param extra sets param to null, and a later submit then shows the empty-content toast.
        if (data != null){
           param = data.getStringExtra("param");
            tvType.setText(param);
        }
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @OnClick(2131363572)
    public void onSelTypeClicked(){
        Intent intent = new Intent(QuickAudioActivity.this, AudioSelActivity.class);
        if (!TextUtils.isEmpty(param)){
            intent.putExtra("param", param);
        }
        startActivityForResult(intent, 1);
    }

    @OnClick(2131361980)
    public void onBackViewClicked() {
        finish();
    }

    @OnClick(2131363018)
    public void onSubmitViewClicked() {
        String content = "";
        if (!TextUtils.isEmpty(param)) {
            content = "播放" + param;
        }

        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_LONG).show();
            return;
        }
        CommandAdapter commandAdapter = new CommandAdapter(new Command(content, CommandType.OPERATION), QuickCategory.AUDIO);
        // Removing and inserting at the same index replaces the entry in place: with index 2 in a
        // list of five, the list keeps five entries and the new command sits at position 2.
        if (commandIndex != -1) {
            GlobalInfo.getListOperate().remove(commandIndex);
            GlobalInfo.getListOperate().add(commandIndex, commandAdapter);
        } else {
            GlobalInfo.getListOperate().add(commandAdapter);

        }
        finish();
    }
}
