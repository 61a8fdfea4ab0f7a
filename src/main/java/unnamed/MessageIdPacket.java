/*
 * Builds an MQTT acknowledgement whose payload is only a 16-bit message id. The id can come from
 * raw bytes, from another WireMessage, or from a plain int.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * <p>
 * MQTT packet that carries only a message id.
 * </p>
 */
public class MessageIdPacket extends AckMessage {

	public MessageIdPacket(byte type, byte[] data) throws IOException {
		// The superclass always gets type 7; the type argument is not used.
		super((byte) 7);
		
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		// Reads the first two bytes as a big-endian unsigned value from 0 to 65535; fewer than two
		// bytes throws EOFException, which is an IOException.
		messageId = dis.readUnsignedShort();
		dis.close();
	}
	
	@Override
	public byte[] getPayload() throws MqttException {
		return encodeMessageId();
	}

	public MessageIdPacket(WireMessage ack) {
		super((byte) 7);
		messageId = ack.getMessageId();
	}
	
	public MessageIdPacket(int id) {
		super((byte) 7);
		messageId = id;
	}

}
