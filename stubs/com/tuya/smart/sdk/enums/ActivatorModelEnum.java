// Stand-in for the IoT cloud SDK's ActivatorModelEnum (not served): the Wi-Fi pairing modes.
package com.tuya.smart.sdk.enums;

public enum ActivatorModelEnum {
    /**
     * Only TY_EZ exists here; the SDK's enum also holds other pairing modes, such as TY_AP.
     */
    TY_EZ
}
