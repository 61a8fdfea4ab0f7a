/*
 * Checks that losing a session with either cloud logs the user out and shows the login dialog over
 * the screen that is open. Setup points the router at this test's Application, clears the home
 * manager and runs the app's init so the need-login listeners are in place. The test then stores a
 * session with a token neither cloud accepts and triggers a call to each cloud in turn: the main
 * screen's home check for the IoT cloud, and a user-info query for the speaker cloud.
 */
package com.quavador.xtsmart;

import android.Manifest;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.user.UserInfo;
import com.quavador.dui.account.AccountManager;
import com.quavador.xtsmart.main.MainActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountDialog;
import unnamed.HomeManager;

import static com.quavador.xtsmart.home.HomeTestSupport.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReauthorizeTest {
    /**
     * AppApplication.getInstance() is read once per test instance, so it is the Application
     * Robolectric made for that test.
     */
    private final AppApplication app = AppApplication.getInstance();

    @Before
    public void consented() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // Must run before app.init(): what the router starts has to run on this test's
        // Application, not an earlier one.
        RouterOnThisApp.use(app);
        // Clearing the home manager keeps homes from an earlier test out of the main screen's home
        // check.
        HomeManager.getInstance().clear();
        // the SDKs and their need-login listeners, as the consent starts them
        app.init();
    }

    /**
     * A session as a login stores it; the token is one the speaker cloud did not hand out.
     */
    private static void storedSession(String token) {
        // The Bundle holds the keys storeToken reads; "rmemAuth" is derived from the token so each
        // stored session is distinct, and "expire" is given as a string.
        Bundle session = new Bundle();
        session.putString("token", token);
        session.putString("userId", "42");
        session.putString("rmemAuth", "remember-" + token);
        session.putString("expire", "7200");
        AccountManager.getInstance().storeToken(session);
    }

    @Test
    public void aLostSessionOfEitherCloudClearsTheTokenAndAsksForALoginOnTheOpenScreen() {
        // the IoT cloud has no session: the main screen's home check is refused
        TuyaHomeSdk.getUserInstance().removeUser();
        // The session is stored after the IoT user is removed, so the speaker-side login looks
        // valid while the IoT cloud has nobody signed in.
        storedSession("an-old-token");
        // Confirms the starting point: the account counts as logged in before any cloud refuses
        // it.
        assertTrue(AccountManager.getInstance().isLogined());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The latest dialog is the one the refusal produced; it must be an AccountDialog whose
        // base context is the main Activity, not the Application.
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof AccountDialog);
        assertSame(main, ((ContextWrapper) login.getContext()).getBaseContext());
        assertTrue(login.isShowing());
        assertFalse(AccountManager.getInstance().isLogined());

        // the speaker cloud no longer knows the token
        login.dismiss();
        // A second bad token is stored, so the logout checked below comes from the speaker cloud's
        // refusal and not from the first one.
        storedSession("another-old-token");
        // Both callbacks are empty because the test watches only the login dialog and the account
        // state, not the query's result.
        DcaSdk.getUserManager().queryUserInfo(new Callback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
        idle();
        // After the first dialog was dismissed, a new AccountDialog must be showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AccountDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AccountManager.getInstance().isLogined());
    }
}
