/*
 * Fills NetConfigActivity's pairing fields from the launching intent when ARouter's injection
 * runs: the strings ssid, password and gwId, and the booleans isZigbee and isWiredGateway. Each
 * field keeps its current value when its extra is absent.
 */
package com.quavador.xtsmart.device.net.wifi.config;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class NetConfigActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NetConfigActivity substitute = (NetConfigActivity)target;
    // String extras are read through getExtras, which can return null. The guard keeps the field
    // unchanged when the intent carries no bundle at all, a case getBooleanExtra handles without a
    // guard.
    substitute.ssid = substitute.getIntent().getExtras() == null ? substitute.ssid : substitute.getIntent().getExtras().getString("ssid", substitute.ssid);
    substitute.password = substitute.getIntent().getExtras() == null ? substitute.password : substitute.getIntent().getExtras().getString("password", substitute.password);
    substitute.isZigbee = substitute.getIntent().getBooleanExtra("isZigbee", substitute.isZigbee);
    substitute.isWiredGateway = substitute.getIntent().getBooleanExtra("isWiredGateway", substitute.isWiredGateway);
    substitute.gwId = substitute.getIntent().getExtras() == null ? substitute.gwId : substitute.getIntent().getExtras().getString("gwId", substitute.gwId);
  }
}
