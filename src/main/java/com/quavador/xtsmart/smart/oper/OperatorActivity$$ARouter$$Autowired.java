/*
 * Copies intent extras into OperatorActivity on injection: "devId" into deviceId and "isCondition"
 * into conditionMode, each keeping the field's current value when the extra is absent.
 */
package com.quavador.xtsmart.smart.oper;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class OperatorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OperatorActivity substitute = (OperatorActivity)target;
    // getExtras can return null, in which case deviceId keeps its value instead of getString being
    // called on null.
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("devId", substitute.deviceId);
    substitute.conditionMode = substitute.getIntent().getBooleanExtra("isCondition", substitute.conditionMode);
  }
}
