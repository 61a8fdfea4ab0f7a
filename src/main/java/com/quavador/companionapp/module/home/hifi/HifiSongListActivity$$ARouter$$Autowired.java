/*
 * Copies the activity's launch extras into its autowired fields: the "id" extra into albumId, and
 * "title", "coverUrl" and "type" into the fields of the same names. HifiSongListActivity reads
 * these fields in onCreate.
 */
package com.quavador.companionapp.module.home.hifi;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class HifiSongListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HifiSongListActivity substitute = (HifiSongListActivity)target;
    // If the intent has no extras, or a key is absent, getString returns the field's current
    // value, so the field is left unchanged.
    substitute.albumId = substitute.getIntent().getExtras() == null ? substitute.albumId : substitute.getIntent().getExtras().getString("id", substitute.albumId);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.coverUrl = substitute.getIntent().getExtras() == null ? substitute.coverUrl : substitute.getIntent().getExtras().getString("coverUrl", substitute.coverUrl);
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("type", substitute.type);
  }
}
