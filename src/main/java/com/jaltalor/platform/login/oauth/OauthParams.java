/*
 * Collects the OAuth request fields and writes them into a Bundle under fixed snake_case keys. The
 * package name comes from the caller's Context at construction, where clientId, redirectUri, state
 * and signature are also fixed. responseType and version are optional and must be set before
 * toBundle, which reads the fields when it is called.
 */
package com.jaltalor.platform.login.oauth;

import android.content.Context;
import android.os.Bundle;

/**
 * The OAuth request handed to the companion app's login page: who asks (client and package),
 * where the answer goes, the server's state with its signature, and what is asked for.
 */
public class OauthParams {
    private final String packageName;
    private final String clientId;
    private final String redirectUri;
    private final String state;
    private final String signature;
    private String responseType;
    private String version;

    public OauthParams(Context context, String clientId, String redirectUri, String state, String signature) {
        this.packageName = context.getPackageName();
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.state = state;
        this.signature = signature;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Bundle toBundle() {
        // A new Bundle on each call, so setter calls made later do not change a bundle already
        // handed out.
        Bundle bundle = new Bundle();
        bundle.putString("package_name", packageName);
        bundle.putString("client_id", clientId);
        bundle.putString("redirect_uri", redirectUri);
        bundle.putString("state", state);
        bundle.putString("signature", signature);
        // If the setters were never called, these two keys are still written, holding null.
        bundle.putString("response_type", responseType);
        bundle.putString("version", version);
        return bundle;
    }
}
