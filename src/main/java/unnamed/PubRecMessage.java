/*
 * MQTT acknowledgement whose body is only the message id. It is built either by parsing received
 * bytes or by copying the id from a publish message.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

public class PubRecMessage extends PublishWireMessage
{

    public PubRecMessage(byte info, byte[] data) throws IOException
    {
        super((byte) 5);
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        // Reads two bytes big-endian as an unsigned value, so bytes 0x01 0x02 give 258. The info
        // byte is not used.
        messageId = dis.readUnsignedShort();
        dis.close();
    }

    @Override
    public byte[] getPayload() throws MqttException
    {
        return encodeMessageId();
    }

    public PubRecMessage(PublishMessage originalMessage)
    {
        super((byte) 5);
        this.messageId = originalMessage.getMessageId();
    }
}
