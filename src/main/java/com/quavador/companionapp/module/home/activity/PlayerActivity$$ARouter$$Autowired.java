/*
 * Copies the "collect" boolean extra from a PlayerActivity's launch intent into its collect field.
 * When the extra is absent, the field keeps the value it already had.
 */
package com.quavador.companionapp.module.home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class PlayerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlayerActivity substitute = (PlayerActivity)target;
    substitute.collect = substitute.getIntent().getBooleanExtra("collect", substitute.collect);
  }
}
