/*
 * Keeps one shared AuthManager that wraps the AccountManager instance. The first getInstance call
 * builds it with the app context. showAuthDialog opens a login dialog once internet permission is
 * confirmed. authorize wraps a status listener so that a successful login token is stored before
 * the caller is told. The remaining methods read or clear login state through the same
 * AccountManager.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.quavador.dui.account.AccountManager;
import com.quavador.xtsmart.login.AccountDialogError;

public class AuthManager {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance; the second null check inside the lock stops two threads from each creating one.
     */
    public volatile static AuthManager instance;
    public AccountManager accountManager;
    /**
     * Holds the dialog from the latest showAuthDialog call and is replaced on each call.
     */
    public AccountDialog authDialog;

    public AuthManager() {
        initAccountManager(AppSdk.get().getContext());
    }

    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    public final void showAuthDialog(Activity context, AccountDialog.LoginResultListener listener,
                                DialogInterface.OnDismissListener dismissistener) {
        // Without the permission only a long toast is shown: no dialog is created, so neither the
        // result listener nor the dismiss listener is ever called.
        if (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "没有权限,应用需要访问互联网的权限", Toast.LENGTH_LONG).show();
        } else {
            authDialog = new AccountDialog(context, listener);
            authDialog.setOnDismissListener(dismissistener);
            authDialog.show();
        }
    }

    public void authorize(Activity context, AccountDialog.LoginStatusListener listener,
                          DialogInterface.OnDismissListener dismissistener) {
        showAuthDialog(context, new AccountDialog.LoginResultListener() {
            @Override
            public void onComplete(Bundle token) {
                // The token is stored before onComplete is forwarded, so the caller is notified
                // only after storeToken returns.
                getAccountManager().storeToken(token);
                listener.onComplete();
            }

            @Override
            public void onClickThirdPlatform(int type) {
                listener.onClickThirdPlatform(type);
            }

            @Override
            public void onError(AccountDialogError e) {
                // Errors are logged under the same tag that unlogin uses, then passed to the
                // caller unchanged.
                AppLog.e("QuavaDorAuthGrant", "onError: " + e);
                listener.onError(e);
            }
        }, dismissistener);
    }

    public final void initAccountManager(Context context) {
        accountManager = AccountManager.getInstance();
    }

    public String getAccessToken() {
        return accountManager.getAccessToken();
    }

    public AccountManager getAccountManager() {
        return accountManager;
    }

    public boolean isLogined() {
        return accountManager.isLogined();
    }

    public void unlogin() {
        AppLog.i("QuavaDorAuthGrant", "unlogin");
        if (accountManager != null) {
            accountManager.clearToken();
        }
    }
}
