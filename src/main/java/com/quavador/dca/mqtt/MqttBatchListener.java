/*
 * Callback contract notified, per unique id, of online, offline and unbind events.
 */
package com.quavador.dca.mqtt;

public interface MqttBatchListener {
    void onOnline(String uniqueId);

    void onOffline(String uniqueId);

    void onUnbind(String uniqueId);
}
