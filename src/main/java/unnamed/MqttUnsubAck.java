/*
 * Parses an MQTT unsubscribe acknowledgement, packet type 11 (UNSUBACK), whose only content is the
 * message id.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * MQTT 取消订阅确认数据包.
 *
 */
public class MqttUnsubAck extends PublishWireMessage {
	public MqttUnsubAck(byte info, byte[] data) throws IOException {
		super((byte) 11);

		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		// Reads the first two bytes as a big-endian unsigned value, so bytes 0x01 0x02 give msgId
		// 258; fewer than two bytes makes readUnsignedShort throw an EOFException.
		msgId = dis.readUnsignedShort();
		dis.close();
	}

	/**
	 * 该数据包没有负载
	 *
	 * @return 永远是一个空数组.
	 * @throws MqttException 如果出现严重错误
	 */
	@Override
	public byte[] getPayload() throws MqttException {
		return new byte[0];
	}
}
