/*
 * Publishes a buffered message, passing Paho's MqttException on to the caller.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.MqttException;

public interface BufferedMessagePublisher {

    void publishBufferedMessage(BufferedMessage message) throws MqttException;

}
