/*
 * Wraps one player manager for an activity so a player screen can show its playlist dialog and
 * jump to the album of the current track. openAlbum reads the current playable and the manager's
 * source type, picks jump parameters from them, and starts the jump proxy activity with those
 * parameters under the "jumpProxy" extra.
 */
package com.jaltalor.platform.flavor.common;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Keep;

import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.ui.activity.JumpProxyActivity;
import com.jaltalor.platform.ui.widget.dialog.MusicPlayerListDialog;

/**
 * @description 音乐播放器助手
 */
@Keep
public class MusicPlayerHelper {

    private final static Object TAG = "MusicPlayerHelper";
    private final Activity activity;
    /**
     * Created once in the constructor from the activity and public, so callers and openAlbum work
     * with the same manager.
     */
    public FxPlayerManager playerManager;
    private MusicPlayerListDialog musicPlayerListDialog;

    public MusicPlayerHelper(final Activity activity) {
        this.activity = activity;
        playerManager = FxPlayerManager.createInstance(activity);
    }

    public void onPlaylistClick() {
        // The dialog is built on the first click and kept, so later clicks show the same instance
        // again.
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
        // Source types 1 and 2 both give jump type 1, and 6 gives 18; any other source type leaves
        // params null, and nothing opens.
        if (playerManager.getSourceType() == 1) {
            params = new AlbumJumpParams(1);
        } else if (playerManager.getSourceType() == 6) {
            params = new AlbumJumpParams(18);
        } else if (playerManager.getSourceType() == 2) {
            params = new AlbumJumpParams(1);
        }
        if (params == null) {
            return;
        }
        params.target = playable.getAlbumId();
        params.albumTitle = playable.getAlbumTitle();
        params.imgUrl = playable.getImgUrl();
        Intent intent = new Intent(activity, JumpProxyActivity.class);
        intent.putExtra("jumpProxy", params);
        activity.startActivity(intent);
    }

}
