// Stand-in for the speaker-cloud SDK's ShowDeviceConfig (not served): what a device's screen shows,
// as its settings page (the Flutter module) writes it. The stand-in keeps every field the page sends.
package com.quavador.dca.entity.device.config;

import java.util.LinkedHashMap;

public class ShowDeviceConfig extends LinkedHashMap<String, Object> {
}
