package com.jaltalor.platform.net.bean.user.login.result;

/**
 * Stands for the audio-content platform's parameters of a quick login through the companion app:
 * the client, where the app answers, a one-time state and its signature.
 */
public class QuickLoginParams {
    private final String clientId;
    private final String redirectUri;
    private final String state;
    private final String signature;

    public QuickLoginParams(String clientId, String redirectUri, String state, String signature) {
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.state = state;
        this.signature = signature;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getState() {
        return state;
    }

    public String getSignature() {
        return signature;
    }
}
