/*
 * Copies the launch extras into DeviceDetailActivity's @Autowired fields through ARouter:
 * isTuyaDevice, isWg into isZigBeeWifi, devId, room into roomName and name into deviceName. Each
 * field keeps its current value when its extra is absent.
 */
package com.quavador.xtsmart.device.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceDetailActivity substitute = (DeviceDetailActivity)target;
    substitute.isTuyaDevice = substitute.getIntent().getBooleanExtra("isTuyaDevice", substitute.isTuyaDevice);
    substitute.isZigBeeWifi = substitute.getIntent().getBooleanExtra("isWg", substitute.isZigBeeWifi);
    // String extras are read from getExtras() behind a null-Bundle check. The boolean reads use
    // getBooleanExtra, which falls back to the default when the extras are missing.
    substitute.devId = substitute.getIntent().getExtras() == null ? substitute.devId : substitute.getIntent().getExtras().getString("devId", substitute.devId);
    substitute.roomName = substitute.getIntent().getExtras() == null ? substitute.roomName : substitute.getIntent().getExtras().getString("room", substitute.roomName);
    substitute.deviceName = substitute.getIntent().getExtras() == null ? substitute.deviceName : substitute.getIntent().getExtras().getString("name", substitute.deviceName);
  }
}
