/*
 * Filters the current home's devices to those whose isZigBeeWifi is true and shows them in the
 * DeviceAddView, or shows a tip when there are none.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class ZigbeeGatePresenter extends BasePresenter3<DeviceAddView> implements AddDevicePresenter {
    public ZigbeeGatePresenter(DeviceAddView deviceAddView) {
        super(deviceAddView);
    }

    @Override
    public void queryZigBee() {
        List<DeviceBean> list = HomeManager.getInstance().getCurrentHomeDetail().getDeviceList();
        List<DeviceBean> gateList = new ArrayList<>();
        for (DeviceBean deviceBean : list) {
            if (deviceBean.isZigBeeWifi()) {
                gateList.add(deviceBean);
            }
        }
        // An empty result always goes to showNoZigbeeGateTip, never to showZigbeeGate with an
        // empty list.
        if (gateList.size()>0){
            view.showZigbeeGate(gateList);
        }else {
            view.showNoZigbeeGateTip();
        }

    }
}
