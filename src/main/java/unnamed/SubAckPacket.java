/*
 * Parses a subscribe-acknowledge packet body made of a two-byte message id followed by one granted
 * QoS byte per subscription, read in order into grantedQos. The payload is empty, and toString
 * appends the granted values to the parent's text.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

public class SubAckPacket extends PublishWireMessage {

    // 被允许的 Qos，每个订阅一个值
    public int[] grantedQos;

    public SubAckPacket(byte info , byte[] data) throws IOException {
        super((byte) 9);
        ByteArrayInputStream bai = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bai);

        // 读取 MessageID
        this.messageId = dis.readUnsignedShort();

        //读取允许的 Qos 值，每个字节一个
        //得到申请的 Qos 个数
        grantedQos = new int[data.length - 2];
        int qos = dis.read();
        int i = 0;
        // read returns -1 at the end of the body, which ends the loop after the last byte.
        while (qos != -1) {
            grantedQos[i] = qos;
            i++;
            qos = dis.read();
        }
        dis.close();
    }

    // 返回允许的 Qos
    public int[] getGrantedQos() {
        return grantedQos;
    }

    @Override
    public String toString() {
        StringBuffer strbuf = new StringBuffer();
        strbuf.append(super.toString());
        strbuf.append(" granted Qos");
        for (int i = 0; i < grantedQos.length; i++) {
            strbuf.append(" ").append(grantedQos[i]);
        }
        return strbuf.toString();
    }

    @Override
    public byte[] getPayload() throws MqttException {
        return new byte[0];
    }
}
