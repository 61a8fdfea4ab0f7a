/*
 * Holds the current home id in one field; setCurrentHomeId and shiftCurrentFamily both overwrite
 * it, ignoring the name, and getCurrentHomeId returns the last value, zero initially.
 */
package com.quavador.xtsmart.tuya;

import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;

public class BizBundleFamilyServiceImpl extends AbsBizBundleFamilyService {

    public long homeId;

    @Override
    public void setCurrentHomeId(long homeId) {
        this.homeId = homeId;
    }

    @Override
    public long getCurrentHomeId() {
        return homeId;
    }

    @Override
    public void shiftCurrentFamily(long homeId, String homeName) {
        this.homeId = homeId;
    }

}
