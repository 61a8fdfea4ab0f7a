/*
 * Lets the user pick one of five play durations for a combined command and stores the result in
 * the operation list kept by GlobalInfo. initData reads an existing Command and its list position
 * from the intent, and initView shows the labels with the command's current duration marked. A tap
 * builds a new command and either replaces the entry at that position or appends it, then closes
 * the screen.
 */
package com.quavador.xtsmart.quick.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.dca.entity.device.Command;
import com.quavador.dca.entity.device.CommandType;
import com.quavador.xtsmart.adapter.QuickSelAdapter;
import com.quavador.xtsmart.base.basemvp.BaseTitleActivity;
import com.quavador.xtsmart.base.bean.CommandAdapter;
import com.quavador.xtsmart.base.bean.QuickCategory;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tuya.smart.scene.ext.R;

import unnamed.BasePresenter2;
import unnamed.GlobalInfo;

@Route(path = "/quick/activity/PlaySettingActivity")
public class PlaySettingActivity extends BaseTitleActivity {
    /**
     * -1 marks a new entry; it is the default when the "index" extra is absent, and saveCommand
     * then appends instead of replacing.
     */
    public int index = -1;
    public Command command;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public QuickSelAdapter adapter;

    public String[] durations = {"3分钟","5分钟","10分钟","15分钟","半小时"};

    /**
     * Stays null when no command is passed, so no label is marked.
     */
    public String selected;

    @Override
    public int getContentLayoutResId() {
        return 2131558473;
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData must run first, because initView hands selected to the adapter.
        initData();

        initView();
    }

    public final void initData(){
        command = (Command) getIntent().getSerializableExtra("command");
        index = getIntent().getIntExtra("index",-1);
        if (command != null){
            // replace strips every occurrence of the fixed prefix, so a command that saveCommand
            // built from a duration label yields that same label and the list marks it.
            selected = command.getText().replace("组合指令设置播放","");
        }

    }

    @OnClick({R.id.iv_icon})
    public void onBackViewClicked() {
        finish();
    }


    public final void initView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new QuickSelAdapter(durations);
        recyclerView.setAdapter(adapter);
        adapter.setSelectedItem(selected);
        //选择item 监听
        adapter.setListener(param -> saveCommand(param));
    }

    private void saveCommand(String param) {
        // The same prefix that initData strips, so the text round-trips: label L is saved as
        // prefix+L and read back as L.
        String text = "组合指令设置播放"+param;
        Command playCommand = new Command(text, CommandType.OPERATION);
        CommandAdapter adapter = new CommandAdapter(playCommand, QuickCategory.PLAYSETTING);
        // Removing and then inserting at the same index swaps the entry in place; with three
        // entries and index 1, only the second entry changes and the others keep their positions.
        if (index != -1) {
            GlobalInfo.getListOperate().remove(index);
            GlobalInfo.getListOperate().add(index,adapter);
        } else {
            GlobalInfo.getListOperate().add(adapter);
        }
        // Unlike the pickers, no result is set; the change exists only in the shared list.
        finish();
    }
}
