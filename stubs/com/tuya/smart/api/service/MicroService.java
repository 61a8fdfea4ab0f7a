// Stand-in for the IoT cloud SDK's MicroService (not served): the base type of the biz bundles'
// services, which the app registers with TuyaWrapper.registerService and the bundles look up through
// MicroContext.getServiceManager().
package com.tuya.smart.api.service;

public abstract class MicroService {
}
