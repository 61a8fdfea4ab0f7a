/*
 * Drives the paid-album flows: locked rows that open a purchase dialog, buying through the cashier
 * WebViewActivity, VIP products, the bought-albums list and the player's pay dialog. Each test
 * signs a new user in through the account API, reading the SMS code from the log.
 * PayHelper.markPaid switches the server's payment answer for a product id. The cashier,
 * returnFrom and verify helpers cover opening the cashier page and the two ways it ends, returning
 * to it or reaching its verify URL. Success may show only after the server confirms the payment.
 */
package com.jaltalor.platform.ui.album2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.http.AccountApi;
import com.jaltalor.platform.http.JaltalorApi;
import com.jaltalor.platform.net.bean.album.info.Album;
import com.jaltalor.platform.net.bean.user.login.result.AccessTokenResult;
import com.jaltalor.platform.net.bean.user.login.result.LoginResult;
import com.jaltalor.platform.pay.web.PayHelper;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.ui.activity.JumpProxyActivity;
import com.jaltalor.platform.ui.activity.PayDialogActivity;
import com.jaltalor.platform.ui.activity.WebViewActivity;
import com.jaltalor.platform.ui.widget.dialog.AlbumPayDialog;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.utils.factory.FragmentFactory;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.Observer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.jaltalor.platform.ui.PageTestSupport.await;
import static com.jaltalor.platform.ui.PageTestSupport.click;
import static com.jaltalor.platform.ui.PageTestSupport.find;
import static com.jaltalor.platform.ui.PageTestSupport.install;
import static com.jaltalor.platform.ui.PageTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class BoughtAlbumFragmentTest {
    /**
     * Static and incremented on every sign-in, so each signIn in the run uses a phone number not
     * used before and gets a new user.
     */
    private static int phones;

    @Before
    public void installed() {
        install();
    }

    /**
     * Subscribes, returns the first value delivered, and rethrows an error as a test failure; it
     * reads the value as soon as subscribe returns, so the observable must deliver synchronously.
     */
    private static <T> T call(Observable<T> observable) {
        List<T> out = new ArrayList<>();
        observable.subscribe(new Observer<T>() {
            @Override
            public void onNext(T value) {
                out.add(value);
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onCompleted() {
            }
        });
        return out.get(0);
    }

    /**
     * Signs a new user in through the account stand-in: a code to a new phone, its login, the
     * access token and the profile.
     */
    private static void signIn() {
        // The counter is zero-padded to four digits: the first call uses 13900000001, the second
        // 13900000002.
        String phone = "1390000" + String.format("%04d", ++phones);
        AccountApi api = JaltalorApi.INSTANCE.accountApi();
        call(api.getVerifyCode(phone));
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("JaltalorSms");
        String text = sms.get(sms.size() - 1).msg;
        // The code is the text after the last space of the latest SMS log entry.
        LoginResult login = call(api.loginByVerifyCode(phone, text.substring(text.lastIndexOf(' ') + 1)));
        AccessTokenResult token = call(api.translateAccessToken(login.getUid(), login.getToken()));
        // The uid and login token are exchanged for an access token, which loads the profile; the
        // session then holds both.
        UserSession.getInstance().login(token.getAccessToken(), call(api.queryProfile(token.getAccessToken())));
    }

    /**
     * The paid album as FragmentFactory makes it and FragmentNavigator opens it from a page
     * outside the platform's activity.
     */
    private static ActivityController<JumpProxyActivity> openPaidAlbum() {
        Application app = RuntimeEnvironment.getApplication();
        // The fragment's arguments are copied into the intent next to its class name, so
        // JumpProxyActivity hosts the same page FragmentFactory built.
        Fragment page = FragmentFactory.getInstance().createPaidAlbumFragment(app, "1003", "成语故事精选", null);
        Intent intent = new Intent(app, JumpProxyActivity.class).putExtra("fragmentClass", page.getClass().getName())
                .putExtras(page.getArguments());
        return Robolectric.buildActivity(JumpProxyActivity.class, intent).setup();
    }

    private static void tab(View root, String title) {
        View view = find(root, title);
        // The click goes to the nearest clickable ancestor of the title text, because the title
        // text itself may not be clickable.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Opens the cashier page the app asked for; it stays open while the user pays.
     */
    private static ActivityController<WebViewActivity> cashier(Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The app must have started exactly the cashier page and nothing else.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WebViewActivity> cashier = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper is idled the cashier is still open, so it does not close by itself
        // before the user pays.
        assertFalse(cashier.get().isFinishing());
        return cashier;
    }

    /**
     * The user comes back from paying: the page asks the server once and closes.
     */
    private static WebViewActivity returnFrom(ActivityController<WebViewActivity> cashier) {
        // Pausing and resuming plays the user coming back from the payment app, which makes the
        // page check the server and then finish.
        cashier.pause().resume();
        await(cashier.get()::isFinishing);
        return cashier.get();
    }

    /**
     * The cashier page goes to its verify page (on the setting jaltalor.cashier.base).
     */
    private static WebViewActivity verify(ActivityController<WebViewActivity> cashier) {
        WebView page = cashier.get().findViewById(R.id.webView);
        // The verify URL must be intercepted by the page's WebViewClient, which then checks the
        // payment and closes the page.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "http://127.0.0.1:8080/jaltalor-cashier/cashierDesk/pay#/verify-pay"));
        await(cashier.get()::isFinishing);
        return cashier.get();
    }

    @Test
    public void paidAlbumShowsTabsAndBuyBarAndALockedRowOpensThePurchaseDialogNotThePlayer() {
        signIn();
        JumpProxyActivity activity = openPaidAlbum().get();
        View root = activity.getWindow().getDecorView();
        await(() -> find(root, "详情") != null);
        assertNotNull(find(root, "节目"));
        assertNotNull(find(root, "6.9元购买专辑"));

        tab(root, "节目");
        await(() -> find(root, "亡羊补牢") != null);
        FxPlayerManager player = FxPlayerManager.getInstance();
        // A null playlist counts as empty, so the comparison below also works when nothing has
        // played yet.
        int playlistBefore = player.getPlaylist() == null ? 0 : player.getPlaylist().size();
        click(root, "亡羊补牢");
        await(() -> ShadowDialog.getLatestDialog() instanceof AlbumPayDialog && ShadowDialog.getLatestDialog().isShowing());
        // The locked row opens the purchase dialog and must start no activity, including the
        // player page.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The playlist keeps its size, so the tap added no track.
        assertEquals(playlistBefore, player.getPlaylist() == null ? 0 : player.getPlaylist().size());
    }

    @Test
    public void buyingShowsSuccessOnlyOnceTheServerConfirmsThePaymentAndThenTheRowsPlay() {
        signIn();
        ActivityController<JumpProxyActivity> controller = openPaidAlbum();
        View root = controller.get().getWindow().getDecorView();
        await(() -> find(root, "6.9元购买专辑") != null);

        // the payment side answers unpaid: the cashier closes without success
        click(root, "6.9元购买专辑");
        // With the album unpaid, the cashier still closes on return, but no success toast may
        // appear.
        returnFrom(cashier(controller.get()));
        assertFalse("购买成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Resuming the album page makes it ask the server again; unpaid, the buy bar stays.
        controller.pause().resume();
        await(() -> find(root, "亡羊补牢") != null);
        assertNotNull(find(root, "6.9元购买专辑"));

        // From here the server reports album 1003 as paid, so the verify path ends with success
        // and RESULT_OK.
        PayHelper.markPaid("1003");
        click(root, "6.9元购买专辑");
        WebViewActivity paid = verify(cashier(controller.get()));
        assertEquals("购买成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());

        // back on the album page the pay state is asked again: no buy bar, the rows play
        controller.pause().resume();
        // Once the server answers paid, the buy bar goes and the rows stay listed.
        await(() -> find(root, "6.9元购买专辑") == null && find(root, "亡羊补牢") != null);
        tab(root, "节目");
        click(root, "亡羊补牢");
        FxPlayerManager player = FxPlayerManager.getInstance();
        // Unlocked, the tapped row loads all five tracks, and the current one has a stream
        // address.
        await(() -> player.getPlaylist() != null && player.getPlaylist().size() == 5);
        assertEquals("亡羊补牢", player.getPlaylist().get(player.getPlaylistIndex()).getTitle());
        assertTrue(player.getPlaylist().get(player.getPlaylistIndex()).getUrl() != null);
    }

    @Test
    public void vipPageListsAndSellsTheProductsAndBoughtAlbumsListTheUsersPurchases() {
        signIn();
        Intent vipPage = new Intent(RuntimeEnvironment.getApplication(), JumpProxyActivity.class).putExtra("jumpProxy", new AlbumJumpParams(23));
        JumpProxyActivity host = Robolectric.buildActivity(JumpProxyActivity.class, vipPage).setup().get();
        View vip = host.getWindow().getDecorView();
        await(() -> find(vip, "月度会员") != null && find(vip, "立即以18元开通") != null);
        assertNotNull(find(vip, "年度会员"));

        // VIP is confirmed by the account's profile: unpaid it does not change, paid it does
        click(vip, "立即以18元开通");
        // Unpaid, even the verify path shows no success, since VIP is confirmed from the account's
        // profile.
        verify(cashier(host));
        assertFalse("购买成功！".equals(ShadowToast.getTextOfLatestToast()));
        PayHelper.markPaid("vip-month");
        click(vip, "立即以18元开通");
        // Once paid, a plain return from the cashier is enough for the success toast.
        returnFrom(cashier(host));
        assertEquals("购买成功！", ShadowToast.getTextOfLatestToast());

        // With only album 1003 marked paid, the bought list shows that album and not others.
        PayHelper.markPaid("1003");
        View bought = open(new AlbumJumpParams(4));
        await(() -> find(bought, "成语故事精选") != null);
        assertNull(find(bought, "英语启蒙"));
    }

    @Test
    public void playerPayDialogOffersTheAlbumOfALockedTrackAndBuyingOpensTheCashier() {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        Playable locked = new Playable();
        locked.setId("100303");
        locked.setTitle("亡羊补牢");
        locked.setType(4097);
        // A fresh player holding only the locked track, so the pay dialog has an album to offer.
        FxPlayerManager player = FxPlayerManager.createInstance(app);
        player.loadPlaylistWithExtra(Collections.singletonList(locked),
                new PlayerExtra(Catalogue.as(Catalogue.album("1003"), Album.class), "1003", (byte) 6));
        player.playAt(0);
        await(() -> player.getCurrentPlayable() != null);

        PayDialogActivity.showPayDialog3(app);
        // The dialog was started from the application context, so its intent comes from the
        // application's shadow.
        PayDialogActivity dialog = Robolectric.buildActivity(PayDialogActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = dialog.getWindow().getDecorView();
        assertNotNull(find(root, "亡羊补牢"));
        click(root, "6.9元购买专辑");
        // Tapping buy closes the dialog and starts the cashier, which the helper then checks.
        assertTrue(dialog.isFinishing());
        cashier(dialog);
    }

    @Test
    public void playerPayDialogClosesWithoutAPlayingAlbum() {
        // With no player instance there is no playing album, so the dialog finishes as soon as it
        // is set up.
        FxPlayerManager.releaseInstance();
        assertTrue(Robolectric.buildActivity(PayDialogActivity.class).setup().get().isFinishing());
    }
}
