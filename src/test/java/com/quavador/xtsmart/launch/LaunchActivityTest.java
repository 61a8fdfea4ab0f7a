/*
 * Robolectric tests of LaunchActivity's first-start consent dialog and what follows it. Before
 * each test, INTERNET is granted and any token is cleared. Each test builds the activity through
 * setup, takes the latest dialog from ShadowDialog, and clicks its buttons by view id. It then
 * idles the main looper so posted work runs. Agreeing stores "USER_PROTOCOL", caches a Flutter
 * engine and shows the AccountDialog. A later start with the flag set goes straight to that
 * dialog.
 */
package com.quavador.xtsmart.launch;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.quavador.dui.account.AccountManager;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.login.web.WebViewActivity;

import io.flutter.embedding.engine.FlutterEngineCache;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountDialog;
import unnamed.AppSdk;
import unnamed.PreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Before
    public void installed() {
        // a normal permission, granted at install on a device
        shadowOf(AppApplication.getInstance()).grantPermissions(Manifest.permission.INTERNET);
        // nobody signed in, whatever an earlier test of this JVM left
        AccountManager.getInstance().clearToken();
    }

    private LaunchActivity launch() {
        // setup() drives create, start and resume, so the consent dialog is already shown on
        // return.
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    private void idle() {
        // Runs tasks due within one second of looper time, which covers the delayed login dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void consentLinkOpensTheAgreementLoadedFromTheCloud() {
        LaunchActivity activity = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView content = consent.findViewById(R.id.dialog0_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The consent text holds two clickable spans, and index 1 is the privacy link tested here.
        assertEquals(2, links.length);

        links[1].onClick(content);
        idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(activity.getString(R.string.about_privacy), opened.getStringExtra("TITLE_NAME"));
        // The page is passed as text, not an address. A "<" shows that HTML content from the cloud
        // was put in the extra.
        assertTrue(opened.getStringExtra("/login/web/WebViewActivity").contains("<"));
        // Feeds the very intent the link started into WebViewActivity, so the title extra is
        // checked end to end.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        assertEquals(activity.getString(R.string.about_privacy), page.webViewTitle.getTitle().getText().toString());
    }

    @Test
    public void agreeStoresTheFlagStartsTheSdksAndAsksForLogin() {
        AppApplication app = AppApplication.getInstance();
        LaunchActivity activity = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        click(consent, R.id.dialog0_btnright);
        idle();

        assertTrue(PreferenceUtil.getValue(app, "USER_PROTOCOL", false));
        // The engine id "my_engine_id" is the cache key the agree path must register.
        assertTrue(FlutterEngineCache.getInstance().contains("my_engine_id"));
        AppSdk.get();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof AccountDialog);
        assertTrue(login.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void disagreeClosesTheApp() {
        LaunchActivity activity = launch();
        // No idle is needed: disagreeing finishes the activity within the click itself.
        click(ShadowDialog.getLatestDialog(), R.id.dialog0_btnleft);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondStartSkipsTheConsent() {
        // The first start agrees, which stores the flag that the second start reads.
        ActivityController<LaunchActivity> first = Robolectric.buildActivity(LaunchActivity.class).setup();
        click(ShadowDialog.getLatestDialog(), R.id.dialog0_btnright);
        idle();
        first.pause().stop().destroy();
        // Clears ShadowDialog's record, so getLatestDialog is null until a new dialog appears.
        ShadowDialog.reset();

        launch();
        // Right after launch, no dialog exists. The consent is skipped, and the login dialog
        // appears only after the idle below.
        assertNull(ShadowDialog.getLatestDialog());
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AccountDialog);
    }
}
