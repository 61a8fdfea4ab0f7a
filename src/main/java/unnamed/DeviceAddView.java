/*
 * Two alternative outcomes of the gateway search, in addition to the loading feedback inherited
 * from LoadingView3.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * The add-device screen as its presenter sees it: the Zigbee gateways to pick from, or a tip when
 * the home has none.
 */
public interface DeviceAddView extends LoadingView3 {

    void showZigbeeGate(List<DeviceBean> gateways);

    void showNoZigbeeGateTip();
}
