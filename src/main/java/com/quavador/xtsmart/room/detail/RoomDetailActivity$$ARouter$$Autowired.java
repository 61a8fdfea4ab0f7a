/*
 * Copies RoomDetailActivity's routed fields from its launching intent: homeId and roomId as long
 * extras and roomName as a string extra. Each field keeps its current value when its extra is
 * absent.
 */
package com.quavador.xtsmart.room.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class RoomDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoomDetailActivity substitute = (RoomDetailActivity)target;
    // The field's present value is the default, so a fresh activity with no homeId or roomId extra
    // keeps 0.
    substitute.homeId = substitute.getIntent().getLongExtra("homeId", substitute.homeId);
    substitute.roomId = substitute.getIntent().getLongExtra("roomId", substitute.roomId);
    // getExtras can return null, so that case is checked first and leaves roomName unchanged.
    substitute.roomName = substitute.getIntent().getExtras() == null ? substitute.roomName : substitute.getIntent().getExtras().getString("roomName", substitute.roomName);
  }
}
