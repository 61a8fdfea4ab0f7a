/*
 * Builds and parses an MQTT SUBSCRIBE packet: a message id as the variable header, then a payload
 * of UTF-8 topic filters each followed by one QoS byte. One constructor takes filters and QoS
 * levels to send and checks that they pair up and are valid. The other decodes a received body
 * into the same arrays and counts the pairs in topicCount. The fixed header type is 8.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttSubscribe extends MqttMessageBase {
   public String[] topicFilters;
   public int[] qos;
   public int topicCount;

   @Override
   public byte getHeaderFlags() {
      // SUBSCRIBE requires flag bit 1; bit 3 marks a resend, so a duplicate gives 8|2 = 10.
      return (byte)((this.duplicate?8:0) | 2);
   }

   @Override
   public byte[] getVariableHeader() throws MqttException {
      try {
         ByteArrayOutputStream bos = new ByteArrayOutputStream();
         DataOutputStream dos = new DataOutputStream(bos);
         // Written as a two-byte big-endian id; writeShort keeps only the low 16 bits.
         dos.writeShort((int)this.messageId);
         dos.flush();
         return bos.toByteArray();
      } catch (IOException e) {
         throw new MqttException(e);
      }
   }

   @Override
   public byte[] getPayload() throws MqttException {
      try {
         ByteArrayOutputStream bos = new ByteArrayOutputStream();
         DataOutputStream dos = new DataOutputStream(bos);

         // Loops over topicFilters.length, so every filter needs a qos entry at the same index.
         for(int i = 0; i < this.topicFilters.length; ++i) {
            this.encodeUtf8(dos, this.topicFilters[i]);
            dos.writeByte((int)this.qos[i]);
         }

         dos.flush();
         return bos.toByteArray();
      } catch (IOException e) {
         throw new MqttException(e);
      }
   }

   @Override
   public boolean isRetryable() {
      return true;
   }

   /**
    * Reads the id first, then topic and QoS pairs until a read throws, normally at end of data.
    * The arrays hold 10 pairs, and an eleventh index also throws and ends the loop, so at most 10
    * are kept.
    */
   public MqttSubscribe(byte info, byte[] data) throws IOException {
      super((byte)8);
      ByteArrayInputStream bais = new ByteArrayInputStream(data);
      DataInputStream dis = new DataInputStream(bais);
      this.messageId = dis.readUnsignedShort();
      this.topicCount = 0;
      this.topicFilters = new String[10];
      this.qos = new int[10];

      // read topic/QoS pairs until reading fails
      boolean end = false;
      while (!end) {
         try {
            this.topicFilters[this.topicCount] = this.decodeUtf8(dis);
            this.qos[this.topicCount++] = dis.readByte();
         } catch (Exception e) {
            end = true;
         }
      }

      dis.close();
   }

   public MqttSubscribe(String[] topicFilters, int[] qos) {
      super((byte)8);
      this.topicFilters = topicFilters;
      this.qos = qos;
      // The fields are assigned before this check; a length mismatch throws
      // IllegalArgumentException, and each QoS must pass MqttMessage.validateQos.
      if (topicFilters.length != qos.length) {
         throw new IllegalArgumentException();
      } else {
         for(int i = 0; i < qos.length; ++i) {
            MqttMessage.validateQos(qos[i]);
         }

      }
   }

   @Override
   public String toString() {
      StringBuffer sb = new StringBuffer();
      sb.append(super.toString());
      sb.append(" names:[");

      int i;
      // Prints only the first topicCount entries; the sending constructor leaves topicCount at 0,
      // so its lists print empty.
      for(i = 0; i < this.topicCount; ++i) {
         if (i > 0) {
            sb.append(", ");
         }

         sb.append("\"").append(this.topicFilters[i]).append("\"");
      }

      sb.append("] qos:[");

      for(i = 0; i < this.topicCount; ++i) {
         if (i > 0) {
            sb.append(", ");
         }

         sb.append(this.qos[i]);
      }

      sb.append("]");
      return sb.toString();
   }
}
