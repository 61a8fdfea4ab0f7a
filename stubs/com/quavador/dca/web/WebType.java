// Stand-in for the speaker-cloud SDK's WebType (not served): which of the SDK's H5 pages a
// WebViewFragment loads.
package com.quavador.dca.web;

public enum WebType {
    SMARTHOME,
    SMARTHOME_DEVICE_LIST,
    DIALOG_MESSGAE,
    CUSTOM_QA_CREATE,
    CUSTOM_QA,
    SKILL_CENTER,
    SKILL_STORE,
    PRODUCT_SKILL,
    SKILL_TEST
}
