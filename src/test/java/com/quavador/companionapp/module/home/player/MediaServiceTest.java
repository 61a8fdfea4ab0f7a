/*
 * Robolectric tests for MediaService and how the music screens reach it through
 * MediaPlayerController. The first test closes a MusicActivity and registers a freshly created
 * service as the target of the next bind. It then checks that a new MusicActivity ends up
 * controlling that very service. The second test plays an album and drives pause and resume
 * through the media control manager. It waits until the open player's title and the controller's
 * state follow the speaker's reports.
 */
package com.quavador.companionapp.module.home.player;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.quavador.companionapp.module.home.MusicTestSupport;
import com.quavador.companionapp.module.home.activity.MusicActivity;
import com.quavador.companionapp.module.home.activity.PlayerActivity;
import com.quavador.dca.DcaSdk;
import com.quavador.xtsmart.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.MediaPlayerController;

import static com.quavador.xtsmart.home.HomeTestSupport.NONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaServiceTest {

    @Before
    public void consentGiven() {
        MusicTestSupport.prepare();
    }

    @Test
    public void theMusicAreaOpenedAgainControlsTheServiceStartedForIt() {
        ActivityController<MusicActivity> music = Robolectric.buildActivity(MusicActivity.class).setup();
        MusicTestSupport.idle();
        music.pause().stop().destroy();
        // its last client gone, the service ended; the next bind starts a new one
        Application app = AppApplication.getInstance();
        Intent intent = new Intent(app, MediaService.class);
        // The service is created by hand and its binder is registered with the shadow application,
        // so the next bindService for this intent connects to this very instance.
        MediaService next = Robolectric.buildService(MediaService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, MediaService.class), next.onBind(intent));
        // The new activity binds again, and the same-instance check below shows it received the
        // registered service.
        Robolectric.buildActivity(MusicActivity.class).setup();
        MusicTestSupport.idle();
        assertSame(next, MediaPlayerController.getMediaService());
    }

    @Test
    public void whatTheSpeakerReportsOverMqttReachesTheOpenPlayer() throws InterruptedException {
        MusicTestSupport.signInWithSpeaker("13900000401");
        PlayerActivity player = MusicTestSupport.playAll("儿歌精选", "经典儿歌");
        assertEquals("正在播放", player.commonTitle.getTitle().getText().toString());
        // once connected, the app asks the speaker for its state, and the report reaches the service
        assertTrue(MusicTestSupport.await(MediaPlayerController::getMusicIsSearch));

        // paused and resumed by voice on the speaker: only the speaker's own reports tell the app
        DcaSdk.getMediaCtrlManager().pause(NONE);
        assertTrue(MusicTestSupport.await(() -> "暂停播放".equals(player.commonTitle.getTitle().getText().toString())));
        // The controller holds state 2 after the pause report and state 1 after the resume report.
        assertEquals(2, MediaPlayerController.getChilrenState());

        DcaSdk.getMediaCtrlManager().resume(NONE);
        assertTrue(MusicTestSupport.await(() -> "正在播放".equals(player.commonTitle.getTitle().getText().toString())));
        assertEquals(1, MediaPlayerController.getChilrenState());
    }
}
