// Stand-in for the IoT cloud SDK's AbsBizBundleFamilyService (not served): the service through which
// the biz bundles learn the app's current home. The app registers its implementation with
// TuyaWrapper.registerService.
package com.tuya.smart.commonbiz.bizbundle.family.api;

public abstract class AbsBizBundleFamilyService {

    public abstract void setCurrentHomeId(long homeId);

    public abstract long getCurrentHomeId();

    public abstract void shiftCurrentFamily(long homeId, String homeName);
}
