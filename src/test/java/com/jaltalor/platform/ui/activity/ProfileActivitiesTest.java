/*
 * Checks the user profile and child profile pages against the platform's account and child APIs.
 * Each test binds the player service, logs out, and then signs in through PageTestSupport.login.
 * The user profile test writes a VIP expiry to the server between two logins so that the second
 * login carries it, then checks the expiry line, the bought-albums jump and logout. The child
 * profile test saves a profile into the session, edits its nickname on the page, and confirms that
 * both the session and the server hold the change.
 */
package com.jaltalor.platform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.http.JaltalorApi;
import com.jaltalor.platform.net.bean.user.BabyInfoResult;
import com.jaltalor.platform.ui.PageTestSupport;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.user.VipProfile;
import com.jaltalor.rxcore.Observer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import static com.jaltalor.platform.ui.PageTestSupport.await;
import static com.jaltalor.platform.ui.PageTestSupport.click;
import static com.jaltalor.platform.ui.PageTestSupport.find;
import static com.jaltalor.platform.ui.PageTestSupport.login;
import static com.jaltalor.platform.ui.PageTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ProfileActivitiesTest {

    @Before
    public void loggedOut() {
        // the host binds the platform's player service, as the start command does
        PageTestSupport.bindPlayer();
        // Logging out gives every test a start with no user, whatever an earlier test left.
        UserSession.getInstance().logout();
    }

    @Test
    public void userProfileShowsTheVipExpiryAndLogsOut() {
        login();
        // the test's own call stands for a confirmed VIP purchase; the next login reads it
        long expiry = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        JaltalorApi.INSTANCE.accountApi().setVipExpireTime(UserSession.getUid(), expiry);
        // Logging in again makes the session read the expiry the server now holds.
        login();
        // The supportVipShow extra asks the page to show its VIP section, which holds the expiry
        // and renew lines.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("supportVipShow", true);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> find(root, "小听众") != null);
        // The expected text is the expiry formatted as yyyy-MM-dd in the default time zone,
        // followed by the expiry suffix.
        assertNotNull(find(root, new SimpleDateFormat("yyyy-MM-dd").format(expiry) + "到期"));
        assertNotNull(find(root, "立即续费"));
        // the bought entry opens the purchased albums (jump type 4)
        click(root, "已购");
        Intent bought = shadowOf(activity).getNextStartedActivity();
        assertEquals(4, ((AlbumJumpParams) bought.getParcelableExtra("jumpProxy")).type);

        // Logging out closes the page and clears both the user and the session.
        click(root, "退出登录");
        assertTrue(activity.isFinishing());
        assertNull(UserSession.getInstance().getLoginUser());
        assertNull(UserSession.getInstance().getSession());
    }

    @Test
    public void babyProfileSavesAChangedNickname() {
        login();
        VipProfile profile = new VipProfile();
        profile.setId("baby-1");
        profile.setNickname("豆豆");
        profile.setBirthday("2019-5-1");
        profile.setGender("1");
        profile.setRole("2");
        // Saved before the page is built, so the page starts with these values.
        UserSession.getInstance().saveBabyProfile(profile);
        // The onlyProfileEdit extra opens the page for editing this profile.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyProfileActivity.class).putExtra("onlyProfileEdit", true);
        BabyProfileActivity activity = Robolectric.buildActivity(BabyProfileActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> find(root, "宝妈") != null);
        assertNotNull(find(root, "王子"));
        assertNotNull(find(root, "点击设置"));

        // The page has many text views, so the nickname field is found as the EditText holding the
        // current nickname; if several match, the last one wins.
        EditText nickname = null;
        for (TextView view : texts(root, new ArrayList<>())) {
            if (view instanceof EditText && "豆豆".contentEquals(view.getText())) {
                nickname = (EditText) view;
            }
        }
        nickname.setText("小宝");
        click(root, "保 存");
        await(activity::isFinishing);
        // A successful save finishes the page with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("小宝", UserSession.getInstance().getBabyProfile().getNickname());

        // the server keeps it for the next login's child profile
        final BabyInfoResult[] saved = new BabyInfoResult[1];
        // The assertion right after subscribe needs the result to be delivered during the
        // subscribe call.
        JaltalorApi.INSTANCE.babyApi().getBabyInfo(UserSession.getUid()).subscribe(new Observer<BabyInfoResult>() {
            @Override
            public void onNext(BabyInfoResult result) {
                saved[0] = result;
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        assertEquals("小宝", saved[0].getData().getVipProfile().getNickname());
    }
}
