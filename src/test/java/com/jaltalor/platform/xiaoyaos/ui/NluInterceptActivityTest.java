package com.jaltalor.platform.xiaoyaos.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.presenter.account.SubscriptionManager;
import com.jaltalor.platform.ui.PageTestSupport;
import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.platform.user.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.jaltalor.platform.ui.PageTestSupport.await;
import static com.jaltalor.platform.ui.PageTestSupport.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NluInterceptActivityTest {

    @Before
    public void installed() {
        // The player is bound first, then its instance is released, so each test starts from a
        // player instance it builds itself.
        PageTestSupport.bindPlayer();
        FxPlayerManager.releaseInstance();
    }

    /**
     * Opens the link and waits for the page to finish; the result code.
     */
    private static NluInterceptActivity open(String uri) {
        // An explicit class on an ACTION_VIEW intent reaches the activity directly with the link
        // as its data.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(RuntimeEnvironment.getApplication(), NluInterceptActivity.class);
        NluInterceptActivity activity = Robolectric.buildActivity(NluInterceptActivity.class, intent).setup().get();
        // The activity finishes only after it handles the link, so the caller gets an ended page
        // whose result is already set.
        await(activity::isFinishing);
        return activity;
    }

    private static String current() {
        Playable playable = FxPlayerManager.getInstance().getCurrentPlayable();
        // This gives null while nothing is loaded, so the awaits below just keep polling until a
        // track is current.
        return playable == null ? null : playable.getTitle();
    }

    @Test
    public void keywordGoesToTheVoiceServiceWhoseIntentRunsItsAction() {
        NluInterceptActivity activity = open("xtsmart://nlu/recognize?keyword=我想听古诗三百首");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        await(() -> "静夜思".equals(current()));
        // The album behind the keyword is loaded as a whole, 3 tracks, starting at its first.
        assertEquals(3, FxPlayerManager.getInstance().getPlaylist().size());

        // a radio starts at its first track
        open("xtsmart://nlu/recognize?keyword=来点音乐电台");
        await(() -> "晨光".equals(current()));

        // nothing understood: the tip comes back, the page still ends
        activity = open("xtsmart://nlu/recognize?keyword=今天天气怎么样&showTip=false");
        assertEquals("不太理解，换个说法吧~", shadowOf(activity).getResultIntent().getStringExtra("message"));
    }

    @Test
    public void albumIdLinkPlaysTheAlbumAndTrackIdLinkTheTrack() {
        NluInterceptActivity activity = open("xtsmart://nlu/play?albumId=1004");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        await(() -> "小星星".equals(current()));
        assertEquals(3, FxPlayerManager.getInstance().getPlaylist().size());

        open("xtsmart://nlu/play?trackId=100103");
        await(() -> "佩奇的生日".equals(current()));

        activity = open("xtsmart://nlu/play?albumId=999");
        // An albumId that matches nothing cancels the result instead of playing.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void subscribingThePlayingAlbumNeedsTheLogin() {
        open("xtsmart://nlu/play?albumId=1001");
        await(() -> "佩奇去野餐".equals(current()));
        // A logged-out session makes the subscribe keyword answer with the login message rather
        // than subscribing.
        UserSession.getInstance().logout();
        NluInterceptActivity activity = open("xtsmart://nlu/recognize?keyword=订阅这个专辑&showTip=false");
        assertEquals("请先登录，正在跳转", shadowOf(activity).getResultIntent().getStringExtra("message"));

        UserSession.getInstance().login("session", new LoginUser());
        NluInterceptActivity loggedIn = open("xtsmart://nlu/recognize?keyword=订阅这个专辑&showTip=false");
        assertEquals("订阅成功", shadowOf(loggedIn).getResultIntent().getStringExtra("message"));
        // "订阅这个专辑" subscribes the album playing since the first link, so 1001 is the id expected.
        assertTrue(SubscriptionManager.subscribedIds().contains("1001"));

        NluInterceptActivity deleted = open("xtsmart://nlu/recognize?keyword=取消订阅&showTip=false");
        assertEquals("已取消订阅", shadowOf(deleted).getResultIntent().getStringExtra("message"));
        assertFalse(SubscriptionManager.subscribedIds().contains("1001"));
        // Logging out at the end leaves later tests in this JVM without this session.
        UserSession.getInstance().logout();
    }

    @Test
    public void spokenControlsDriveThePlayer() {
        List<Playable> tracks = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // The loop builds three tracks with ids c1 to c3 and titles 第1集 to 第3集, so the next
            // and previous checks can name them.
            tracks.add(track("c" + i, "第" + i + "集"));
        }
        FxPlayerManager player = FxPlayerManager.getInstance();
        player.loadPlaylist(tracks);
        await(() -> player.getPlaylist() != null && player.getPlaylist().size() == 3);
        open("xtsmart://nlu/recognize?keyword=播放");
        // "播放" starts the loaded list; "下一首" then moves 第1集 to 第2集, and "上一首" moves it back.
        await(FxPlayerManager::isPlaying);
        open("xtsmart://nlu/recognize?keyword=下一首");
        await(() -> "第2集".equals(current()));
        open("xtsmart://nlu/recognize?keyword=上一首");
        await(() -> "第1集".equals(current()));
        open("xtsmart://nlu/recognize?keyword=暂停");
        await(() -> !FxPlayerManager.isPlaying());
    }
}
