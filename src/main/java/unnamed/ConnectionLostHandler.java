/*
 * Reacts to a lost MQTT connection. If automatic reconnect is enabled, it puts the
 * ReconnectManager's comms into a resting state, marks the manager as reconnecting and starts its
 * reconnect cycle, in that order. Message, delivery and connect callbacks are deliberately
 * ignored.
 */
package unnamed;

/**
 * Internal class used to add reconnect logic on connection lost.
 */
public class ConnectionLostHandler implements MqttClientCallback {

    public final ReconnectManager reconnectManager;

    /**
     * When false, a lost connection is left alone and no reconnect starts.
     */
    public final boolean autoReconnect;

    public ConnectionLostHandler(ReconnectManager reconnectManager, boolean autoReconnect) {
        this.reconnectManager = reconnectManager;
        this.autoReconnect = autoReconnect;
    }

    @Override
    public void connectionLost(Throwable cause) {
        if (autoReconnect) {
            // The resting state and reconnecting flag are set before the cycle starts, so the
            // cycle begins with both already in place.
            reconnectManager.comms.setRestingState(true);
            ReconnectManager.setReconnecting(reconnectManager, true);
            ReconnectManager.startReconnectCycle(reconnectManager);
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        // ignore messages
    }

    @Override
    public void deliveryComplete(DeliveryToken token) {
        // ignore delivery complete calls
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        // ignore connect complete calls
    }

}
