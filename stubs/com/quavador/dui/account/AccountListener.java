// Stand-in for the account SDK's AccountListener (not served): the result of
// AccountManager.linkAccount.
package com.quavador.dui.account;

public interface AccountListener {
    void onSuccess();

    void onError(int errId, String errMsg);
}
