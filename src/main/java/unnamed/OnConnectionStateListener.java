/*
 * Two separate events carrying no data; each only says that a link dropped.
 */
package unnamed;

/**
 * A screen told, through ActivityStack, that the phone lost its Bluetooth audio link to the speaker
 * or its MQTT link.
 */
public interface OnConnectionStateListener {
    void onA2dpDisconnect();

    void onMQTTDisconnect();
}
