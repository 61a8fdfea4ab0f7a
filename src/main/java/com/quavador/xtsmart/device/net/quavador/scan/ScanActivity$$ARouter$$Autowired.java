/*
 * Fills ScanActivity's isSwipeFamily from the launching intent's "isSwipeFamily" boolean extra
 * when inject runs, and keeps the field's current value if that extra is absent; it also looks up
 * the router's SerializationService.
 */
package com.quavador.xtsmart.device.net.quavador.scan;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ScanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScanActivity substitute = (ScanActivity)target;
    substitute.isSwipeFamily = substitute.getIntent().getBooleanExtra("isSwipeFamily", substitute.isSwipeFamily);
  }
}
