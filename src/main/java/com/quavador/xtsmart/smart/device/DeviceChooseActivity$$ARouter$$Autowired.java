/*
 * Fills the activity's `isCondition` flag from the intent that started it. It also looks up the
 * router's serialization service, which the injection here never uses.
 */
package com.quavador.xtsmart.smart.device;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceChooseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceChooseActivity substitute = (DeviceChooseActivity)target;
    // The current field value is the fallback, so a missing extra leaves `isCondition` false.
    substitute.isCondition = substitute.getIntent().getBooleanExtra("isCondition", substitute.isCondition);
  }
}
