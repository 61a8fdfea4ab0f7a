/*
 * Checks the About screen: the version line, the agreement page it opens and what tapping the
 * version row offers. Each test clears the global upgrade data first, since the screen reads it
 * when opened. The second test gets a real upgrade result by having the app manager check a
 * release description given in a system property, stores that result globally and only then opens
 * the screen.
 */
package com.quavador.xtsmart.about;

import android.content.Intent;
import android.view.View;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.user.UpgradeDataBean;
import com.quavador.xtsmart.login.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonDialog;
import unnamed.GlobalInfo;
import unnamed.UpgradeDialog;

import static com.quavador.xtsmart.me.MeTestSupport.click;
import static com.quavador.xtsmart.me.MeTestSupport.idle;
import static com.quavador.xtsmart.me.MeTestSupport.prepare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void setUp() throws Exception {
        prepare();
        // Upgrade data left by the second test would otherwise make the first test see a newer
        // release.
        GlobalInfo.setUpgradeDataBean(null);
    }

    @After
    public void tearDown() {
        // The release description is global to the JVM, so it is cleared so that later tests do
        // not see a newer release.
        System.clearProperty("dca.app.release");
    }

    private static AboutActivity open() {
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // idle() lets work the screen queued while opening finish before its views are checked.
        idle();
        return page;
    }

    @Test
    public void showsTheVersionAndTheAgreementFromTheCloud() {
        AboutActivity page = open();
        // With no upgrade data the version message reads "已是最新版本" and the new-version icon is
        // gone.
        assertEquals("版本: V1.0.0", page.tvVersion.getText().toString());
        assertEquals("已是最新版本", page.tvVersionMsg.getText().toString());
        assertEquals(View.GONE, page.ivNewIcon.getVisibility());

        click(page.mRelativeLayoutUser);
        // The agreement opens in WebViewActivity; its title comes in "TITLE_NAME" and its HTML
        // under the key "/login/web/WebViewActivity".
        Intent web = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("TITLE_NAME"));
        assertTrue(web.getStringExtra("/login/web/WebViewActivity").contains("<h3>用户协议</h3>"));

        click(page.llAboutVersion);
        // With nothing newer, tapping the version row shows a CommonDialog with a message instead
        // of an upgrade offer.
        assertEquals("当前已是最新版本", ((CommonDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
    }

    @Test
    public void aNewerReleaseIsMarkedAndOffered() {
        // The JSON describes a release V1.2.0 with change notes, a download URL on an unreachable
        // local port, a salt and compulsory 0; it is set before the check that reads it.
        System.setProperty("dca.app.release", "{\"version\":\"V1.2.0\",\"change_notes\":\"修复已知问题\","
                + "\"app_url\":\"http://127.0.0.1:1/companionapp.apk\",\"salt\":\"0\",\"compulsory\":0}");
        // The callback runs asynchronously, so its result is kept in a list that is read after
        // idle(); if the check failed, get(0) throws.
        List<UpgradeDataBean> checked = new ArrayList<>();
        DcaSdk.getAppManager().checkAppVersion("V1.0.0", new Callback<UpgradeDataBean>() {
            @Override
            public void onSuccess(UpgradeDataBean result) {
                checked.add(result);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
        idle();
        // The result is stored before the screen opens, so the screen reads it when it starts.
        GlobalInfo.setUpgradeDataBean(checked.get(0));
        AboutActivity page = open();
        assertEquals("V1.2.0", page.tvVersionMsg.getText().toString());
        assertEquals(View.VISIBLE, page.ivNewIcon.getVisibility());

        click(page.llAboutVersion);
        // With a newer release the row opens an UpgradeDialog carrying the version and notes from
        // the JSON.
        UpgradeDialog offer = (UpgradeDialog) ShadowDialog.getLatestDialog();
        assertEquals("V1.2.0", offer.version);
        assertEquals("修复已知问题", offer.changeNotes);
    }
}
