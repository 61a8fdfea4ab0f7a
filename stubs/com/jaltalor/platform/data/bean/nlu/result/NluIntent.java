package com.jaltalor.platform.data.bean.nlu.result;

/**
 * Stands for the voice service's understood intent of an utterance.
 */
public class NluIntent {
    private final String intentName;

    public NluIntent(String intentName) {
        this.intentName = intentName;
    }

    public String getIntentName() {
        return intentName;
    }
}
