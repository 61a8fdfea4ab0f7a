// Stand-in for the speaker-cloud SDK's ChatMqttListener (not served): told when a chat message
// arrives on the user's topic "app_<userId>".
package com.quavador.dca.mqtt;

public interface ChatMqttListener {
    void onMsgIn();
}
