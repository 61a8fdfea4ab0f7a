package com.jaltalor.platform.data.bean.nlu.result;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the voice service's answer to an utterance: the intent (null when it understood
 * none), its data items and the text to say.
 */
public class NluResult {
    private final NluIntent intent;
    private final List<Object> dataList = new ArrayList<>();
    private final Voice voice;

    public NluResult(NluIntent intent, String voiceText) {
        this.intent = intent;
        this.voice = new Voice(voiceText);
    }

    public NluIntent getIntent() {
        return intent;
    }

    public List<Object> getDataList() {
        return dataList;
    }

    public Voice getVoice() {
        return voice;
    }

    public static class Voice {
        private final String text;

        public Voice(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
