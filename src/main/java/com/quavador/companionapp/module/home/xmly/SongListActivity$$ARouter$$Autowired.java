/*
 * Copies the launching Intent's "albumCore" parcelable extra into the SongListActivity field with
 * the same @Autowired name. The field stays null until inject runs, and onCreate reads it to log
 * and to start loading.
 */
package com.quavador.companionapp.module.home.xmly;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.jaltalor.platform.sdk.AlbumCore;

import com.alibaba.android.arouter.launcher.ARouter;

public class SongListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SongListActivity substitute = (SongListActivity)target;
        substitute.albumCore = (AlbumCore) substitute.getIntent().getParcelableExtra("albumCore");
    }
}
