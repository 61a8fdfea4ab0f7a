// Stand-in for the speaker-cloud SDK's ShowDeviceConfigResponse (not served): a device's display
// settings, null before any were saved.
package com.quavador.dca.entity.device.config;

public class ShowDeviceConfigResponse {
    private ShowDeviceConfig showDeviceConfig;

    public ShowDeviceConfigResponse(ShowDeviceConfig showDeviceConfig) {
        this.showDeviceConfig = showDeviceConfig;
    }

    public ShowDeviceConfig getShowDeviceConfig() {
        return showDeviceConfig;
    }
}
