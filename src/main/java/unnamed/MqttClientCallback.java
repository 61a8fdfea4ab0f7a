/*
 * Extends MqttCallback with a connect-complete notification that carries a reconnect flag and the
 * server URI, and redeclares the inherited callbacks.
 */
package unnamed;

/**
 *<p>扩展MQTT回调接口，新增连接完成回调</p>
 */
public interface MqttClientCallback extends MqttCallback {
    /**
     * 连接完成回调
     */
    void connectComplete(boolean reconnect, String serverURI);

    @Override
    void connectionLost(Throwable cause);

    @Override
    void deliveryComplete(DeliveryToken token);

    @Override
    void messageArrived(String topic, MqttMessage message) throws Exception;
}
