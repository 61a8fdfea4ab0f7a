/*
 * Screen for creating a home: it shows a name field, a list of preset rooms with checkboxes and an
 * add-room row, all rendered by FamilyAddAdapter over the rooms list. Tapping the add row opens
 * RoomAddActivity for a result, and the returned name is appended to rooms unless a room with that
 * name is already listed. Saving reads the typed name from the adapter, validates it, collects the
 * names of the selected rooms and passes both to the presenter's createHome. The activity and
 * adapter hold the same list object, so checkbox changes made in the adapter are visible to save.
 */
package com.quavador.xtsmart.family.add;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.xtsmart.R;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.quavador.xtsmart.bean.FamilyAddBean;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;
import unnamed.ClickGuard;
import unnamed.FamilyAddPresenter;
import unnamed.HomeView4;
import unnamed.LoadingView2;

/**
 * 用于添加Home Activity
 */
@Route(path = "/family/add/FamilyAddActivity")
public class FamilyAddActivity extends BaseActivity<HomeView4> implements LoadingView2 {

    public String TAG3 = "FamilyAddActivity";

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Shared with the adapter as the same object; onCreate seeds it with six preset rooms, each
     * preselected.
     */
    public ArrayList<FamilyAddBean> rooms = new ArrayList<>();
    public FamilyAddAdapter adapter;

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    public int getContentLayoutResId() {
        return 2131558448;
    }

    @Override
    public HomeView4 initPresenter() {
        return new FamilyAddPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked, not requestCode or resultCode; RoomAddActivity
        // puts the entered room name under the "name" extra.
        if (data != null) {
            String name = data.getStringExtra("name");
            AppLog.e(TAG3, "onActivityResult name is : " + name);
            // Duplicate check is an exact string match against every listed room, e.g. returning
            // 主卧 right after onCreate shows the toast instead of adding a second row.
            boolean flag = true;
            for (FamilyAddBean bean : rooms) {
                if (bean.getRoom().equals(name)) {
                    flag = false;//发现有一样的，不能添加
                    break;
                }
            }
            if (flag) {
                // New rooms start selected, so they go to createHome unless the user unchecks
                // them.
                FamilyAddBean bean = new FamilyAddBean(name, true);
                rooms.add(bean);
                adapter.refresh(rooms);
            } else {
                showToast("已经存在相同的房间，房间名称不能重复");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FamilyAddBean bean;
        // The adapter shows these presets between the name row at position 0 and the add row at
        // the end.
        bean = new FamilyAddBean("客厅", true);
        rooms.add(bean);
        bean = new FamilyAddBean("主卧", true);
        rooms.add(bean);
        bean = new FamilyAddBean("次卧", true);
        rooms.add(bean);
        bean = new FamilyAddBean("餐厅", true);
        rooms.add(bean);
        bean = new FamilyAddBean("厨房", true);
        rooms.add(bean);
        bean = new FamilyAddBean("书房", true);
        rooms.add(bean);
        adapter = new FamilyAddAdapter(rooms);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new FamilyAddAdapter.ClickListener() {
            @Override
            public void onClickAdd() {
                Intent intent = new Intent(FamilyAddActivity.this, RoomAddActivity.class);
                // The chosen name comes back in onActivityResult, which appends it to rooms.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onClick(HomeBean bean) {

            }
        });
    }

    @OnClick(R.id.tv_right)
    public void save() {
        // Read from the adapter's TextWatcher state rather than the EditText itself; it stays
        // empty until the user types.
        String name = adapter.getName();
        AppLog.d(TAG3, "name is : " + name);
        // An invalid name stops here with a long toast, and no home is created.
        if (!ClickGuard.isValidHomeName(name)) {
            Toast.makeText(this, "长度必须在20个字以内,不支持特殊字符", Toast.LENGTH_LONG).show();
            return;
        }
        // Same list object as the rooms field, so it reflects checkbox changes and rooms appended
        // in onActivityResult.
        List<FamilyAddBean> rooms = adapter.getRooms();
        List<String> list = new ArrayList<>();
        for (FamilyAddBean bean : rooms) {
            if (bean.isSelected()) {
                list.add(bean.getRoom());
            }
        }
        presenter.createHome(name, list);
    }
}
