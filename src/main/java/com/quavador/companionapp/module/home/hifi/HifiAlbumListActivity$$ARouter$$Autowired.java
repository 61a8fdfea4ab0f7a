/*
 * Fills HifiAlbumListActivity's routed parameters from its launch intent. inject reads the extras
 * keys "id", "menuType" and "title" into albumId, menuType and albumTitle.
 */
package com.quavador.companionapp.module.home.hifi;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class HifiAlbumListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HifiAlbumListActivity substitute = (HifiAlbumListActivity)target;
    // Each field keeps its current value when the intent has no extras or the key is absent,
    // because the field itself is passed as getString's default.
    substitute.albumId = substitute.getIntent().getExtras() == null ? substitute.albumId : substitute.getIntent().getExtras().getString("id", substitute.albumId);
    substitute.menuType = substitute.getIntent().getExtras() == null ? substitute.menuType : substitute.getIntent().getExtras().getString("menuType", substitute.menuType);
    substitute.albumTitle = substitute.getIntent().getExtras() == null ? substitute.albumTitle : substitute.getIntent().getExtras().getString("title", substitute.albumTitle);
  }
}
