/*
 * Keeps the device list for the current home and posts a ForceUpdateEvent whenever MQTT reports an
 * unbind. queryDevice fetches all devices through the AppSdk adapter and caches them in
 * allDevices. It then filters them to the current home, publishes that list to GlobalInfo and
 * homeDevices, and subscribes MQTT topics for those devices before returning them.
 * getDeviceList(homeId) filters the cached list without fetching.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.util.Log;

import com.quavador.dca.Callback;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.mqtt.MqttBatchListener;
import com.quavador.dca.mqtt.MqttManager;
import com.quavador.xtsmart.event.ForceUpdateEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设备管理类
 */
public class DeviceManager {
	public static DeviceManager instance;
	public List<DeviceBean> homeDevices;

	public static DeviceManager getInstance() {
		if (instance == null) {
			synchronized (DeviceManager.class) {
				if (instance == null) {
					instance = new DeviceManager();
				}
			}
		}
		return instance;
	}

	public DeviceManager() {
		// Because the listener is registered in the constructor, each new DeviceManager adds
		// another MQTT listener.
		registerMqttListener();
	}


	public final void registerMqttListener() {

		MqttBatchListener listener = new MqttBatchListener() {
			@Override
			public void onOnline(String productId) {

			}

			@Override
			public void onOffline(String productId) {

			}

			@Override
			public void onUnbind(String productId) {
				AppLog.d("QuavadorDeviceManager", "onUnind : " + productId);
				EventBus.getDefault().post(new ForceUpdateEvent());
			}
		};

		MqttManager.getInstance().registerBatchListener(listener);
	}

	public List<DeviceBean> getDeviceList() {
		return homeDevices;
	}

	public List<DeviceBean> allDevices;

	public void queryDevice(final Callback<List<DeviceBean>> callback) {
		AppSdk.get().getDeviceManagerAdapter().innerQueryDevices(new Callback<List<DeviceBean>>() {
			@Override
			public void onFailure(int errId, String error) {
				callback.onFailure(errId, error);
			}

			@Override
			public void onSuccess(List<DeviceBean> result) {
				allDevices = result;
				Log.d("QuavadorDeviceManager", "queryDevice allDevices is " + allDevices);
				List<DeviceBean> homeDevices = new ArrayList<>();
				if (allDevices != null) {
					for (DeviceBean device : allDevices) {
						// The current home id is turned into text with + "" before comparing, so
						// an id of 5 matches a device whose home id is "5".
						if (!device.getHomeId().equals(HomeManager.getInstance().getCurrentHomeId() + "")) {
							continue;
						}
						homeDevices.add(device);
					}
				}
				GlobalInfo.setDevices(homeDevices);
				DeviceManager.this.homeDevices = homeDevices;

				// Each topic is "app_" plus the device name, so a device named lamp gives
				// "app_lamp". The array is empty when no device matches the home.
				String[] productIds = new String[homeDevices.size()];
				for (int i = 0; i < homeDevices.size(); i++) {
					productIds[i] = "app_" + homeDevices.get(i).getDeviceName();
				}
				AppLog.d("QuavadorDeviceManager", "connectAndSubscribe " + Arrays.toString(productIds));
				MqttManager.getInstance().connectAndSubscribe(productIds);
				// The callback gets only current-home devices, while allDevices keeps the full
				// list for getDeviceList(homeId).
				callback.onSuccess(homeDevices);


			}
		});
	}




	/**
	 * This works only on the last successful queryDevice result; before that, allDevices is null
	 * and an empty list is returned.
	 */
	public List<DeviceBean> getDeviceList(String homeId) {
		Log.d("QuavadorDeviceManager", "getDeviceList allDevices is " + allDevices);
		List<DeviceBean> homeDevices = new ArrayList<>();
		if (allDevices != null) {
			for (DeviceBean device : allDevices) {
				if (!device.getHomeId().equals(homeId)) {
					continue;
				}
				homeDevices.add(device);
			}
		}
		return homeDevices;
	}
}
