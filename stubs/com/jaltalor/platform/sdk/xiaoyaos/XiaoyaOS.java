package com.jaltalor.platform.sdk.xiaoyaos;

import android.app.Activity;

/**
 * Stands for the voice-assistant OS SDK the platform talks to on voice devices. This is a phone
 * without that OS: the assistant is not supported, and nothing it would start starts.
 */
public class XiaoyaOS {
    public static final XiaoyaOS INSTANCE = new XiaoyaOS();
    public final XiaoyaOS voiceManager = this;
    private VoiceResultListener listener;

    public boolean isSupported() {
        return false;
    }

    public void setVoiceListener(VoiceResultListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the assistant's voice page; without the assistant there is none.
     */
    public void startOSActivity(Activity activity, String params) {
    }

    public void startOSFloatActivity(Activity activity, int top, String key) {
    }

    public static class Holder {
        public static XiaoyaOS instance = INSTANCE;

        public static boolean isSupported() {
            return instance.isSupported();
        }
    }

    public static class Manager {
        public static XiaoyaOS instance = INSTANCE;

        public static boolean isEnabled() {
            return instance.isSupported();
        }
    }

    public interface VoiceResultListener {
        void onResult(String text, boolean isFinal);
    }
}
