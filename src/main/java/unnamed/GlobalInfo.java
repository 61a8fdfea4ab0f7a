/*
 * Process-wide static store for the signed-in user, the current device and device list, room,
 * scene, batch type strings, theme color and upgrade data, read and written through static getters
 * and setters. Most setters only assign. setCurrentDeviceId also pushes the id into DcaSdk, opens
 * MQTT subscriptions and asks for the device state. clearAllDeviceInfo resets the device fields,
 * the SDK device app id and the theme color together.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.entity.user.UpgradeDataBean;
import com.quavador.dca.entity.user.UserInfo;
import com.quavador.dca.mqtt.MqttManager;
import com.quavador.xtsmart.base.R;
import com.quavador.xtsmart.base.bean.CommandAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.util.ArrayList;
import java.util.List;

public class GlobalInfo {
    public static String typeSonic;
    public static String typeCustom;
    public static String typeChild;
    public static String typeRecommend;
    /**
     * deviceType starts as an empty string, while the other type strings start as null.
     */
    public static String deviceType = "";
    public static SceneBean sceneBean;
    public static String currentUserId;
    public static UserInfo currentUserInfo;
    public static String currentDeviceId;
    public static DeviceBean currentDeviceBean;
    public static String batchListType;
    public static String defaultValue = "s6Bhd";
    /**
     * devices starts as an empty list but is null after clearAllDeviceInfo until setDevices runs
     * again, so code reading getDevices must handle null.
     */
    public static List<DeviceBean> devices = new ArrayList<>();
    /**
     * The theme color starts at the default constant and returns to it in clearAllDeviceInfo.
     */
    public static String themeColor = ApiConstants.DEFAULT_THEME_COLOR;

    static {
        // The options are built but not stored.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.img_load2)
                .error(R.drawable.img_load2)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * -1 until setRoomId assigns a value; each change is logged.
     */
    public static long roomId = -1;
    public static List<CommandAdapter> listOperate = new ArrayList<>();
    public static List<String> listClaim = new ArrayList<>();
    public static UpgradeDataBean upgradeDataBean;
    public static BluetoothDevice networkConfigInfo;

    /**
     * Fixed color string, not affected by themeColor or setThemeColor.
     */
    public static String getPrimaryColor(){
        return "#4285F3";
    }
    public static String getThemeColor() {
        return themeColor;
    }

    /**
     * type only reaches the log line; the stored color is the same whatever type is passed.
     */
    public static void setThemeColor(String color, int type) {
        AppLog.d("GlobalInfo", "setThemeColor : " + color+" ,type = "+type);
        themeColor = color;
    }

    /**
     * Also blanks the SDK device app id and restores the default theme color, passing a type value
     * that is used only for logging.
     */
    public static void clearAllDeviceInfo() {
        AppLog.i("GlobalInfo","clearAllDeviceInfo");
        currentDeviceId = null;
        currentDeviceBean = null;
        devices = null;
        DcaSdk.setDeviceAppId(null, null);
        setThemeColor(ApiConstants.DEFAULT_THEME_COLOR,12);
    }

    public static UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public static void setCurrentUserInfo(UserInfo currentUserInfo) {
        GlobalInfo.currentUserInfo = currentUserInfo;
    }

    public static String getTypeRecommend() {
        return typeRecommend;
    }

    public static void setTypeRecommend(String typeRecommend) {
        GlobalInfo.typeRecommend = typeRecommend;
    }

    public static String getDeviceType() {
        return deviceType;
    }

    public static void setDeviceType(String mProductId) {
        deviceType = mProductId;
    }

    public static void setSceneBean(SceneBean mSceneBean) {
        sceneBean = mSceneBean;
    }

    public static SceneBean getSceneBean() {
        return sceneBean;
    }

    public static void setCurrentDeviceId(String currentDeviceId) {
        GlobalInfo.currentDeviceId = currentDeviceId;
        DcaSdk.setCurrentDeviceId(GlobalInfo.currentDeviceId);
        AppLog.i("GlobalInfo", "mqtt connectAndSubscribe :app_" + GlobalInfo.currentDeviceId);
        // Topics are built by string concatenation: app_ plus the device id, then app_, user id, _
        // and device id. setCurrentUserId must run first, or the second topic contains the text
        // null in place of the user id.
        MqttManager.getInstance().connectAndSubscribe("app_" + GlobalInfo.currentDeviceId);
        MqttManager.getInstance().subscribeEndToEndTopic("app_"+currentUserId+"_"+GlobalInfo.currentDeviceId);
        DcaSdk.getDeviceManager().getDeviceState(new Callback2() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }
        });
    }

    public static void setCurrentDeviceBean(DeviceBean deviceBean) {
        GlobalInfo.currentDeviceBean = deviceBean;
    }

    public static DeviceBean getCurrentDeviceBean() {
        return currentDeviceBean;
    }

    public static String getCurrentDeviceId() {
        return currentDeviceId;
    }

    public static void setDevices(List<DeviceBean> deviceBeans) {
        devices = deviceBeans;
    }

    public static List<DeviceBean> getDevices() {
        return devices;
    }

    /**
     * setCurrentDeviceId reads this field when it builds its end-to-end MQTT topic.
     */
    public static void setCurrentUserId(String userId) {
        AppLog.i("GlobalInfo", "setCurrentUserId : " + userId);
        currentUserId = userId;
    }

    public static void setTypeSonic(String sonic) {
        typeSonic = sonic;
    }

    public static String getTypeSonic() {
        return typeSonic;
    }

    public static void setTypeCustom(String quavaDor) {
        typeCustom = quavaDor;
    }

    public static String getTypeCustom() {
        return typeCustom;
    }

    public static void setTypeChild(String string) {
        typeChild = string;
    }

    public static String getTypeChild() {
        return typeChild;
    }

    public static void setBatchListType(String parentId) {
        batchListType = parentId;
    }

    public static String getBatchListType() {
        return batchListType;
    }

    public static long getRoomId() {
        return roomId;
    }

    public static void setRoomId(long roomId) {
        AppLog.i("GlobalInfo", "setRoomId : " + roomId);
        GlobalInfo.roomId = roomId;
    }

    public static List<CommandAdapter> getListOperate() {
        return listOperate;
    }

    public static void setListOperate(List<CommandAdapter> listOperate) {
        GlobalInfo.listOperate = listOperate;
    }

    public static List<String> getListClaim() {
        return listClaim;
    }

    public static void setListClaim(List<String> listClaim) {
        GlobalInfo.listClaim = listClaim;
    }

    public static UpgradeDataBean getUpgradeDataBean() {
        return upgradeDataBean;
    }

    public static void setUpgradeDataBean(UpgradeDataBean upgradeDataBean) {
        GlobalInfo.upgradeDataBean = upgradeDataBean;
    }

    public static BluetoothDevice getNetworkConfigInfo() {
        return networkConfigInfo;
    }

    public static void setNetworkConfigInfo(BluetoothDevice networkConfigInfo) {
        GlobalInfo.networkConfigInfo = networkConfigInfo;
    }
}
