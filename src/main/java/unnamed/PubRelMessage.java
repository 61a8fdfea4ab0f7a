/*
 * Models an MQTT PUBREL packet (type 6). It is built either from a received PUBREC by copying its
 * message id, or by decoding the id from incoming bytes. Its variable header is just the encoded
 * message id.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

public class PubRelMessage extends MqttAck {
   public PubRelMessage(PubRecMessage pubRec) {
      super((byte)6);
      this.setMessageId(pubRec.getMessageId());
   }

   // QoS 1 flag, plus the duplicate bit when the message is resent
   @Override
   public byte getMessageInfo() {
      byte dupFlag;
      if (this.duplicate) {
         dupFlag = 8;
      } else {
         dupFlag = 0;
      }

      // Example: a duplicate gives 8 | 2 = 10; otherwise the value is 2.
      return (byte)(dupFlag | 2);
   }

   @Override
   public byte[] getVariableHeader() throws MqttException {
      return this.encodeMessageId();
   }

   public PubRelMessage(byte info, byte[] data) throws IOException {
      super((byte)6);
      DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
      // Reads a big-endian unsigned 16-bit id (0 to 65535); throws EOFException if the data holds
      // fewer than two bytes.
      this.msgId = input.readUnsignedShort();
      input.close();
   }

   @Override
   public String toString() {
      return super.toString() + " msgId " + this.msgId;
   }
}
