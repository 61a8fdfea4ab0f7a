/*
 * Models the MQTT keep-alive request with type code 12, zero flags, no message id and an empty
 * variable header, so the packet is a bare fixed header.
 */
package unnamed;

import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * An on-the-wire representation of an MQTT PINGREQ.
 */
public class PingMessage extends MqttMessageBase {

    public PingMessage() {
        super((byte) 12);
    }

    /**
     * The decoding constructor ignores info and data because the packet carries no payload.
     */
    public PingMessage(byte info, byte[] data) throws IOException {
        super((byte) 12);
    }

    @Override
    public byte getMessageInfo() {
        return (byte) 0;
    }

    @Override
    public boolean isMessageIdRequired() {
        return false;
    }

    @Override
    public byte[] getVariableHeader() throws MqttException {
        return new byte[0];
    }
    
    @Override
    public String getKey() {
        return "Ping";
    }
}
