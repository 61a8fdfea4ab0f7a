/*
 * Each test serves a 200,000-byte package from a local HTTP server and feeds a release naming it
 * to the SDK's version check through release(). It then drives the about page with upgrade() and
 * inspects three things: the saved file, the download counter, and the install intent that
 * installed() finds. setUp binds the one DownloadService instance the test holds, so upgrade() can
 * poll that instance's downloadTask to know when the download ended. Only the expected MD5 varies
 * between the first two tests; the third differs only by placing the file on disk before the tap.
 */
package com.quavador.xtsmart.update;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.user.UpgradeDataBean;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.about.AboutActivity;
import com.quavador.xtsmart.start.StartApp;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ApkUpdater;
import unnamed.GlobalInfo;
import unnamed.HashUtils;
import unnamed.PreferenceUtil;

import static com.quavador.xtsmart.me.MeTestSupport.click;
import static com.quavador.xtsmart.me.MeTestSupport.idle;
import static com.quavador.xtsmart.me.MeTestSupport.prepare;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app update from the about page: the release that the cloud holds is downloaded from this
 * machine, checked against its MD5 and handed to the package installer.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * The MIME type and content URI of the ACTION_VIEW intent, joined by one space as installed()
     * returns them. The URI follows from the file provider's "download" path once deviceStorage()
     * has made the Download folder's parent the external storage root.
     */
    private static final String INSTALL =
            "application/vnd.android.package-archive content://com.quavador.xtsmart.fileprovider/download/companionapp.apk";
    private final AppApplication app = AppApplication.getInstance();
    private final byte[] apk = new byte[200_000];
    /**
     * Counts requests for the package, so a test can tell whether the service fetched it or reused
     * a saved copy.
     */
    private final AtomicInteger downloads = new AtomicInteger();
    private HttpServer server;
    private DownloadService service;
    private File saved;

    @Before
    public void setUp() throws Exception {
        prepare();
        // Fills the package with a varying pattern rather than zeros, so a shifted or truncated
        // download changes both the content and its MD5; for example, byte 1 is 31 and byte 9 is
        // 279 % 251 = 28.
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31 % 251);
        }
        // Port 0 lets the system pick a free port; release() reads the chosen one back into the
        // package URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/companionapp.apk", exchange -> {
            downloads.incrementAndGet();
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "companionapp.apk");
        // Removes a copy left by an earlier test, since a matching file already at this path makes
        // the upgrade skip the download, as the third test shows.
        saved.delete();
        StartApp.deviceStorage();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The service is created here and its binder registered for DownloadService, so the app's
        // bindService reaches this same instance and upgrade() can watch its downloadTask.
        service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Clears the release so later tests in the same JVM do not see it.
        System.clearProperty("dca.app.release");
    }

    /**
     * The cloud publishes V9.0.0 at this machine's server, and the main screen's version check
     * keeps it as the app does.
     */
    private void release(String md5) {
        // The "salt" field carries the package MD5, and the release is read back through
        // checkAppVersion, so the stored values are exactly what the SDK parsed; the running
        // version V1.0.0 is below V9.0.0.
        System.setProperty("dca.app.release", "{\"version\":\"V9.0.0\",\"change_notes\":\"新功能\",\"app_url\":\"http://127.0.0.1:"
                + server.getAddress().getPort() + "/companionapp.apk\",\"salt\":\"" + md5 + "\",\"compulsory\":0}");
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
        // Throws IndexOutOfBoundsException if the check failed or did not answer during idle(),
        // which stops the test before any tap.
        UpgradeDataBean release = checked.get(0);
        // The release is kept where the about page and the download read it: the global bean plus
        // three preferences, with compulsory stored as text, here "0".
        GlobalInfo.setUpgradeDataBean(release);
        PreferenceUtil.putValue(app, "package_md5", release.getSalt());
        PreferenceUtil.putValue(app, "apk_url", release.getApp_url());
        PreferenceUtil.putValue(app, "compulsory", release.getCompulsory() + "");
    }

    /**
     * Taps the version row and the offer's upgrade button, then waits for the download to end.
     */
    private void upgrade() throws InterruptedException {
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(page.llAboutVersion);
        // The upgrade offer is the latest dialog shown after the version row is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.upgrade_ok));
        // Polls for at most 500 × 10 ms = 5 seconds while downloadTask is non-null, idling the
        // main looper each round so callbacks posted from the download thread run; the loop ends
        // early once the service clears the task.
        for (int i = 0; i < 500 && service.downloadTask != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        idle();
    }

    private String installed() {
        // Skips earlier started activities until the first ACTION_VIEW; returns null when none was
        // started, as after a failed MD5 check.
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !Intent.ACTION_VIEW.equals(next.getAction())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next == null ? null : next.getType() + " " + next.getData();
    }

    @Test
    public void theReleaseIsDownloadedCheckedAndInstalled() throws Exception {
        release(HashUtils.bytes2Hex(MessageDigest.getInstance("MD5").digest(apk)));
        upgrade();

        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertEquals(INSTALL, installed());
        // The progress dialog must be dismissed once the install starts.
        assertFalse(ApkUpdater.getProgressDialog().dialog.isShowing());
    }

    @Test
    public void aPackageWithAnotherMd5IsNotInstalled() throws Exception {
        release("0123456789abcdef0123456789abcdef");
        upgrade();

        // Exactly one request shows the package was fetched and then rejected by the MD5 check,
        // not left undownloaded.
        assertEquals(1, downloads.get());
        assertNull(installed());
        assertEquals("升级失败", ApkUpdater.getProgressDialog().getProgessContentView().getText().toString());
    }

    @Test
    public void aPackageAlreadyDownloadedIsInstalledWithoutDownloadingAgain() throws Exception {
        release(HashUtils.bytes2Hex(MessageDigest.getInstance("MD5").digest(apk)));
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), apk);
        upgrade();

        // Zero requests: the matching copy already on disk was used as it stands.
        assertEquals(0, downloads.get());
        assertEquals("安装包已经存在,请删除", ShadowToast.getTextOfLatestToast());
        assertEquals(INSTALL, installed());
    }
}
