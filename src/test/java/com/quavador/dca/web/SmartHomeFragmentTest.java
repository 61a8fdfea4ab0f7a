/*
 * Checks the screen that shows the smart-home web page. Each test sets up account state and a
 * parameter object, adds the fragment to a bare Activity and runs the pending transaction so the
 * fragment's views exist. It then inspects the fragment's WebView through its Robolectric shadow:
 * the URL it last loaded, the JavaScript object it registered under "dca", and how back navigation
 * behaves before any page has loaded.
 */
package com.quavador.dca.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.quavador.dui.account.AccountManager;
import com.quavador.xtsmart.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SmartHomeFragmentTest {

    @Before
    public void setUp() {
        // The WebView needs INTERNET before the fragment loads anything, so the permission is
        // granted ahead of every test.
        shadowOf(AppApplication.getInstance()).grantPermissions(Manifest.permission.INTERNET);
    }

    @Test
    public void loadsSmartHomePageAndDcaBridgeAnswersTokenAndUser() {
        // The token and user id are stored before the fragment is made, so the URL the fragment
        // builds and the JavaScript bridge both read these values.
        AccountManager.getInstance().setAccessToken("tok-1");
        AccountManager.getInstance().setUserId(4242L);
        WebViewParam param = new WebViewParam.Builder().productId("p-7").deviceId("d-9")
                .webType(WebType.SMARTHOME).build();
        // setup() runs the Activity through create, start and resume, so the fragment added below
        // is attached to a resumed host.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartHomeFragment fragment = SmartHomeFragment.newInstance(param);
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // commit() only queues the transaction, and running it here makes the fragment's view and
        // its WebView exist before the shadow is read.
        activity.getFragmentManager().executePendingTransactions();

        ShadowWebView web = shadowOf(fragment.webView);
        String url = web.getLastLoadedUrl();
        // The URL is passed as the assertion message, so a failure shows what was loaded; user id
        // 4242 must appear as ddsUserId and the two ids from the parameter object as query values.
        assertTrue(url, url.contains("ddsUserId=4242") && url.contains("productId=p-7") && url.contains("deviceId=d-9"));
        // The object registered under "dca" is what page scripts call; the test calls it directly
        // and expects the stored token and the user id as a string.
        WebViewFragment.BaseJsToAndroid dca = (WebViewFragment.BaseJsToAndroid) web.getJavascriptInterface("dca");
        assertEquals("tok-1", dca.getToken());
        assertEquals("4242", dca.getUserId());
    }

    @Test
    public void backBeforeAnyPageLoadedLeavesTheScreen() {
        // No product id is set and no account values are stored here, so only the WebView's empty
        // back history is tested.
        WebViewParam param = new WebViewParam.Builder().deviceId("d-9").webType(WebType.SMARTHOME).build();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartHomeFragment fragment = SmartHomeFragment.newInstance(param);
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getFragmentManager().executePendingTransactions();

        // false means the fragment had no page to go back to and did not consume the back press.
        assertFalse(fragment.goBack());
    }
}
