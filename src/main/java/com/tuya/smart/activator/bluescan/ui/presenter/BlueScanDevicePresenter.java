/*
 * Runs a screen that scans for Bluetooth devices and pairs them. Scan callbacks add each found
 * device to the view as a row. The presenter then activates rows one batch at a time through an
 * active manager, built from the view's Wi-Fi name, password and token. A batch is a single device
 * or, for mesh sub-devices, every pending row of that mesh type. The batch is kept in
 * mCurrentActivatingDataList so that error, limit, success and finish callbacks can map results
 * back to row positions and then advance through goNextDeviceActivate, so "add all" runs as a
 * chain of callbacks rather than a loop. Devices that need Wi-Fi divert to an input screen,
 * startActivateContinue resumes afterwards, and leaving the screen stops both scan and activation
 * before navigating.
 */
package com.tuya.smart.activator.bluescan.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.activator.bluescan.api.OnScanCallback;
import com.tuya.smart.activator.bluescan.api.TyBlueScanDeviceManager;
import com.tuya.smart.activator.bluescan.api.TyDeviceBlueActiveTypeEnum;
import com.tuya.smart.activator.bluescan.api.bean.TyDeviceStateEnum;
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;
import com.tuya.smart.activator.bluescan.ui.R;
import com.tuya.smart.activator.bluescan.ui.activity.BindDeviceSuccessActivity;
import com.tuya.smart.activator.bluescan.ui.activity.InputWifiActivity;
import com.tuya.smart.activator.bluescan.ui.viewcallback.IBlueScanDeviceView;
import com.tuya.smart.activator.core.api.ITyActiveManager;
import com.tuya.smart.activator.core.api.TyDeviceActivator;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder;
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode;
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum;
import com.tuya.smart.activator.core.api.listener.ITyMeshDeviceActiveListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.bean.SigMeshSearchDeviceBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.deviceconfig.analysis.ConfigBusinessLogUpdate;
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;
import com.tuya.smart.deviceconfig.base.presenter.BindDeviceManager;
import com.tuya.smart.deviceconfig.constant.ConfigConstant;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ActivityNavigator;

/**
 * Serves as both the mesh activation listener and the scan callback, passing itself to the active
 * manager and to the scan manager, so every result for this screen arrives here.
 */
public class BlueScanDevicePresenter implements ITyMeshDeviceActiveListener, OnScanCallback {

    private Context mContext;
    private IBlueScanDeviceView mView;
    private String wifiError;
    private String connectError;
    /**
     * Holds the batch most recently handed to the active manager; callbacks match results against
     * it by id, MAC or uuid, depending on mode. realStartActivate replaces it as a whole and
     * nothing clears it, so after a batch ends it still holds the old rows.
     */
    private List<TyDiscoverDeviceData> mCurrentActivatingDataList;
    /**
     * True while an "add all" run is underway; startAllDeviceActivate sets it and
     * findFirstActivatableDevice clears it once no activatable row remains. It decides the
     * starting state of newly found devices and how retryable BLE_WIFI errors spread.
     */
    private boolean isAllActivate;
    /**
     * Set when a SIGMESH_SUB batch starts and cleared in onFinish; while it is true, deviceFound
     * drops newly found SIGMESH_SUB devices so that the running batch keeps its list.
     */
    private boolean isSigmeshSubDevicesActivatingNow = false;
    /**
     * Limits the Wi-Fi prompt for multi-device lists and deviceFound to one showing;
     * resetInputWifi clears it. A single-device check in hasWifiInfo ignores it and prompts each
     * time.
     */
    private boolean isShowedWifiInput = false;
    private ITyActiveManager mITyActiveManager;
    /**
     * A device waiting for Wi-Fi input; startActivateContinue activates just this device when it
     * is set, and restarts the whole run when it is null.
     */
    private TyDiscoverDeviceData needWifiDevice;
    private TyDeviceActiveModeEnum currentActivateMode;
    public static final int REQUESTCODE_WIFI_PWD = 388;
    /**
     * Numeric type code reported as bt_type in the tracking maps. getActiveMode sets it, so it
     * reflects the most recent batch rather than necessarily the device whose event is being
     * logged.
     */
    private int currentFillingDataType = 0;
    /**
     * Activation timeout passed to the builder, in milliseconds: 120000 ms is two minutes.
     */
    private static final int ACTIVATE_DEVICE_TIME_OUT = 120000;
    private static final String TAG = "BlueScanDevicePresenter";

    public BlueScanDevicePresenter(Context mContext, IBlueScanDeviceView mView) {
        this.mContext = mContext;
        this.mView = mView;
        mCurrentActivatingDataList = new ArrayList<>();
        // Both error texts are resolved once here; wifiError marks retryable BLE_WIFI failures,
        // and connectError is used for every other failure.
        wifiError = mContext.getString(R.string.ty_activator_add_device_failure_code_3);
        connectError = mContext.getString(R.string.ty_activator_add_device_failure);
    }


    /**
     * Walks the view's rows in order and returns the first activatable one. When none is left it
     * ends any "add all" run by clearing isAllActivate. It never sets the flag, so a chain started
     * from one device does not become an add-all run.
     */
    private TyDiscoverDeviceData findFirstActivatableDevice() {
        TyDiscoverDeviceData firstActivatableDeviceData = null;
        List<TyDiscoverDeviceData> allData = mView.getAllData();
        for (TyDiscoverDeviceData tyDiscoverDeviceData : allData) {
            if (tyDiscoverDeviceData.isActivatable()) {
                firstActivatableDeviceData = tyDiscoverDeviceData;
                break;
            }
        }
        if (firstActivatableDeviceData == null) {
            isAllActivate = false;
        }
        return firstActivatableDeviceData;
    }

    /**
     * Returns the first row that is in the process state with nonzero progress, or null. A row
     * marked processing but still at 0.0 counts only as queued, so it does not block a new batch
     * or leaving the screen.
     */
    private TyDiscoverDeviceData isHasActiviatingDevice() {
        TyDiscoverDeviceData tyDiscoverDeviceData = null;
        List<TyDiscoverDeviceData> allData = mView.getAllData();
        for (TyDiscoverDeviceData discoverDeviceData : allData) {
            if (TyDeviceStateEnum.DEVICE_PROCESS_STATE.equals(discoverDeviceData.getDeviceState()) &&
                    discoverDeviceData.getProcess() != 0.0f) {
                tyDiscoverDeviceData = discoverDeviceData;
                break;
            }
        }
        //找到第一个为激活设备
        return tyDiscoverDeviceData;
    }

    /**
     * Returns false and opens the Wi-Fi input screen when a device needs Wi-Fi and no Wi-Fi name
     * is set. A one-device list always prompts and remembers that device in needWifiDevice. A
     * longer list prompts only once per run: after that it passes even without Wi-Fi.
     */
    private boolean hasWifiInfo(List<TyDiscoverDeviceData> deviceList) {
        if (deviceList.size() == 1 && deviceList.get(0).isNeedWifiDevice() && TextUtils.isEmpty(mView.getWifiName())) {
            needWifiDevice = deviceList.get(0);
            InputWifiActivity.actionStart(mContext,checkSupport5G(needWifiDevice), REQUESTCODE_WIFI_PWD);
            return false;
        }
        if (isShowedWifiInput) {
            return true;
        }
        // For a longer list the first device needing Wi-Fi triggers the prompt, but needWifiDevice
        // is not set here, so startActivateContinue later restarts the whole run rather than one
        // device.
        for (TyDiscoverDeviceData device : deviceList) {
            if (device.isNeedWifiDevice() && TextUtils.isEmpty(mView.getWifiName())) {
                isShowedWifiInput = true;
                InputWifiActivity.actionStart(mContext, checkSupport5G(device), REQUESTCODE_WIFI_PWD);
                return false;
            }
        }
        return true;
    }

    /**
     * Maps the scan type to the activator mode and records both the mode and the tracking code.
     * For example, BLE_WIFI gives mode BLE_WIFI and bt_type 2, and MESH_GW gives bt_type 4. Any
     * other type throws IllegalStateException, which aborts realStartActivate before startActive
     * runs.
     */
    private TyDeviceActiveModeEnum getActiveMode(TyDeviceBlueActiveTypeEnum device) {
        switch (device) {
            case SIGMESH_SUB:
                currentActivateMode = TyDeviceActiveModeEnum.SIGMESH_SUB;
                currentFillingDataType = 3;
                break;
            case SINGLE_BLE:
                currentActivateMode = TyDeviceActiveModeEnum.SINGLE_BLE;
                currentFillingDataType = 1;
                break;
            case BLE_WIFI:
                currentActivateMode = TyDeviceActiveModeEnum.BLE_WIFI;
                currentFillingDataType = 2;
                break;
            case MESH_SUB:
                currentActivateMode = TyDeviceActiveModeEnum.MESH_SUB;
                currentFillingDataType = 5;
                break;
            case MESH_GW:
                currentActivateMode = TyDeviceActiveModeEnum.MESH_GW;
                currentFillingDataType = 4;
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + device.getType());
        }
        return currentActivateMode;
    }

    /**
     * Starts "add all". It clears any pending Wi-Fi device and checks Wi-Fi across all rows. It
     * then starts the first batch if any row is in the add, retry or process state; later batches
     * follow from callbacks. If every row is complete or failed, only a toast says so.
     */
    public void startAllDeviceActivate() {
        needWifiDevice = null;
        isAllActivate = true;
        List<TyDiscoverDeviceData> allData = mView.getAllData();
        if (!hasWifiInfo(allData)) {
            return;
        }
        for (TyDiscoverDeviceData tyDiscoverDeviceData : allData) {
            if (tyDiscoverDeviceData.getDeviceState().equals(TyDeviceStateEnum.DEVICE_ADD_STATE) ||
                    tyDiscoverDeviceData.getDeviceState().equals(TyDeviceStateEnum.DEVICE_RETRY_STATE) ||
                    tyDiscoverDeviceData.getDeviceState().equals(TyDeviceStateEnum.DEVICE_PROCESS_STATE)) {
                mView.startAllDeviceActivate();
                // The toast warns that a batch is already moving. goNextDeviceActivate still runs,
                // and startActivate then sends the new list to processDeviceStatus instead of
                // starting it.
                if (isHasActiviatingDevice() != null) {
                    ToastUtil.showToast(mContext, R.string.ty_activator_has_clicked_add_all);
                }
                goNextDeviceActivate();
                return;
            }
        }
        ToastUtil.showToast(mContext, mContext.getString(R.string.ty_activator_add_all_finish));
    }

    /**
     * Cancels one row. A row outside the current batch is only cancelled in the view. Inside the
     * batch, two or more processing rows (a mesh group) need a confirm dialog, because stopping
     * the manager stops them all. Otherwise the manager is stopped, the row is cancelled and the
     * chain advances.
     */
    public void cancelCurrentDeviceActivate(TyDiscoverDeviceData tyDiscoverDeviceData) {
        if (tyDiscoverDeviceData == null) {
            return;
        }
        int position = tyDiscoverDeviceData.getPositionInList();
        // Rejects positions that do not index the view's current list, so stale rows cannot cancel
        // another row.
        if (position >= mView.getAllData().size() || position < 0) {
            return;
        }
        boolean isContained = false;
        for (TyDiscoverDeviceData data : mCurrentActivatingDataList) {
            if (data.getPositionInList() == tyDiscoverDeviceData.getPositionInList()) {
                isContained = true;
                break;
            }
        }
        if (!isContained) {
            mView.activateCancel(position);
            return;
        }
        // Counts the rows still processing. For example, a mesh batch of four with three
        // processing gives 3, and the dialog names one other row and reports 2 remaining.
        int processingCount = 0;
        for (TyDiscoverDeviceData data : mCurrentActivatingDataList) {
            if (data.getDeviceState() == TyDeviceStateEnum.DEVICE_PROCESS_STATE) {
                processingCount++;
            }
        }
        if (processingCount > 1) {
            String activatingDeviceName = "";
            // The peer named in the dialog is the first batch row, unless that row is the one
            // being cancelled, in which case it is the second. Rows are matched by name here, and
            // processingCount above 1 means the list has at least two entries.
            if (mCurrentActivatingDataList.get(0).getDeviceName().equals(tyDiscoverDeviceData.getDeviceName())) {
                activatingDeviceName = mCurrentActivatingDataList.get(1).getDeviceName();
            } else {
                activatingDeviceName = mCurrentActivatingDataList.get(0).getDeviceName();
            }
            showMeshGrounpCancelDialog(tyDiscoverDeviceData.getDeviceName(), activatingDeviceName, processingCount - 1);
        } else {
            stopActivate();
            mView.activateCancel(position);
            goNextDeviceActivate();
        }
    }

    /**
     * Takes its title from the cancelled device. The body uses the multi-device text with the
     * count when deviceCount is 2 or more, and the one-device text otherwise. Confirm stops the
     * manager, cancels every batch row not yet complete or failed, then advances. Cancel leaves
     * everything running.
     */
    private void showMeshGrounpCancelDialog(String currentDevice, String activatingDeviceName, int deviceCount) {
        String title = String.format(mContext.getString(R.string.ty_activator_activate_stop_dialog_title), (currentDevice));
        String content = deviceCount >= 2 ? String.format(mContext.getString(R.string.ty_activator_activate_stop_dialog_content_muti_device),
                (activatingDeviceName), deviceCount)
                : String.format(mContext.getString(R.string.ty_activator_activate_stop_dialog_content_one_device),
                (activatingDeviceName));
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, title, content, new FamilyDialogUtils.ConfirmAndCancelListener() {
            @Override
            public void onConfirmClick() {
                stopActivate();
                int position = -1;
                for (TyDiscoverDeviceData data : mCurrentActivatingDataList) {
                    if (data.getDeviceState() != TyDeviceStateEnum.DEVICE_COMPLETE_STATE
                            && data.getDeviceState() != TyDeviceStateEnum.DEVICE_FAIL_STATE) {
                        position = data.getPositionInList();
                        mView.activateCancel(position);
                    }
                }
                goNextDeviceActivate();
            }

            @Override
            public void onCancelClick() {
            }
        });
    }


    /**
     * Handles leaving toward ConfigAllDMSActivity. It asks for confirmation if a batch is moving,
     * or if rows are still waiting in the add or retry state. Otherwise it stops scan and
     * activation and navigates. The dialog's confirm does the same stop-then-navigate, so either
     * path stops the manager first.
     */
    public void finishActivityLogic() {
        TyDiscoverDeviceData tyDiscoverDeviceData = isHasActiviatingDevice();
        if (tyDiscoverDeviceData != null) {
            showFinishTipDialog(mContext.getString(R.string.ty_activator_pairing_comfirm_adding));
            return;
        }
        List<TyDiscoverDeviceData> allData = mView.getAllData();
        for (TyDiscoverDeviceData data : allData) {
            if (data.getDeviceState().equals(TyDeviceStateEnum.DEVICE_ADD_STATE) ||
                    data.getDeviceState().equals(TyDeviceStateEnum.DEVICE_RETRY_STATE)) {
                showFinishTipDialog(mContext.getString(R.string.ty_activator_pairing_comfirm_not_add));
                return;
            }
        }
        stopBlueScan();
        stopActivate();
        ActivityNavigator.startActivity(
                ((Activity) mContext),
                new Intent(mContext, ConfigAllDMSActivity.class),
                1,true
        );
    }

    /**
     * Like finishActivityLogic but goes on to BindDeviceSuccessActivity. It checks only for a
     * moving batch, so rows still waiting to be added are left without a prompt.
     */
    public void finishActivityLogicNextStep() {
        TyDiscoverDeviceData tyDiscoverDeviceData = isHasActiviatingDevice();
        if (tyDiscoverDeviceData != null) {
            showFinishTipDialogNextStep(mContext.getString(R.string.ty_activator_pairing_comfirm_adding));
            return;
        }
        stopBlueScan();
        stopActivate();
        ActivityNavigator.startActivity(
                ((Activity) mContext),
                new Intent(mContext, BindDeviceSuccessActivity.class),
                3,true
        );
    }

    /**
     * Shows the given text as the dialog title with an empty body. Confirm stops scan and
     * activation before opening ConfigAllDMSActivity; cancel keeps the user on this screen with
     * activation running.
     */
    private void showFinishTipDialog(String content) {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, content, "",
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        stopBlueScan();
                        stopActivate();
                        ActivityNavigator.startActivity(
                                ((Activity) mContext),
                                new Intent(mContext, ConfigAllDMSActivity.class),
                                1,true
                        );
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Same pattern as showFinishTipDialog, ending at BindDeviceSuccessActivity instead.
     */
    private void showFinishTipDialogNextStep(String content) {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, content, "",
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        stopBlueScan();
                        stopActivate();
                        //去往完成页面
                        ActivityNavigator.startActivity(
                                ((Activity) mContext),
                                new Intent(mContext, BindDeviceSuccessActivity.class),
                                3,true
                        );
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }


    /**
     * Advances the chain. When no activatable row is left, the null result is ignored by
     * startActivate, which ends the chain.
     */
    public void goNextDeviceActivate() {
        startActivate(findFirstActivatableDevice());
    }

    /**
     * Resumes after the Wi-Fi screen. With no remembered device it restarts the whole run. With
     * one, it activates only that device and only if a Wi-Fi name is now set; otherwise it does
     * nothing.
     */
    public void startActivateContinue() {
        if (needWifiDevice == null) {
            startAllDeviceActivate();
        } else if (!TextUtils.isEmpty(mView.getWifiName())) {
            startActivate(needWifiDevice);
        }
    }

    /**
     * Allows the next multi-device check or found device to show the Wi-Fi prompt again.
     */
    public void resetInputWifi() {
        isShowedWifiInput = false;
    }

    /**
     * Builds a batch around the chosen device. SIGMESH_SUB gathers every SIGMESH_SUB row that is
     * in the retry or add state or is activatable; this gather does not add the chosen device
     * itself. MESH_SUB gathers activatable MESH_SUB rows and appends the chosen device if it is
     * missing. Any other type is activated alone.
     */
    public void startActivate(TyDiscoverDeviceData tyDiscoverDeviceData) {
        if (tyDiscoverDeviceData == null) {
            return;
        }
        if (!hasWifiInfo(Arrays.asList(tyDiscoverDeviceData))) {
            return;
        }
        // The pending device is cleared only once its Wi-Fi check passes, so a failed check keeps
        // it for startActivateContinue.
        needWifiDevice = null;
        List<TyDiscoverDeviceData> deviceList = new ArrayList<>();
        if (TyDeviceBlueActiveTypeEnum.SIGMESH_SUB.equals(tyDiscoverDeviceData.getDeviceType()) ||
                TyDeviceBlueActiveTypeEnum.MESH_SUB.equals(tyDiscoverDeviceData.getDeviceType())) {
            if (TyDeviceBlueActiveTypeEnum.SIGMESH_SUB.equals(tyDiscoverDeviceData.getDeviceType())) {
                List<TyDiscoverDeviceData> allData = mView.getAllData();
                for (TyDiscoverDeviceData data : allData) {
                    if (TyDeviceBlueActiveTypeEnum.SIGMESH_SUB == data.getDeviceType()) {
                        if (data.getDeviceState() == TyDeviceStateEnum.DEVICE_RETRY_STATE || data.getDeviceState() == TyDeviceStateEnum.DEVICE_ADD_STATE || data.isActivatable()) {
                            deviceList.add(data);
                        }
                    }
                }
            }
            if (TyDeviceBlueActiveTypeEnum.MESH_SUB == tyDiscoverDeviceData.getDeviceType()) {
                List<TyDiscoverDeviceData> allData = mView.getAllData();
                for (TyDiscoverDeviceData data : allData) {
                    if (data.getDeviceType() == TyDeviceBlueActiveTypeEnum.MESH_SUB && data.isActivatable()) {
                        deviceList.add(data);
                    }
                }
                if (!deviceList.contains(tyDiscoverDeviceData)) {
                    deviceList.add(tyDiscoverDeviceData);
                }
            }
        } else {
            deviceList.add(tyDiscoverDeviceData);
        }
        // While another batch is moving, the list goes to the view's processDeviceStatus rather
        // than to a second manager.
        if (isHasActiviatingDevice() != null) {
            mView.processDeviceStatus(deviceList);
        } else {
            realStartActivate(deviceList);
        }
    }

    /**
     * Records the batch, marks it in the view, then configures one activation from the first row's
     * uuid and type plus the view's Wi-Fi details and token. An empty list is ignored, so
     * mCurrentActivatingDataList keeps its previous batch.
     */
    private void realStartActivate(List<TyDiscoverDeviceData> discoverDeviceBeans) {
        if (discoverDeviceBeans == null || discoverDeviceBeans.isEmpty()) {
            return;
        }
        mCurrentActivatingDataList = discoverDeviceBeans;
        mView.startDeviceActivate(discoverDeviceBeans);
        String uuid = discoverDeviceBeans.get(0).getUuid();
        String ssid = mView.getWifiName();
        String pwd = mView.getWifiPwd();
        String token = mView.getToken();
        TyDeviceBlueActiveTypeEnum tyDeviceBlueActiveTypeEnum = discoverDeviceBeans.get(0).getDeviceType();
        // getActiveMode runs while the builder is being set up, so currentFillingDataType is
        // already updated before the tracking maps below are filled.
        TyDeviceActiveBuilder tyDeviceActiveBuilder = new TyDeviceActiveBuilder()
                .setContext(mContext)
                .setHomeId(ConfigConstant.getHomeId())
                .setSsid(ssid)
                .setPassword(pwd)
                .setToken(token)
                .setUuid(uuid)
                .setTimeOut(ACTIVATE_DEVICE_TIME_OUT)
                .setActiveModel(getActiveMode(tyDeviceBlueActiveTypeEnum));

        if (TyDeviceBlueActiveTypeEnum.SIGMESH_SUB.equals(tyDeviceBlueActiveTypeEnum) ||
                TyDeviceBlueActiveTypeEnum.MESH_SUB.equals(tyDeviceBlueActiveTypeEnum) ||
                TyDeviceBlueActiveTypeEnum.MESH_GW.equals(tyDeviceBlueActiveTypeEnum)) {
            List<SearchDeviceBean> meshSearchBeans = new ArrayList<>();
            for (TyDiscoverDeviceData dataListDatum : discoverDeviceBeans) {
                // Each row's stored JSON data is parsed into a search bean:
                // SigMeshSearchDeviceBean for SIGMESH_SUB and plain SearchDeviceBean for the other
                // mesh types. All the beans go to the builder together.
                SearchDeviceBean searchDeviceBean = JSON.parseObject(dataListDatum.getData(),
                        TyDeviceBlueActiveTypeEnum.SIGMESH_SUB.equals(tyDeviceBlueActiveTypeEnum) ?
                                SigMeshSearchDeviceBean.class : SearchDeviceBean.class);
                // Mesh batches log one tracking event per row, while non-mesh batches log a single
                // event.
                ConfigBusinessLogUpdate.getInstance().eventMapUpdateBusinessLog("5bb499842ecbc42688aa0cd4523d2a25", fillingTrackData());
                meshSearchBeans.add(searchDeviceBean);
            }
            tyDeviceActiveBuilder.setMeshSearchBeans(meshSearchBeans);

        } else {
            ConfigBusinessLogUpdate.getInstance().eventMapUpdateBusinessLog("5bb499842ecbc42688aa0cd4523d2a25", fillingTrackData());
        }

        // Marks the SIGMESH run so that deviceFound ignores new SIGMESH_SUB results until onFinish
        // clears the flag.
        if (TyDeviceBlueActiveTypeEnum.SIGMESH_SUB.equals(tyDeviceBlueActiveTypeEnum)) {
            isSigmeshSubDevicesActivatingNow = true;
        }
        tyDeviceActiveBuilder.setListener(this);
        // A new manager is created for each batch and replaces the field, so stopActivate reaches
        // only the most recent one.
        mITyActiveManager = TyDeviceActivator.INSTANCE.newTyActiveManager();
        mITyActiveManager.startActive(tyDeviceActiveBuilder);
    }

    /**
     * Builds the tracking fields: linkmode fixed at "7", category when a third-level bean exists,
     * and bt_type from currentFillingDataType. For example, after a SINGLE_BLE batch bt_type is
     * "1".
     */
    private Map<String, String> fillingTrackData() {
        Map<String, String> filligMap = new HashMap<>();
        filligMap.put("linkmode", "7");
        if (ConfigConstant.getLevelThirdBean() != null) {
            filligMap.put("category", ConfigConstant.getLevelThirdBean().getCategory());
        }
        filligMap.put("bt_type", String.valueOf(currentFillingDataType));
        L.d(TAG, "fillingPorintMap:" + filligMap.toString());
        return filligMap;
    }

    /**
     * Scans only when the view has no rows, so a screen that already lists devices does not start
     * a second scan.
     */
    public void startBlueScan() {
        if (mView.getAllData().isEmpty()) {
            TyBlueScanDeviceManager.getInstance().startAllTypeScan(this);
        }
    }

    public void stopBlueScan() {
        if (TyBlueScanDeviceManager.getInstance() != null) {
            TyBlueScanDeviceManager.getInstance().stopBlueScan(this);
        }
    }

    /**
     * Does nothing before the first activation; afterwards it stops only the latest manager.
     */
    public void stopActivate() {
        if (mITyActiveManager == null) {
            return;
        }
        mITyActiveManager.stopActive();
    }

    /**
     * Marks rows after a failed activation, with separate rules for the mesh sub modes, for
     * BLE_WIFI and for every other mode. Only non-mesh modes advance the chain at the end.
     */
    @Override
    public void onActiveError(TyDeviceActiveErrorBean tyDeviceActiveErrorBean) {
        L.d(TAG, "onActiveError: " + tyDeviceActiveErrorBean.getErrCode());
        // For mesh sub modes: a retryable error marks the row whose id matches as retryable. A
        // business network error fails every row in the batch. Any other error fails the row whose
        // MAC equals the reported id.
        if (tyDeviceActiveErrorBean.getMode().equals(TyDeviceActiveModeEnum.SIGMESH_SUB) ||
                tyDeviceActiveErrorBean.getMode().equals(TyDeviceActiveModeEnum.MESH_SUB)) {
            String id = tyDeviceActiveErrorBean.getId();
            if (tyDeviceActiveErrorBean.isCanRetry()) {
                for (TyDiscoverDeviceData discoverDeviceBean : mCurrentActivatingDataList) {
                    if (discoverDeviceBean.getId().equals(id)) {
                        mView.activateCanRetry(discoverDeviceBean.getPositionInList(), connectError);
                        ConfigBusinessLogUpdate.getInstance().eventMapUpdateBusinessLog("2cd9f258af4b38e405c422f96292933c", fillingTrackData());
                        break;
                    }
                }
            } else if (TyDeviceActiveErrorCode.BUSINESS_NETWORK_ERROR.getErrorCode().equals(tyDeviceActiveErrorBean.getErrCode())) {
                for (TyDiscoverDeviceData discoverDeviceBean : mCurrentActivatingDataList) {
                    ConfigBusinessLogUpdate.getInstance().eventMapUpdateBusinessLog("2cd9f258af4b38e405c422f96292933c", fillingTrackData());
                    mView.activateFailure(discoverDeviceBean.getPositionInList(), connectError);

                }
            } else {
                for (TyDiscoverDeviceData discoverDeviceBean : mCurrentActivatingDataList) {
                    if (discoverDeviceBean.getMac().equals(id)) {
                        ConfigBusinessLogUpdate.getInstance().eventMapUpdateBusinessLog("2cd9f258af4b38e405c422f96292933c", fillingTrackData());
                        mView.activateFailure(discoverDeviceBean.getPositionInList(), connectError);
                        break;
                    }
                }
            }
        } else if (tyDeviceActiveErrorBean.getMode() == TyDeviceActiveModeEnum.BLE_WIFI) {
            // For BLE_WIFI, a retryable error is treated as a Wi-Fi problem, and the entered
            // credentials are reset afterwards. A non-retryable error fails the row matched by
            // uuid.
            String id = tyDeviceActiveErrorBean.getId();
            if (tyDeviceActiveErrorBean.isCanRetry()) {
                // Outside an add-all run only the batch row with a matching uuid is marked
                // retryable.
                if (!isAllActivate) {
                    for (TyDiscoverDeviceData discoverDeviceBean : mCurrentActivatingDataList) {
                        if (discoverDeviceBean.getUuid().equals(id)) {
                            ConfigBusinessLogUpdate.getInstance().eventMapUpdateBusinessLog("2cd9f258af4b38e405c422f96292933c", fillingTrackData());
                            mView.activateCanRetry(discoverDeviceBean.getPositionInList(), wifiError);
                            break;
                        }
                    }
                } else {
                    // In an add-all run, every processing row that needs Wi-Fi is marked, because
                    // each one would use the same entered Wi-Fi details. BLE_WIFI rows become
                    // retryable with the Wi-Fi text; other types are failed.
                    List<TyDiscoverDeviceData> allData = mView.getAllData();
                    for (TyDiscoverDeviceData discoverDeviceBean : allData) {
                        if (discoverDeviceBean.getDeviceState() == TyDeviceStateEnum.DEVICE_PROCESS_STATE && discoverDeviceBean.isNeedWifiDevice()) {
                            if (discoverDeviceBean.getDeviceType() == TyDeviceBlueActiveTypeEnum.BLE_WIFI) {
                                mView.activateCanRetry(discoverDeviceBean.getPositionInList(), wifiError);
                            } else {
                                mView.activateFailure(discoverDeviceBean.getPositionInList(), connectError);
                            }
                            ConfigBusinessLogUpdate.getInstance().eventMapUpdateBusinessLog("2cd9f258af4b38e405c422f96292933c", fillingTrackData());
                        }
                    }
                }
                // Clears the entered Wi-Fi name, password and token, so hasWifiInfo can prompt
                // again before the next device that needs Wi-Fi, subject to isShowedWifiInput.
                mView.resetWifiNamePwdAndToken();
            } else {
                for (TyDiscoverDeviceData discoverDeviceBean : mCurrentActivatingDataList) {
                    if (discoverDeviceBean.getUuid().equals(id)) {
                        ConfigBusinessLogUpdate.getInstance().eventMapUpdateBusinessLog("2cd9f258af4b38e405c422f96292933c", fillingTrackData());
                        mView.activateFailure(discoverDeviceBean.getPositionInList(), connectError);
                        break;
                    }
                }
            }
        } else {
            // Any other mode fails the whole batch.
            for (TyDiscoverDeviceData discoverDeviceBean : mCurrentActivatingDataList) {
                ConfigBusinessLogUpdate.getInstance().eventMapUpdateBusinessLog("2cd9f258af4b38e405c422f96292933c", fillingTrackData());
                mView.activateFailure(discoverDeviceBean.getPositionInList(), connectError);
            }
        }
        // Mesh batches do not advance here; they wait for onFinish, which fails any leftover rows
        // and then advances.
        if (!tyDeviceActiveErrorBean.getMode().equals(TyDeviceActiveModeEnum.SIGMESH_SUB) &&
                !tyDeviceActiveErrorBean.getMode().equals(TyDeviceActiveModeEnum.MESH_SUB) &&
                !tyDeviceActiveErrorBean.getMode().equals(TyDeviceActiveModeEnum.MESH_GW)) {
            goNextDeviceActivate();
        }
    }

    /**
     * Reports the limit to BindDeviceManager, fails the batch row whose non-empty uuid matches,
     * and shows the view's next button. The chain advances whether or not a row matched.
     */
    @Override
    public void onActiveLimited(TyDeviceActiveLimitBean tyDeviceActiveLimitBean) {
        L.d(TAG, "onActiveLimited: " + tyDeviceActiveLimitBean.getErrorCode());
        BindDeviceManager.getInstance().configDevFailure(tyDeviceActiveLimitBean);
        String uuid = tyDeviceActiveLimitBean.getUuid();
        for (TyDiscoverDeviceData discoverDeviceBean : mCurrentActivatingDataList) {
            if (!TextUtils.isEmpty(discoverDeviceBean.getUuid()) && discoverDeviceBean.getUuid().equals(uuid)) {
                ConfigBusinessLogUpdate.getInstance().eventMapUpdateBusinessLog("2cd9f258af4b38e405c422f96292933c", fillingTrackData());
                mView.activateFailure(discoverDeviceBean.getPositionInList(), connectError);
                mView.showNextBtn();
                break;
            }
        }
        goNextDeviceActivate();
    }

    /**
     * Maps the activated device to a row. A mesh-Wi-Fi device in a MESH_GW batch takes the batch's
     * first row; otherwise getCurrentPosition matches by MAC or uuid. An unmatched device (-1) is
     * dropped with no report or tracking.
     */
    @Override
    public void onActiveSuccess(DeviceBean deviceBean) {
        L.d(TAG, "onActiveSuccess: " + deviceBean.name);
        int currentPostion;
        boolean isSubDevice = false;
        if (deviceBean.isBlueMeshWifi() && !mCurrentActivatingDataList.isEmpty() && mCurrentActivatingDataList.get(0).getDeviceType().equals(TyDeviceBlueActiveTypeEnum.MESH_GW)) {
            currentPostion = mCurrentActivatingDataList.get(0).getPositionInList();
        } else {
            currentPostion = getCurrentPosition(deviceBean);
        }
        if (currentPostion == -1) {
            return;
        }
        ConfigBusinessLogUpdate.getInstance().eventMapUpdateBusinessLog("ecee08aa7e5ef65e86294510a2bf1c1a", fillingTrackData());
        BindDeviceManager.getInstance().configDevSuccess(deviceBean);
        mView.activateSuccess(currentPostion);
        // The position is checked against the current list before the row is read, so a position
        // outside the list counts as not a sub-device and the chain advances.
        if (currentPostion < mView.getAllData().size()) {
            isSubDevice = mView.getAllData().get(currentPostion).isSigMeshSubOrMeshSubOrMeshGW();
        }
        // Mesh sub-devices and gateways do not advance here, because their batch is still running;
        // onFinish advances it.
        if (!isSubDevice) {
            goNextDeviceActivate();
        }
    }

    /**
     * A BLE mesh device that is not mesh-Wi-Fi is matched by MAC; anything else is matched by
     * uuid. It returns the row's own positionInList rather than the loop index, and -1 for null or
     * no match.
     */
    private int getCurrentPosition(DeviceBean deviceBean) {
        int position = -1;
        if (deviceBean == null) {
            return position;
        }
        if (deviceBean.isBleMesh() && !deviceBean.isBleMeshWifi()) {
            String mac = deviceBean.getMac();
            List<TyDiscoverDeviceData> allData = mView.getAllData();
            for (TyDiscoverDeviceData data : allData) {
                if (data.getMac().equals(mac)) {
                    position = data.getPositionInList();
                    break;
                }
            }
        } else {
            String uuid = deviceBean.getUuid();
            List<TyDiscoverDeviceData> allData = mView.getAllData();
            for (TyDiscoverDeviceData data : allData) {
                if (uuid.equals(data.getUuid())) {
                    position = data.getPositionInList();
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Adds each scanned device as a row, with positionInList set to the current list size, which
     * is the index it will take once appended. A nameless device gets a default name. Outside
     * add-all a row enters in the add state. In add-all it enters in the process state unless it
     * needs Wi-Fi and none is set.
     */
    @Override
    public void deviceFound(TyDiscoverDeviceData tyDiscoverDeviceData) {
        if (TextUtils.isEmpty(tyDiscoverDeviceData.getDeviceName())) {
            tyDiscoverDeviceData.setDeviceName(mContext.getString(R.string.config_new_device));
        }
        L.d(TAG, "deviceFound: " + tyDiscoverDeviceData.getDeviceName());
        // During a SIGMESH batch, new SIGMESH_SUB results are dropped entirely, not held for
        // later.
        if (isSigmeshSubDevicesActivatingNow && TyDeviceBlueActiveTypeEnum.SIGMESH_SUB.equals(tyDiscoverDeviceData.getDeviceType())) {
            return;
        }
        if (isAllActivate) {
            if (tyDiscoverDeviceData.isNeedWifiDevice() && TextUtils.isEmpty(mView.getWifiName())) {
                //进入输入页面
                if (isShowedWifiInput) {
                    tyDiscoverDeviceData.setDeviceState(TyDeviceStateEnum.DEVICE_ADD_STATE);
                    tyDiscoverDeviceData.setPositionInList(mView.getAllData().size());
                    mView.isFindDevice(tyDiscoverDeviceData);
                } else {
                    isShowedWifiInput = true;
                    showAllAddDialog(tyDiscoverDeviceData);
                }
            } else {
                tyDiscoverDeviceData.setDeviceState(TyDeviceStateEnum.DEVICE_PROCESS_STATE);
                tyDiscoverDeviceData.setPositionInList(mView.getAllData().size());
                mView.isFindDevice(tyDiscoverDeviceData);
            }
        } else {
            tyDiscoverDeviceData.setDeviceState(TyDeviceStateEnum.DEVICE_ADD_STATE);
            tyDiscoverDeviceData.setPositionInList(mView.getAllData().size());
            mView.isFindDevice(tyDiscoverDeviceData);
        }
    }

    /**
     * Bind and find events are only logged; the row state changes through success, error and
     * finish.
     */
    @Override
    public void onBind(String s) {
        L.d(TAG, "onBind: " + s);
    }

    @Override
    public void onFind(String s) {
        L.d(TAG, "onFind: " + s);
    }

    @Override
    public void onFinish() {
        L.d(TAG, "onFinish: ");
        // A finish fails every row in the batch not yet complete and then advances the queue.
        for (TyDiscoverDeviceData discoverDeviceBean : mCurrentActivatingDataList) {
            if (discoverDeviceBean.getDeviceState() != TyDeviceStateEnum.DEVICE_COMPLETE_STATE) {
                mView.activateFailure(discoverDeviceBean.getPositionInList(), connectError);
            }
        }
        // The SIGMESH flag is cleared only when the finished batch's first row is SIGMESH_SUB, so
        // other batches leave it as it is.
        if (TyDeviceBlueActiveTypeEnum.SIGMESH_SUB.equals(mCurrentActivatingDataList.get(0).getDeviceType()))
            isSigmeshSubDevicesActivatingNow = false;
        goNextDeviceActivate();
    }

    /**
     * Asks whether to enter Wi-Fi for a newly found device. Either answer adds the row in the add
     * state. Confirm also remembers the device and opens the input screen, so
     * startActivateContinue then activates just that device.
     */
    private void showAllAddDialog(TyDiscoverDeviceData discoverDeviceBean) {
        FamilyDialogUtils.showConfirmAndCancelDialog(
                mContext,
                discoverDeviceBean.getDeviceName() + mContext.getString(R.string.ty_activator_comfirm_wifi),
                "",
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        discoverDeviceBean.setDeviceState(TyDeviceStateEnum.DEVICE_ADD_STATE);
                        discoverDeviceBean.setPositionInList(mView.getAllData().size());
                        mView.isFindDevice(discoverDeviceBean);
                        needWifiDevice = discoverDeviceBean;
                        InputWifiActivity.actionStart(mContext, checkSupport5G(discoverDeviceBean), REQUESTCODE_WIFI_PWD);

                    }

                    @Override
                    public void onCancelClick() {
                        discoverDeviceBean.setDeviceState(TyDeviceStateEnum.DEVICE_ADD_STATE);
                        discoverDeviceBean.setPositionInList(mView.getAllData().size());
                        mView.isFindDevice(discoverDeviceBean);
                    }
                });
    }

    /**
     * Tests bit 0 of the device flag, and null data gives false. For example, flag 3 (binary 11)
     * gives true and flag 2 gives false. The result is passed to InputWifiActivity.actionStart
     * with each launch.
     */
    private boolean checkSupport5G(TyDiscoverDeviceData data){
        return data != null && (data.getFlag() & 1) > 0;
    }
}
