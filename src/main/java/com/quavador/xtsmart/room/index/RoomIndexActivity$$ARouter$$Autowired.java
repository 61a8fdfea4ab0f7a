/*
 * Fills a RoomIndexActivity's homeId from the long extra "homeId" on its launching intent, keeping
 * the field's current value when that extra is absent.
 */
package com.quavador.xtsmart.room.index;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class RoomIndexActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a RoomIndexActivity, or this cast throws ClassCastException.
    RoomIndexActivity substitute = (RoomIndexActivity)target;
    substitute.homeId = substitute.getIntent().getLongExtra("homeId", substitute.homeId);
  }
}
