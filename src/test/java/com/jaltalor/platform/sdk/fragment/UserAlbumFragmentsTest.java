/*
 * Checks the signed-in user's album lists: subscribed, purchased and recently played. Each list is
 * opened as a page through JumpProxyActivity. It is also embedded as a fragment by tapIn(), whose
 * row tap must request JumpProxyActivity with the tapped album's params. The data is put in place
 * through the app's own calls (subscribe, markPaid and the history upload) before the page opens.
 * The tests wait on each call or on the page text, because results show only after the looper has
 * run.
 */
package com.jaltalor.platform.sdk.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.http.JaltalorApi;
import com.jaltalor.platform.pay.web.PayHelper;
import com.jaltalor.platform.presenter.account.SubscriptionManager;
import com.jaltalor.platform.ui.PageTestSupport;
import com.jaltalor.platform.ui.activity.JumpProxyActivity;
import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.rxcore.Observer;
import com.jaltalor.rxcore.common.SimpleSubscriptionEnable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.jaltalor.platform.ui.PageTestSupport.await;
import static com.jaltalor.platform.ui.PageTestSupport.click;
import static com.jaltalor.platform.ui.PageTestSupport.find;
import static com.jaltalor.platform.ui.PageTestSupport.open;
import static com.jaltalor.platform.ui.PageTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class UserAlbumFragmentsTest {
    /**
     * Counts the tests run, giving each its own uid, so lists filled by one test are not seen by
     * the next.
     */
    private static int users;

    @Before
    public void installed() {
        PageTestSupport.install();
        // Logs in before every test with a session token and a user holding just this uid.
        String uid = "sdk-user-" + (++users);
        UserSession.getInstance().login("session-" + uid, new Gson().fromJson("{\"uid\":\"" + uid + "\"}", LoginUser.class));
    }

    /**
     * The fragment embedded in a host page; a tap on a row asks for the album page.
     */
    private static AlbumJumpParams tapIn(Fragment fragment, String album) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = host.getWindow().getDecorView();
        await(() -> find(root, album) != null);
        click(root, album);
        // Robolectric records the started activity instead of launching it. The params are read
        // back from that intent.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(JumpProxyActivity.class.getName(), next.getComponent().getClassName());
        return next.getParcelableExtra("jumpProxy");
    }

    @Test
    public void subscribedAlbumsLatestFirstOpenTheAlbumPage() {
        SubscriptionManager.SubscribeCallback done = new SubscriptionManager.SubscribeCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        };
        SubscriptionManager.subscribe("1004", new SimpleSubscriptionEnable(), done);
        await(() -> SubscriptionManager.subscribedIds().contains("1004"));
        // The second subscription is made only after the first shows in subscribedIds, so their
        // order is fixed.
        SubscriptionManager.subscribe("1002", new SimpleSubscriptionEnable(), done);
        await(() -> SubscriptionManager.subscribedIds().contains("1002"));

        View page = open(new AlbumJumpParams(3));
        await(() -> find(page, "古诗三百首") != null);
        List<String> texts = shown(page);
        // The later subscription must stand above the earlier one. The text list follows layout
        // order.
        assertTrue(texts.toString(), texts.contains("我的订阅") && texts.indexOf("古诗三百首") < texts.indexOf("睡前故事"));

        // embedded without its title; the tapped album opens by jump type 1
        AlbumJumpParams params = tapIn(SubscribedFragment.getInstance(false), "睡前故事");
        assertEquals(1, params.type);
        // Opening the requested params as a real page must show a track of the album.
        View album = open(new Intent(page.getContext(), JumpProxyActivity.class).putExtra("jumpProxy", params));
        await(() -> find(album, "小熊晚安") != null);
    }

    @Test
    public void purchasedAndRecentlyPlayedAlbumsOfTheSignedInUser() {
        View empty = open(new AlbumJumpParams(4));
        // With nothing bought yet, the purchased page shows its empty text.
        await(() -> find(empty, "这里还没有专辑") != null);

        PayHelper.markPaid("1003");
        View page = open(new AlbumJumpParams(4));
        await(() -> find(page, "成语故事精选") != null);
        assertNotNull(find(page, "已购专辑"));
        // The paid album that was never marked paid stays off the list.
        assertNull(find(page, "英语启蒙"));
        AlbumJumpParams params = tapIn(PurchasedFragment.getInstance(true), "成语故事精选");
        assertEquals(16, params.type);
        assertEquals("1003", params.getId());

        // the play history the app uploaded, the latest album first
        String history = "[{\"album_id\":\"1006\",\"track_id\":\"100601\"},{\"album_id\":\"1001\",\"track_id\":\"100102\"}]";
        // The upload sends album and track id pairs for this uid with "phone" as the device type.
        // Its observer throws on error.
        JaltalorApi.INSTANCE.getHistoryService().playHistoryBatchUpload(history, UserSession.getUid(), "phone")
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(Object value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        View recent = open(new AlbumJumpParams(5));
        await(() -> find(recent, "轻音乐精选") != null && find(recent, "小猪佩奇故事") != null);
        List<String> texts = shown(recent);
        // Album 1001, the second pair in the upload, is expected above the other album.
        assertTrue(texts.toString(), texts.contains("最近播放") && texts.indexOf("小猪佩奇故事") < texts.indexOf("轻音乐精选"));
    }
}
