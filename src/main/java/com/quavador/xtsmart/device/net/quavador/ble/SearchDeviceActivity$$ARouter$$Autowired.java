/*
 * ARouter injector for SearchDeviceActivity. inject copies the "wifiName" and "wifiPsw" string
 * extras from the activity's intent into the same-named fields. Each field keeps its current value
 * when the intent has no extras or lacks that key.
 */
package com.quavador.xtsmart.device.net.quavador.ble;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SearchDeviceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchDeviceActivity substitute = (SearchDeviceActivity)target;
    // Example: extras holding only wifiName leave wifiPsw at its prior value, which is null unless
    // it was set earlier.
    substitute.wifiName = substitute.getIntent().getExtras() == null ? substitute.wifiName : substitute.getIntent().getExtras().getString("wifiName", substitute.wifiName);
    substitute.wifiPsw = substitute.getIntent().getExtras() == null ? substitute.wifiPsw : substitute.getIntent().getExtras().getString("wifiPsw", substitute.wifiPsw);
  }
}
