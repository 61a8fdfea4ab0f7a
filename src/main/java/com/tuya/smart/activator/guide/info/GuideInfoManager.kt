/*
 * Exposes guide-info lookup as a singleton by forwarding every call to one GuideInfoUseCase, which
 * is created lazily on first use and shared by all later callers.
 */
package com.tuya.smart.activator.guide.info

import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.activator.guide.info.usecase.GuideInfoUseCase

internal object GuideInfoManager : IGuideInfo {

    private val guideInfoUseCase: GuideInfoUseCase by lazy { GuideInfoUseCase() }

    override fun getGuideInfo(type: Int, callback: IResultResponse<TyGuideInfoBean>) {
        guideInfoUseCase.getGuideInfo(type, callback)
    }
}
