/*
 * Copies the isQuavadorDevice boolean extra from the launching intent into a RoomSetActivity when
 * ARouter's injection runs. If the extra is absent, the field keeps its current value, which is
 * false unless it was set earlier.
 */
package com.quavador.xtsmart.device.net.room;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class RoomSetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoomSetActivity substitute = (RoomSetActivity)target;
    substitute.isQuavadorDevice = substitute.getIntent().getBooleanExtra("isQuavadorDevice", substitute.isQuavadorDevice);
  }
}
