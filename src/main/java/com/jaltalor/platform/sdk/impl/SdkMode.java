/*
 * Shortcuts that compare the platform's current SDK mode with Simple or Data; both return false
 * for any other mode.
 */
package com.jaltalor.platform.sdk.impl;

import com.jaltalor.platform.JaltalorPlatform;

public class SdkMode {

    public static boolean isSimple() {
        return JaltalorPlatform.getSdkMode() == JaltalorPlatform.SDKMode.Simple;
    }

    public static boolean isData() {
        return JaltalorPlatform.getSdkMode() == JaltalorPlatform.SDKMode.Data;
    }
}
