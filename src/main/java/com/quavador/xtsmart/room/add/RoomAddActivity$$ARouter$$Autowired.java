/*
 * Fills RoomAddActivity.homeId from the launching intent's "homeId" long extra. If the extra is
 * absent, the field keeps its current value, which is 0 unless something set it first.
 */
package com.quavador.xtsmart.room.add;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class RoomAddActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoomAddActivity substitute = (RoomAddActivity)target;
    substitute.homeId = substitute.getIntent().getLongExtra("homeId", substitute.homeId);
  }
}
