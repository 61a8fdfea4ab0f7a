/*
 * Holds persisted MQTT messages in an in-memory Hashtable keyed by string, so nothing outlives the
 * process. open creates a fresh table and must come first, because every other method dereferences
 * store; clear and close both empty it.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.paho.client.mqttv3.MqttPersistenceException;

public class MemoryPersistence implements ClientPersistence {
   /**
    * Untyped table of key to PersistableMessage; get casts entries back on the way out.
    */
   public Hashtable store;

   @Override
   public void clear() throws MqttPersistenceException {
      this.store.clear();
   }

   @Override
   public void close() throws MqttPersistenceException {
      this.store.clear();
   }

   @Override
   public boolean containsKey(String key) throws MqttPersistenceException {
      return this.store.containsKey(key);
   }

   @Override
   public PersistableMessage get(String key) throws MqttPersistenceException {
      return (PersistableMessage)this.store.get(key);
   }

   @Override
   public Enumeration keys() throws MqttPersistenceException {
      return this.store.keys();
   }

   @Override
   public void open(String clientId, String serverUri) throws MqttPersistenceException {
      // Each open discards any earlier table; clientId and serverUri are not used.
      this.store = new Hashtable();
   }

   @Override
   public void put(String key, PersistableMessage message) throws MqttPersistenceException {
      // Hashtable throws NullPointerException on a null key or message, and a repeated key
      // replaces the earlier message.
      this.store.put(key, message);
   }

   @Override
   public void remove(String key) throws MqttPersistenceException {
      this.store.remove(key);
   }
}
