/*
 * Copies the "mCarousel" serializable extra from the launching Intent into the carousel field of
 * the BannerDetailActivity passed to inject. It looks up the SerializationService through ARouter
 * before doing so.
 */
package com.quavador.companionapp.module.home.activity;

import com.quavador.dca.entity.home.Carousel;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class BannerDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BannerDetailActivity substitute = (BannerDetailActivity)target;
    // A missing extra leaves carousel null, and an extra of another type makes this cast throw
    // ClassCastException.
    substitute.carousel = (com.quavador.dca.entity.home.Carousel)substitute.getIntent().getSerializableExtra("mCarousel");
  }
}
