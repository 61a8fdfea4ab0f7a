/*
 * Runs a loop on its own thread that reads MQTT wire messages and hands them to ClientComms:
 * publish messages go to handlePublishMessage while locked on their token from the TokenStore,
 * others to handleMessage. start and stop are serialised on the lifecycle lock; stop waits for the
 * loop to end. An MqttException or IOException ends the loop and shuts the connection down, except
 * for an IOException while already disconnecting.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttReceiver implements Runnable {
   public static final String CLASS_NAME = MqttReceiver.class.getName();
   public static final Logger log;
   /**
    * True only while a read started with bytes already buffered; volatile so isReceiving sees it
    * from other threads.
    */
   public volatile boolean receiving;
   /**
    * Loop condition, set by start, cleared by stop or by run on any read or handling error.
    */
   public boolean running = false;
   /**
    * Monitor guarding start and stop so only one receiver thread is created.
    */
   public Object lifecycle = new Object();
   public ClientComms clientComms = null;
   public CommsConnection connection = null;
   public TokenStore tokenStore = null;
   public WireInputStream in;
   public Thread receiverThread = null;

   static {
      Logger logger = LoggerFactory.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat", CLASS_NAME);
      log = logger;
   }

   public MqttReceiver(CommsConnection connection, ClientComms clientComms, TokenStore tokenStore, InputStream input) {
      this.in = new WireInputStream(clientComms, input);
      this.connection = connection;
      this.clientComms = clientComms;
      this.tokenStore = tokenStore;
      log.setResourceName(this.connection.getClient().getClientId());
   }

   public boolean isReceiving() {
      return this.receiving;
   }

   public boolean isRunning() {
      return this.running;
   }

   @Override
   public void run() {
      DeliveryToken2 token = null;

      while(this.running && this.in != null) {
         try {
            log.fine(CLASS_NAME, "run", "852");
            // Records whether data was already waiting before the read, so other threads can tell
            // a message is arriving.
            this.receiving = this.in.available() > 0;
            MqttMessageBase message = this.in.readMqttWireMessage();
            this.receiving = false;
            if(message instanceof PublishWireMessage) {
               // token lives outside the try so both catch blocks can pass it to
               // shutdownConnection.
               token = this.tokenStore.getToken(message);
               if(token == null) {
                  MqttException missingToken = new MqttException(6);
                  throw missingToken;
               }

               // Holds the token's monitor during handling, so other code synchronizing on the
               // same token waits until it is done.
               synchronized(token) {
                  this.clientComms.handlePublishMessage((PublishWireMessage) message);
               }
            } else {
               this.clientComms.handleMessage(message);
            }
         } catch (MqttException e) {
            log.fine(CLASS_NAME, "run", "856", null, e);
            this.running = false;
            this.connection.shutdownConnection(token, e);
         } catch (IOException e) {
            log.fine(CLASS_NAME, "run", "853");
            this.running = false;
            // A read failure during a disconnect in progress is expected, so it triggers no second
            // shutdown.
            if(!this.connection.isDisconnecting()) {
               this.connection.shutdownConnection(token, new MqttException(32109, e));
            }
         } finally {
            // Cleared on every path so isReceiving never stays true after a failed read.
            this.receiving = false;
         }
      }

      log.fine(CLASS_NAME, "run", "854");
   }

   public void start(String threadName) {
      log.fine(CLASS_NAME, "start", "855");
      synchronized(this.lifecycle) {
         // A second start while running does nothing, keeping at most one receiver thread.
         if(!this.running) {
            this.running = true;
            Thread thread = new Thread(this, threadName);
            this.receiverThread = thread;
            thread.start();
         }
      }
   }

   public void stop() {
      synchronized(this.lifecycle) {
         log.fine(CLASS_NAME, "stop", "850");
         if(this.running) {
            this.running = false;
            this.receiving = false;
            // Joining from the receiver thread itself would wait forever, so that case skips the
            // join.
            if(!Thread.currentThread().equals(this.receiverThread)) {
               try {
                  this.receiverThread.join();
               } catch (InterruptedException e) {
               }
            }
         }
      }

      this.receiverThread = null;
      log.fine(CLASS_NAME, "stop", "851");
   }
}
