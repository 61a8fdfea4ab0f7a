/*
 * Answers whether the platform runs on a voice-assistant device by asking the assistant
 * integration whether it is supported.
 */
package com.jaltalor.platform.sdk.impl;

import com.jaltalor.platform.sdk.xiaoyaos.XiaoyaOS;

/**
 * What kind of device the platform runs on.
 */
public class DeviceConfig {

    /**
     * A device with the voice assistant, which opens some pages directly.
     */
    public static boolean isVoiceDevice() {
        return XiaoyaOS.INSTANCE.isSupported();
    }
}
