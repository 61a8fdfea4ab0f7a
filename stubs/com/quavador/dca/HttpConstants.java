// Stand-in for the speaker-cloud SDK's HttpConstants (not served): the addresses of the SDK's own H5
// pages, on DcaConstants.H5_API_PREFIX as it is at class initialization. The %...% markers are
// filled in by WebViewFragment.
package com.quavador.dca;

public class HttpConstants {
    public static final String SMART_HOME_SKILL_URL = DcaConstants.H5_API_PREFIX
            + "/dca/index.html?ddsUserId=%userId%&productId=%productId%&deviceId=%deviceId%#/smartHome/skill";
    public static final String SMART_HOME_DEVICE_URL = DcaConstants.H5_API_PREFIX
            + "/dca/index.html?ddsUserId=%userId%&productId=%productId%&deviceId=%deviceId%#/smartHome/deviceList";
    public static final String DIALOG_URL = DcaConstants.H5_API_PREFIX
            + "/dca/index.html?ddsUserId=%userId%&productId=%productId%&deviceId=%deviceId%#/dialog";
    public static final String QA_CREATE_URL = DcaConstants.H5_API_PREFIX
            + "/dca/index.html?ddsUserId=%userId%&productId=%productId%&deviceId=%deviceId%#/qa/create";
    public static final String QA_URL = DcaConstants.H5_API_PREFIX
            + "/dca/index.html?ddsUserId=%userId%&productId=%productId%&deviceId=%deviceId%#/qa";
    public static final String SKILL_HOME_WEB_URL = DcaConstants.H5_API_PREFIX
            + "/cstore/v0.0.2/#/dca/home/%productId%/%productVersion%/%aliasKey%";
}
