/*
 * Shows a fixed list of weather questions and turns the one the user taps into a weather operation
 * command in the shared operation list from GlobalInfo, then closes. onCreate runs initData before
 * initView because initView passes the selected text read from the intent to the adapter. The
 * intent's "index" extra decides whether the pick replaces an existing list entry or is appended.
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

@Route(path = "/quick/activity/WeatherSelActivity")
public class WeatherSelActivity extends BaseTitleActivity {


    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public Command command;
    /**
     * Created in initView; its listener is the only path into addWeatherCommand.
     */
    public QuickSelAdapter adapter;

    /**
     * The nine fixed phrases shown as rows. The chosen phrase itself becomes the command text.
     */
    public String[] questions = {"今天天气怎么样", "今天的空气质量", "明天的天气怎么样",
            "今天多少度", "明天会下雨吗", "明天多少度", "明天会起风吗",
            "明天的日出和日落时间", "未来几天天气情况"};

    /**
     * 正在操作的操作项
     */
    public int operateIndex = -1;
    /**
     * Stays null when no "command" extra was passed, so no row is marked as selected.
     */
    public String selectedText;

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @Override
    public int getContentLayoutResId() {
        return 2131558502;
    }

    /**
     * Called with the tapped phrase. It wraps the phrase in an OPERATION command tagged with the
     * WEATHER category.
     */
    private void addWeatherCommand(String text) {
        CommandAdapter commandAdapter = new CommandAdapter(new Command(text, CommandType.OPERATION), QuickCategory.WEATHER);
        // Editing an existing entry removes it and inserts the new one at the same position, so
        // list order and size are kept. For example, with index 2 in a four-item list, the size
        // stays 4. Without an index, the entry is appended.
        if (operateIndex != -1) {
            GlobalInfo.getListOperate().remove(operateIndex);
            GlobalInfo.getListOperate().add(operateIndex, commandAdapter);
        } else {
            GlobalInfo.getListOperate().add(commandAdapter);
        }
        // Closes right after saving, so the caller sees the updated shared list when it resumes.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    public final void initData() {
        command = (Command) getIntent().getSerializableExtra("command");
        // A default of -1 means a new entry and leads to the append branch in addWeatherCommand.
        operateIndex = getIntent().getIntExtra("index", -1);
        if (command != null) {
            selectedText = command.getText();
        }
    }

    public final void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuickSelAdapter(questions);
        recyclerView.setAdapter(adapter);
        adapter.setSelectedItem(selectedText);
        adapter.setListener(this::addWeatherCommand);

    }

    @OnClick(R.id.back_view)
    public void onBackViewClicked() {
        finish();
    }
}
