/*
 * Turns headset and media-key broadcasts into player commands sent through PlayerCommander, and
 * pauses playback when audio output is about to become noisy. onReceive maps each key code to a
 * command string and acts only on key-down events. Headset-hook presses go through postCommand,
 * which holds each command for 300 ms so a second or third quick press can replace it; other keys
 * send at once. The click count, last press time and handler are static, so all receiver instances
 * share this timing state.
 */
package com.jaltalor.platform.player.audio.core.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.view.KeyEvent;

import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.player.audio.command.PlayerCommander;

import java.util.HashMap;
import java.util.Map;

/**
 * 耳机按键事件接收类，支持耳机（蓝牙耳机）、移动电话或其他设备播放/暂停/停止、下一曲/上一曲
 */

public class MediaButtonIntentReceiver extends BroadcastReceiver {

    //<editor-fold desc="耳机按键双击事件，上一曲/下一曲处理逻辑">

    private static int clickCount = 1;
    /**
     * Press timing for postCommand: lastKeyTime is the previous hook press in ms, and clickCount
     * counts the presses that each came under 300 ms after the one before.
     */
    private static long lastKeyTime = 0L;
    /**
     * Every delayed command is posted here, so clearing it drops whatever command an earlier press
     * left waiting.
     */
    private static Handler handler = new Handler();

    public interface CommandCallback {
        void onCommand(String command);
    }

    /**
     * 延时发送播放命令，以判断双击事件
     *
     * @param command  命令类型
     * @param callback 延时结束后接收最终命令的回调
     */
    private void postCommand(String command, final CommandCallback callback) {
        //判断间隔时间
        if (System.currentTimeMillis() - lastKeyTime < 300) {
            // Example: presses at 0, 200 and 450 ms give counts 1, 2 and 3; a press at 800 ms
            // after that resets the count to 1.
            clickCount++;
        } else {
            clickCount = 1;
        }
        lastKeyTime = System.currentTimeMillis();
        //判断连击次数
        if (clickCount == 2) {
            // A second quick press cancels the pending toggle and sends next instead, and a third
            // or later one cancels the pending next and sends previous, so only the last press of
            // a burst is delivered, 300 ms after it.
            handler.removeCallbacksAndMessages(null);
            command = "com.jaltalor.player.next";
        } else if (clickCount >= 3) {
            handler.removeCallbacksAndMessages(null);
            command = "com.jaltalor.player.pre";
        }
        final String cmd = command;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onCommand(cmd);
            }
        }, 300);
    }
    //</editor-fold>

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.debug("MediaBtnReceiver", "onReceive()", action);
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            //拔出耳机时暂停播放
            sendCommand(context, "com.jaltalor.player.pause");
            return;
        } else if (!Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            return;
        }

        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (keyEvent == null) {
            return;
        }
        int keyCode = keyEvent.getKeyCode();
        int keyAction = keyEvent.getAction();
        String command = null;
        // Unmapped keys, including the volume keys that are only logged, leave command null and
        // end the method at the check below.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                command = "com.jaltalor.player.toggle";
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                command = "com.jaltalor.player.pause";
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                command = "com.jaltalor.player.stop";
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                command = "com.jaltalor.player.next";
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                command = "com.jaltalor.player.pre";
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                command = "com.jaltalor.player.play";
                break;
            case KeyEvent.KEYCODE_VOLUME_UP://KEYCODE_VOLUME_UP = 24
                Logger.debug("MediaBtnReceiver", "volume_up");
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN://KEYCODE_VOLUME_DOWN = 25
                Logger.debug("MediaBtnReceiver", "volume_down");
                break;
        }
        Logger.info("MediaBtnReceiver", "KeyEvent", keyCode, keyAction, keyEvent.getRepeatCount());
        if (command == null) {
            return;
        }
        // Key-up events send nothing, so a press and its release do not deliver the command twice.
        if (keyAction == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
                //耳机按键连击处理
                postCommand(command, new CommandCallback() {
                    @Override
                    public void onCommand(String command) {
                        sendCommand(context, command);
                        Logger.info("MediaBtnReceiver", "onCommand()", command);
                    }
                });
            } else {
                sendCommand(context, command);
            }

        }
        // Runs for mapped keys on both down and up, so later receivers of an ordered broadcast
        // never get them.
        if (isOrderedBroadcast()) {
            abortBroadcast();
        }
    }

    /**
     * Each command carries a parameter map whose from entry names this receiver.
     */
    public void sendCommand(Context context, String command) {
        PlayerCommander playerCmd = PlayerCommander.getInstance(context);
        Map<String, Object> param = new HashMap<>();
        param.put("from", "MediaBtnReceiver");
        playerCmd.execute(command, param);
    }
}
