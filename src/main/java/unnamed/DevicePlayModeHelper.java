/*
 * The checks run in order and stop at the first one that fails, which shows a toast with the
 * reason instead of calling back. canPlay runs only when every check passes, synchronously on the
 * caller's thread.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

/**
 * The check before a screen plays on the speaker or opens the player: a speaker must be selected,
 * and when checkBluetooth is set the speaker must not be playing the phone's audio over Bluetooth.
 */
public class DevicePlayModeHelper {

    public interface PlayableCallback2 {
        void canPlay();
    }

    public static void devicePlayMode(boolean checkBluetooth, Activity activity, PlayableCallback2 callback) {
        if (TextUtils.isEmpty(GlobalInfo.getCurrentDeviceId())) {
            // The no-speaker check comes first, so when no speaker is selected the Bluetooth state
            // is never consulted.
            ToastUtil2.show(activity, "请先添加并选择音箱");
        } else if (checkBluetooth && MediaPlayerController.getA2dpConnect()) {
            ToastUtil2.show(activity, "音箱正在播放手机蓝牙音频，请先断开蓝牙");
        } else {
            callback.canPlay();
        }
    }
}
