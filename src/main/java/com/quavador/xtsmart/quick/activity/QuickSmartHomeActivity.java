/*
 * Edits or adds one smart-home step of a quick instruction, listing the current home's devices and
 * rooms as a guide to what can be named. onCreate fills the text box from a serialized Command
 * extra and keeps the "index" extra. It also builds the device list once from HomeManager's
 * current home. Submit trims the text and refuses it when empty, then wraps it as an OPERATION
 * command under the SMARTHOME category. It replaces the entry at the index or appends it to
 * GlobalInfo.getListOperate(), then hides the keyboard and closes.
 */
package com.quavador.xtsmart.quick.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavador.dca.entity.device.Command;
import com.quavador.dca.entity.device.CommandType;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.adapter.QuickSHAdapter;
import com.quavador.xtsmart.base.basemvp.BaseTitleActivity;
import com.quavador.xtsmart.base.bean.CommandAdapter;
import com.quavador.xtsmart.base.bean.QuickCategory;
import com.quavador.xtsmart.bean.QuickShaAdapterBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasePresenter2;
import unnamed.CommonUtils;
import unnamed.GlobalInfo;
import unnamed.HomeManager;

/**
 * A sentence that controls the home's devices, with those devices and their rooms listed as a
 * guide. On submit it is written into GlobalInfo's operation list, at the edited "index" or at the
 * end.
 */
@Route(path = "/quick/activity/QuickSmartHomeActivity")
public class QuickSmartHomeActivity extends BaseTitleActivity {
    public EditText etSmartHome;
    public QuickSHAdapter adapter;
    /**
     * -1 means append a new step; otherwise this is the position of the step being edited.
     */
    public int commandIndex = -1;

    @Override
    public int getContentLayoutResId() {
        return R.layout.quick_smart_home_activity;
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etSmartHome = findViewById(R.id.et_smart_home);
        Command command = (Command) getIntent().getSerializableExtra("command");
        commandIndex = getIntent().getIntExtra("index", -1);
        if (command != null) {
            etSmartHome.setText(command.getText());
        }
        RecyclerView recyclerView = findViewById(R.id.rv_smart_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuickSHAdapter();
        recyclerView.setAdapter(adapter);
        // The list is a snapshot taken when the page opens; later changes to the home are not
        // shown until the page is opened again.
        adapter.setData(homeDevices(HomeManager.getInstance().getCurrentHomeDetail()));
        findViewById(R.id.back_view).setOnClickListener(v -> {
            CommonUtils.hideKeyboard(etSmartHome);
            finish();
        });
        findViewById(R.id.submit_view).setOnClickListener(v -> onSubmitViewClicked());
    }

    /**
     * The devices of each room with the room's name, then those in no room.
     */
    private static List<QuickShaAdapterBean> homeDevices(HomeBean home) {
        List<QuickShaAdapterBean> items = new ArrayList<>();
        // With no current home the guide is simply empty.
        if (home == null) {
            return items;
        }
        // Ids of devices already added under a room; they are skipped in the home-wide list below,
        // so each device appears once. Example: a room Living holding lamp L1, and a home list of
        // L1 and plug P2, give [L1 with Living, P2 with no room].
        List<String> placed = new ArrayList<>();
        // getRooms() is iterated without a check, so a home must return a list here, even an empty
        // one.
        for (RoomBean room : home.getRooms()) {
            if (room.getDeviceList() != null) {
                for (DeviceBean device : room.getDeviceList()) {
                    items.add(new QuickShaAdapterBean(device, room.getName()));
                    placed.add(device.getDevId());
                }
            }
        }
        if (home.getDeviceList() != null) {
            for (DeviceBean device : home.getDeviceList()) {
                if (!placed.contains(device.getDevId())) {
                    items.add(new QuickShaAdapterBean(device, null));
                }
            }
        }
        return items;
    }

    public void onSubmitViewClicked() {
        String text = etSmartHome.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_LONG).show();
            return;
        }
        CommandAdapter commandAdapter = new CommandAdapter(new Command(text, CommandType.OPERATION), QuickCategory.SMARTHOME);
        if (commandIndex != -1) {
            // Replaces in place: index 2 in [A, B, C] gives [A, B, new]. The index must lie within
            // the list.
            GlobalInfo.getListOperate().remove(commandIndex);
            GlobalInfo.getListOperate().add(commandIndex, commandAdapter);
        } else {
            GlobalInfo.getListOperate().add(commandAdapter);
        }
        CommonUtils.hideKeyboard(etSmartHome);
        finish();
    }
}
