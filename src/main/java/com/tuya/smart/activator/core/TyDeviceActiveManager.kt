/*
 * Picks one activation use case for the requested mode and drives it. startActive maps the
 * builder's mode to a new use-case instance, stores it and starts it with the same builder.
 * stopActive stops whichever use case was stored last. Replacing the stored reference does not
 * call stop on the earlier use case, so only a stopActive made before the next startActive stops
 * it.
 */
package com.tuya.smart.activator.core

import com.tuya.smart.activator.core.api.ITyActiveManager
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.usecase.ApDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.BleWifiDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.EzDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.EzNoBindDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.FreePassDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.GatewayRouterDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.GprsDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.LightningDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.MeshGwDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.MeshSubDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.NbDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.QcDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.QcNoWifiDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.QrDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.SigMeshSubDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.SingleBleDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.SubDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.WnDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.contract.IDeviceActiveUseCase

/**
 * Holds at most one activation use case at a time.
 */
class TyDeviceActiveManager: ITyActiveManager {
    /**
     * This is null before the first startActive and after a mode with no mapping, and in both
     * cases stopActive does nothing.
     */
    private var mDeviceActiveUseCase: IDeviceActiveUseCase? = null

    override fun startActive(builder: TyDeviceActiveBuilder) {
        // Each call builds a fresh instance, so no use-case state carries over between
        // activations, and modes not listed here fall through to null.
        mDeviceActiveUseCase = when (builder.activeModel) {
            TyDeviceActiveModeEnum.EZ -> EzDeviceActiveUseCase()
            TyDeviceActiveModeEnum.AP -> ApDeviceActiveUseCase()
            TyDeviceActiveModeEnum.QC -> QcDeviceActiveUseCase()
            TyDeviceActiveModeEnum.WN -> WnDeviceActiveUseCase()
            TyDeviceActiveModeEnum.SUB -> SubDeviceActiveUseCase()
            TyDeviceActiveModeEnum.NB -> NbDeviceActiveUseCase()
            TyDeviceActiveModeEnum.GPRS -> GprsDeviceActiveUseCase()
            TyDeviceActiveModeEnum.QR -> QrDeviceActiveUseCase()
            TyDeviceActiveModeEnum.SINGLE_BLE -> SingleBleDeviceActiveUseCase()
            TyDeviceActiveModeEnum.BLE_WIFI -> BleWifiDeviceActiveUseCase()
            TyDeviceActiveModeEnum.MESH_GW -> MeshGwDeviceActiveUseCase()
            TyDeviceActiveModeEnum.MESH_SUB -> MeshSubDeviceActiveUseCase()
            TyDeviceActiveModeEnum.SIGMESH_SUB -> SigMeshSubDeviceActiveUseCase()
            TyDeviceActiveModeEnum.LIGHTNING -> LightningDeviceActiveUseCase()
            TyDeviceActiveModeEnum.FREE_PASS -> FreePassDeviceActiveUseCase()
            TyDeviceActiveModeEnum.GW_ROUTER -> GatewayRouterDeviceActiveUseCase()
            TyDeviceActiveModeEnum.EZ_NO_BIND -> EzNoBindDeviceActiveUseCase()
            TyDeviceActiveModeEnum.QC_NO_WIFI -> QcNoWifiDeviceActiveUseCase()
            else -> null
        }
        // With an unmapped mode the field is null, so nothing starts and the caller gets no error.
        mDeviceActiveUseCase?.start(builder)
    }

    override fun stopActive() {
        // The field is not cleared here, so a second stopActive calls stop on the same use case
        // again.
        mDeviceActiveUseCase?.stop()
    }
}
