/*
 * Copies the isZigbee boolean extra from the launching intent into a NetFailActivity when
 * ARouter's injection runs. Without the extra, the field keeps its current value, which is false
 * unless set earlier.
 */
package com.quavador.xtsmart.device.net.wifi.config;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class NetFailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NetFailActivity substitute = (NetFailActivity)target;
    substitute.isZigbee = substitute.getIntent().getBooleanExtra("isZigbee", substitute.isZigbee);
  }
}
