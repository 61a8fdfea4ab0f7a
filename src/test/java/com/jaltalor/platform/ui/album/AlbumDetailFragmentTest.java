package com.jaltalor.platform.ui.album;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltalor.platform.JaltalorPlatform;
import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.ui.activity.JumpProxyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AlbumDetailFragmentTest {

    @Before
    public void installed() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.onBind(new Intent()));
        JaltalorPlatform.init(app);
        JaltalorPlatform.setSDKMode(JaltalorPlatform.SDKMode.Normal);
    }

    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    private static List<TextView> texts(View view, List<TextView> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static TextView find(View root, String text) {
        for (TextView view : texts(root, new ArrayList<>())) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    private static int order(View root, String text) {
        List<TextView> all = texts(root, new ArrayList<>());
        for (int i = 0; i < all.size(); i++) {
            if (text.contentEquals(all.get(i).getText())) {
                return i;
            }
        }
        return -1;
    }

    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void albumJumpShowsTheFreeAlbumSortsAndPlaysTheTappedTrack() {
        AlbumJumpParams params = new AlbumJumpParams(18);
        params.target = "1001";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumpProxyActivity.class).putExtra("jumpProxy", params);
        JumpProxyActivity activity = Robolectric.buildActivity(JumpProxyActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> find(root, "佩奇去野餐") != null);
        assertTrue(find(root, "小猪佩奇故事") != null);
        assertTrue(find(root, "（共4首）") != null);

        // the reversed order starts with the album's last track
        clickable(find(root, "排序")).performClick();
        await(() -> order(root, "乔治的恐龙") < order(root, "佩奇去野餐"));

        clickable(find(root, "排序")).performClick();
        await(() -> order(root, "佩奇去野餐") < order(root, "乔治的恐龙"));
        clickable(find(root, "佩奇去野餐")).performClick();
        FxPlayerManager player = FxPlayerManager.getInstance();
        await(() -> player.getPlaylist() != null && player.getPlaylist().size() == 4);
        assertEquals("佩奇去野餐", player.getPlaylist().get(player.getPlaylistIndex()).getTitle());

        // the intro line opens the intro page
        clickable(find(root, "佩奇一家的日常小故事")).performClick();
        await(() -> find(root, "主播：小鹿姐姐") != null);
    }
}
