/*
 * Builds the menu rows for a device's or a group's basic-info page (image, name, room) and fetches
 * the product icon choices. The constructor reads the admin flag of the current home into a static
 * field, shared by every instance. That flag decides whether each row shows "1" or "0" in its
 * arrow slot. Rows are first built as IMenuBean entries of label, value, arrow flag and action-id
 * string, then converted with MenuBeanConverter. The icon request reports back through
 * resultSuccess or resultError with the SUCCESS_GET_ICONS or FAILURE_GET_ICONS code.
 */
package com.tuya.smart.panel.base.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.ProductImageBean;
import com.tuya.smart.panel.base.business.IconChooseBusiness;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.MenuBeanConverter;

/**
 * 设备基本信息 Model
 *
 */
public class DevBaseInfoModel extends BaseModel {

    /**
     * Static, so it is shared across instances and overwritten by whichever instance is
     * constructed last; it is never reset to false.
     */
    private static boolean isAdmin = false;
    private IconChooseBusiness iconChooseBusiness;

    /**
     * Message codes passed to resultSuccess and resultError for the icon request.
     */
    public static final int SUCCESS_GET_ICONS = 2;
    public static final int FAILURE_GET_ICONS = 1;

    public DevBaseInfoModel(Context context, SafeHandler handler) {
        super(context, handler);
        getHomeBaseInfo();
        iconChooseBusiness = new IconChooseBusiness();
    }

    private void getHomeBaseInfo() {
        // If the family service is not found, the home id stays 0 and that id is looked up
        // instead.
        AbsFamilyService service = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        HomeBean currentHomeBean = null;
        long mCurrentHomeId = 0;
        if (null != service) {
            mCurrentHomeId = service.getCurrentHomeId();
        }
        currentHomeBean = TuyaHomeSdk.getDataInstance().getHomeBean(mCurrentHomeId);
        // When no home bean is found, isAdmin keeps its value from an earlier instance.
        if (currentHomeBean != null) {
            isAdmin = currentHomeBean.isAdmin();
        }
    }


    public ArrayList<MenuBean> getDevBaseInfo(String devId) {
        ArrayList<IMenuBean> tempBeanList = new ArrayList<>();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        //仅当前设备归属于房间下时，才会返回具体的房间信息
        RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
        // "1" shows the row's arrow; it drops to "0" for non-admins below.
        String arrorIsShow = "1";
        if (deviceBean != null) {

            // The image and name rows appear only when the device is known and that field is
            // non-empty.
            if (!TextUtils.isEmpty(deviceBean.getIconUrl())) {
                String fathShowDisplay = "1";
                if (!isAdmin) fathShowDisplay = "0";
                tempBeanList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), deviceBean.getIconUrl(), fathShowDisplay, String.valueOf(R.id.action_show_dev_img)));
            }


            if (!TextUtils.isEmpty(deviceBean.getName())) {
                String fathShowDisplay = "1";
                if (!isAdmin) fathShowDisplay = "0";
                tempBeanList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_name), deviceBean.getName(), fathShowDisplay, String.valueOf(R.id.action_rename)));
            }

        }

        // The position row is handled outside the device check, so it can be added even for an
        // unknown device id.
        if (!isAdmin) arrorIsShow = "0";
        // A room with an empty name adds no position row at all, while no room adds one with an
        // empty value. Example: a non-admin device in no room yields image, name, and position ""
        // with arrow "0".
        if (null != roomBean) {
            if (!TextUtils.isEmpty(roomBean.getName())) {
                tempBeanList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_position), roomBean.getName(), arrorIsShow, String.valueOf(R.id.action_dev_position)));
            }
        } else {
            tempBeanList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_position), "", arrorIsShow, String.valueOf(R.id.action_dev_position)));
        }

        // 把 IMenuBeans -----> MenuBeans
        ArrayList<MenuBean> menuBeens = MenuBeanConverter.IMenuBeansChangeToMenuBeen(tempBeanList);
        return menuBeens;
    }

    public List<MenuBean> getGroupBaseInfo(long groupId) {
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        // An unknown group gives an empty list rather than rows with null values.
        if (groupBean == null) {
            return new ArrayList<>();
        }

        // The room is looked up by the bean's own id, not the groupId argument.
        RoomBean groupRoomBean = TuyaHomeSdk.getDataInstance().getGroupRoomBean(groupBean.getId());

        String roomName = "";
        if (groupRoomBean != null) {
            roomName = groupRoomBean.getName();
        }

        // Unlike the device case, all three group rows are always added, even when the icon URL or
        // room name is empty.
        String imgUrl = groupBean.getIconUrl();

        ArrayList<IMenuBean> tempBeanList = new ArrayList<>();
        String arrowIsShow = "1";
        if (!isAdmin) {
            arrowIsShow = "0";
        }
        tempBeanList.add(
                new IMenuBean(
                        TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img),
                        imgUrl,
                        arrowIsShow,
                        String.valueOf(R.id.action_show_group_img)));
        tempBeanList.add(new IMenuBean(
                TuyaSdk.getApplication().getString(R.string.group_rename),
                groupBean.getName(),
                arrowIsShow,
                String.valueOf(R.id.action_group_rename)));
        tempBeanList.add(new IMenuBean(
                TuyaSdk.getApplication().getString(R.string.group_position),
                roomName,
                arrowIsShow,
                String.valueOf(R.id.action_group_position)));

        // 把 IMenuBeans -----> MenuBeans
        ArrayList<ArrayList<IMenuBean>> tempBeanList2 = new ArrayList<>();
        // The group rows are wrapped as one section for the nested-list converter.
        tempBeanList2.add(tempBeanList);
        return MenuBeanConverter.IMenuBeansChangeToMenuBeans(tempBeanList2);
    }

    // 获取图标列表
    public void getIconListData(String uuid) {
        Business.ResultListener<ArrayList<ProductImageBean>> resultListener = new Business.ResultListener<ArrayList<ProductImageBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ProductImageBean> productImageBeen, String apiName) {
                // Failure forwards the server's error code and message with FAILURE_GET_ICONS.
                resultError(FAILURE_GET_ICONS, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ProductImageBean> productImageBeen, String apiName) {
                resultSuccess(SUCCESS_GET_ICONS, productImageBeen);
            }
        };
        iconChooseBusiness.getIconListData(uuid, resultListener);
    }

    @Override
    public void onDestroy() {
        // The context is dropped here, so the model must not be used after onDestroy.
        mContext = null;
        iconChooseBusiness.onDestroy();
    }

    /**
     * Returns the shared static flag, which may reflect the home read by a later instance.
     */
    public boolean getIsAdmin() {
        return isAdmin;
    }

}
