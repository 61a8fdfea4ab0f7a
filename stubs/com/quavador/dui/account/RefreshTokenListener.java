// Stand-in for the account SDK's RefreshTokenListener (not served): the result of
// AccountManager.refreshToken.
package com.quavador.dui.account;

public interface RefreshTokenListener {
    void onSuccess();

    void onError(int errId, String errMsg);
}
