/*
 * Shows one home's name and a row for each of its rooms. onCreate reads the home id from the
 * intent, finds the two views and then calls loadHome. loadHome shows a loading dialog and asks
 * the home SDK for the home's detail. On success it writes the name and rebuilds the room rows; on
 * error it logs, closes the dialog and shows the error message.
 */
package com.quavador.xtsmart.family.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import unnamed.AppLog;
import unnamed.BasePresenter2;

/**
 * A home of the home list (the "homeId" extra): its name and its rooms.
 */
@Route(path = "/family/add/FamilyDetailActivity")
public class FamilyDetailActivity extends BaseActivity<BasePresenter2> {
    public long homeId;
    public TextView nameTv;
    public LinearLayout roomsLayout;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_family_detail;
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "homeId" extra gives 0, and that value is still sent to the SDK as the home to
        // load.
        homeId = getIntent().getLongExtra("homeId", 0);
        nameTv = findViewById(R.id.family_detail_name);
        roomsLayout = findViewById(R.id.family_detail_rooms);
        findViewById(R.id.back).setOnClickListener(view -> finish());
        // Runs after the views are found, since both callbacks write into nameTv and roomsLayout.
        loadHome();
    }

    public final void loadHome() {
        showLoadingDialog("");
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                dismissLoadingDialog();
                nameTv.setText(bean.getName());
                // Clears earlier rows, so calling loadHome again does not list the rooms twice.
                roomsLayout.removeAllViews();
                for (RoomBean room : bean.getRooms()) {
                    // The room row layout's root must be a TextView for this cast. Inflating with
                    // attachToRoot false and adding the row afterwards gives it the container's
                    // layout params.
                    TextView row = (TextView) LayoutInflater.from(FamilyDetailActivity.this)
                            .inflate(R.layout.item_family_detail_room, roomsLayout, false);
                    row.setText(room.getName());
                    roomsLayout.addView(row);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                AppLog.e("FamilyDetailActivity", "getHomeDetail onError code : " + errorCode + " msg : " + errorMsg);
                dismissLoadingDialog();
                showToast(errorMsg);
            }
        });
    }
}
