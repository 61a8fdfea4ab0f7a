// Stand-in for the speaker-cloud SDK's MqttConstants (not served): where MqttManager connects.
// The broker is a local one (mosquitto); its address is a setting, the system property
// "dca.mqtt.hub" or else the environment variable DCA_MQTT_HUB, and defaults to this machine.
package com.quavador.dca.mqtt;

public class MqttConstants {
    public static final String DEFAULT_IOT_HUB_ADDR = "tcp://127.0.0.1:1883";

    /**
     * A Paho server URI, tcp://host:port or ssl://host:port. Read once when the class loads.
     */
    public static String IOT_HUB_ADDR = setting("dca.mqtt.hub", "DCA_MQTT_HUB", DEFAULT_IOT_HUB_ADDR);

    /**
     * The cloud clock that the MQTT password is stamped with. The stand-in's clock is this
     * machine's, so MqttUtils.getWebsiteDatetime does not open it.
     */
    public static String TIME_URL = "local:clock";

    private static String setting(String property, String env, String fallback) {
        String value = System.getProperty(property);
        if (value == null || value.trim().isEmpty()) {
            value = System.getenv(env);
        }
        return value == null || value.trim().isEmpty() ? fallback : value.trim();
    }
}
