package com.jaltalor.platform.sdk.xiaoyaos;

/**
 * Stands for the voice-assistant OS SDK's callback of one understood utterance: what the
 * understanding found, what the action did and what to say.
 */
public interface NluCallback {
    void onNoResult(String query, String voiceTips);

    void onError(String query);

    /**
     * True when the caller handles the intent itself.
     */
    boolean onIntent(String query, String intentName);

    void onSpeech(String str, int channel);

    void onActionStart();

    void onActionSuccess();

    void onActionFailure(String failure);

    void onCompleted();
}
