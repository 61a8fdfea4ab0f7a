package com.jaltalor.platform.flavor.common;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Keep;

import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.sdk.JaltalorAudioPlayer;
import com.jaltalor.platform.ui.activity.JumpProxyActivity;
import com.jaltalor.platform.ui.widget.dialog.MusicPlayerListDialog;

/**
 * @description 音乐播放器助手
 */
@Keep
public class MusicPlayerHelper {

    private final static Object TAG = "MusicPlayerHelper";
    private final Activity activity;
    public JaltalorAudioPlayer playerManager;
    private MusicPlayerListDialog musicPlayerListDialog;

    public MusicPlayerHelper(final Activity activity) {
        this.activity = activity;
        playerManager = JaltalorAudioPlayer.getInstance(activity);
    }

    public void onPlaylistClick() {
        if (musicPlayerListDialog == null) {
            musicPlayerListDialog = new MusicPlayerListDialog(activity);
        }
        musicPlayerListDialog.show();
    }

    public void openAlbum() {
        Playable playable = playerManager.getCurrentPlayable();
        if (playable == null || playable.invalidAlbum()) {
            return;
        }
        AlbumJumpParams params = null;
        if (playerManager.getCurrentType() == 1) {
            params = new AlbumJumpParams(1);
        } else if (playerManager.getCurrentType() == 6) {
            params = new AlbumJumpParams(18);
        } else if (playerManager.getCurrentType() == 2) {
            params = new AlbumJumpParams(1);
        }
        if (params == null) {
            return;
        }
        params.albumId = playable.getAlbumId();
        params.albumTitle = playable.getAlbumTitle();
        params.imgUrl = playable.getImgUrl();
        Intent intent = new Intent(activity, JumpProxyActivity.class);
        intent.putExtra("jumpProxy", params);
        activity.startActivity(intent);
    }

}
