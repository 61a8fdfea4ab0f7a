// Stand-in for the speaker-cloud SDK's MqttListener (not served): what MqttManager reports from
// the selected device's topic, one method per "do" action.
package com.quavador.dca.mqtt;

import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.device.DeviceInfo;

public interface MqttListener {
    void onAppOnline();

    void onAppOffline();

    void onCancelLike(MusicBean musicBean);

    void onLike(MusicBean musicBean);

    void onPlayerPlay(MusicBean musicBean);

    /**
     * musicBean is null while the device is "free".
     */
    void onDeviceInfo(DeviceInfo deviceInfo, MusicBean musicBean);

    void onPlayerResume();

    void onPlayerNext(MusicBean musicBean);

    void onPlayerPre(MusicBean musicBean);

    void onPlayerPause();

    void onPlayerMode(int mode);

    void onVolume(int volume);

    void onUnbind();

    void onBlueToothState(boolean isConnected);
}
