/*
 * Copies the intent extras "id", "title" and "menuType" into the matching fields of a
 * HifiCategoryDetailActivity. A field keeps its current value when the intent has no extras bundle
 * or lacks that key.
 */
package com.quavador.companionapp.module.home.hifi;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class HifiCategoryDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HifiCategoryDetailActivity substitute = (HifiCategoryDetailActivity) target;
        // The key is "id" while the field is categoryId, as set by @Autowired(name = "id"). The
        // default argument passed to getString keeps the old value when the key is absent.
        substitute.categoryId = substitute.getIntent().getExtras() == null ? substitute.categoryId : substitute.getIntent().getExtras().getString("id", substitute.categoryId);
        substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
        substitute.menuType = substitute.getIntent().getExtras() == null ? substitute.menuType : substitute.getIntent().getExtras().getString("menuType", substitute.menuType);
    }
}
