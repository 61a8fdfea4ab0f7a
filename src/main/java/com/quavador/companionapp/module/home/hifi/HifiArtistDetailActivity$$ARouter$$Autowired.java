/*
 * Copies the route extras "id", "title", "coverUrl" and "type" from the launching Intent into
 * HifiArtistDetailActivity's albumId, albumName, coverUrl and listType. ARouter reaches inject
 * when the activity calls ARouter.getInstance().inject(this) in its onCreate.
 */
package com.quavador.companionapp.module.home.hifi;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class HifiArtistDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HifiArtistDetailActivity substitute = (HifiArtistDetailActivity)target;
    // When the Intent has no extras or lacks a key, the field keeps the value it already had,
    // which is null for these uninitialised fields.
    substitute.albumId = substitute.getIntent().getExtras() == null ? substitute.albumId : substitute.getIntent().getExtras().getString("id", substitute.albumId);
    substitute.albumName = substitute.getIntent().getExtras() == null ? substitute.albumName : substitute.getIntent().getExtras().getString("title", substitute.albumName);
    substitute.coverUrl = substitute.getIntent().getExtras() == null ? substitute.coverUrl : substitute.getIntent().getExtras().getString("coverUrl", substitute.coverUrl);
    substitute.listType = substitute.getIntent().getExtras() == null ? substitute.listType : substitute.getIntent().getExtras().getString("type", substitute.listType);
  }
}
