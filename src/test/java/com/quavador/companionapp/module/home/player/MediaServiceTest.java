package com.quavador.companionapp.module.home.player;

import com.quavador.companionapp.module.home.MusicTestSupport;
import com.quavador.companionapp.module.home.activity.PlayerActivity;
import com.quavador.dca.DcaSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.MediaPlayerController;

import static com.quavador.xtsmart.home.HomeTestSupport.NONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MediaServiceTest {

    @Before
    public void consentGiven() {
        MusicTestSupport.prepare();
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
        assertEquals(2, MediaPlayerController.getChilrenState());

        DcaSdk.getMediaCtrlManager().resume(NONE);
        assertTrue(MusicTestSupport.await(() -> "正在播放".equals(player.commonTitle.getTitle().getText().toString())));
        assertEquals(1, MediaPlayerController.getChilrenState());
    }
}
