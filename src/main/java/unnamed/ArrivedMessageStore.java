package unnamed;

import java.util.Iterator;

/**
 * Holds received messages grouped by client handle. They can be listed, discarded one by one by
 * id, or cleared per client.
 */
public interface ArrivedMessageStore
{
    /**
     * Get all ReceivedMessages in the store 
     * for a particular client.
     * 
     * @param clientHandle - client
     * @return an Iterator of all ReceivedMessages held
     * for a specific client.
     */
    public Iterator<ArrivedMessage> getAllArrivedMessages(String clientHandle);
    
    /** 
     * Store a received message
     * @param clientHandle - handle to the client which received the published message
     * @param topic - the topic onto which the message was sent
     * @param message - the published message data itself
     */
    public String storeArrived(String clientHandle, String topic, MqttMessage message);
    
    /**
     * Discard a stored message.
     * 
     * @param clientHandle  clientHandle - handle to the client that received the published message
     * @param id - id of the ReceivedMessage to be removed
     */
    public boolean discardArrived(String clientHandle, String id);

    /**
     * Used to remove all ReceivedMessages held in the store for a specific client
     * @param clientHandle - handle to the client that received the published message
     */
    public void clearArrivedMessages(String clientHandle);
    
    /**
     * Used to close down the store.
     */
    public void close();
    
    /**
     * One stored message. getMessageId gives the id that discardArrived takes, and getClientHandle
     * gives the client it is grouped under.
     */
    interface ArrivedMessage {
        public String getMessageId();
        public String getClientHandle();
        public String getTopic();
        public MqttMessage getMessage();
    }
}
