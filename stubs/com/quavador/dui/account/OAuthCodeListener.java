// Stand-in for the account SDK's OAuthCodeListener (not served): the result of
// OAuthManager.requestAuthCode.
package com.quavador.dui.account;

public interface OAuthCodeListener {
    void onSuccess(String code);

    void onError(String errMsg);
}
