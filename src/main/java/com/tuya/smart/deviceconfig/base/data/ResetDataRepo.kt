/*
 * Exposes one shared NetworkResetDataProvider through dataProvider(), typed concretely, so callers
 * see its non-null getStepData.
 */
package com.tuya.smart.deviceconfig.base.data

class ResetDataRepo {
    companion object {
        private val mDataProvider = NetworkResetDataProvider()
        fun dataProvider(): NetworkResetDataProvider {
            return mDataProvider
        }
    }

}
