/*
 * Screen for adding a named room to the home given by homeId, which the companion injector fills
 * from the intent. save checks the typed name locally and then fetches the home's details to
 * reject a name that already exists. Only after that does it call addRoom. On success, it
 * publishes the full room-name list as a retained MQTT message to every device of that home, posts
 * EventRoomChange, and finishes.
 */
package com.quavador.xtsmart.room.add;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.mqtt.MqttManager;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.quavador.xtsmart.bean.RoomMessage;
import com.quavador.xtsmart.event.EventRoomChange;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.map.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;
import unnamed.BasePresenter2;
import unnamed.ClickGuard;
import unnamed.CommonUtils;
import unnamed.DeviceManager;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/room/add/RoomAddActivity")
public class RoomAddActivity extends BaseActivity {
    @BindView(R.id.et)
    public EditText et;
    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }

    @Override
    public int getContentLayoutResId() {
        return 2131558486;
    }
    @Autowired
    public long homeId;

    @OnClick(R.id.back_view)
    public void back() {
        finish();
    }

    /**
     * Shared by both nested callbacks in save. It is rebuilt from the fetched rooms and then
     * extended with the new room before publishing.
     */
    public List<RoomMessage> roomMessages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }




    @OnClick(com.tuya.ota.R.id.tv_right)
    public void save() {
        // Hides the keyboard before any toast or dialog appears.
        CommonUtils.hideKeyboard(et);
        String name = et.getText().toString();

        // Covers both null and zero-length input.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请填写房间名称", Toast.LENGTH_LONG).show();
            return;
        }

        // A non-empty name must also pass the ClickGuard format check.
        if (! ClickGuard.isValidName(name)) {
            showToast("名称不合法，只能包含汉字，英文字母，最多1个数字，数字在词尾，总长度在2到10个字符");
            return;
        }
        showLoadingDialog("");
        // addRoom runs only inside this success callback, so the duplicate check always sees the
        // home's current rooms.
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissLoadingDialog();
                AppLog.e("RoomAddActivity","getHomeDetail onError code : " + errorCode + " msg : " + errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(HomeBean bean) {
                // Clearing first prevents rooms from an earlier save attempt from piling up in the
                // list.
                roomMessages.clear();
                for(RoomBean roomBean : bean.getRooms()){
                    roomMessages.add(new RoomMessage(roomBean.getName()));

                }
                dismissLoadingDialog();
                AppLog.d("RoomAddActivity","getHomeDetail onSuccess ");
                // The comparison is exact and case-sensitive, so "Kitchen" and "kitchen" count as
                // different names.
                for (RoomBean room: bean.getRooms()){
                    if(room.getName().equals(name)){
                        showToast("该家庭中已经存在相同名字的房间，房间名称不能相同");
                        return;
                    }
                }
                // The dialog is shown again because it was dismissed above.
                showLoadingDialog("");
                TuyaHomeSdk.newHomeInstance(homeId).addRoom(name, new ITuyaRoomResultCallback(){
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        dismissLoadingDialog();
                        AppLog.e("RoomAddActivity","addRoom onError errorCode : " + errorCode + " errorMsg : " + errorMsg);
                        showNetworkErrorDialog();
                    }

                    @Override
                    public void onSuccess(RoomBean roomBean) {
                        // Example: a home with rooms A and B gets room C. The list [A, B, C] is
                        // serialized to JSON and sent to "<deviceName>/state/roomList" for each
                        // device listed under homeId as a string. Because the message is retained,
                        // the broker delivers it to later subscribers too.
                        roomMessages.add(new RoomMessage(roomBean.getName()));
                        for(DeviceBean deviceBean : DeviceManager.getInstance().getDeviceList(""+homeId)){
                            MqttManager.getInstance().publishRetainMessage(deviceBean.getDeviceName()+"/state/roomList",new Gson().toJson(roomMessages));

                        }

                        dismissLoadingDialog();
                        finish();
                        // Notifies EventBus subscribers of the room change. This is posted only on
                        // the success path.
                        EventBus.getDefault().post(new EventRoomChange());
                    }
                });
            }
        });

    }

}
