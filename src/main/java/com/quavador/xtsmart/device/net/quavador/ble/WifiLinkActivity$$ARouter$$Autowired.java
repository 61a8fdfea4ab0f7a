/*
 * ARouter injector for WifiLinkActivity. inject reads the "ssid", "password" and "targetApSsid"
 * string extras from the intent into the same-named fields. Each field keeps its current value if
 * the intent has no extras or lacks that key.
 */
package com.quavador.xtsmart.device.net.quavador.ble;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class WifiLinkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WifiLinkActivity substitute = (WifiLinkActivity)target;
    // Extras are fetched again for each field. Example: extras holding only ssid="home" set ssid
    // and leave password and targetApSsid unchanged.
    substitute.ssid = substitute.getIntent().getExtras() == null ? substitute.ssid : substitute.getIntent().getExtras().getString("ssid", substitute.ssid);
    substitute.password = substitute.getIntent().getExtras() == null ? substitute.password : substitute.getIntent().getExtras().getString("password", substitute.password);
    substitute.targetApSsid = substitute.getIntent().getExtras() == null ? substitute.targetApSsid : substitute.getIntent().getExtras().getString("targetApSsid", substitute.targetApSsid);
  }
}
