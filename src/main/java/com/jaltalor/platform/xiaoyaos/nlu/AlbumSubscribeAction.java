/*
 * Subscribes to or unsubscribes from the album of whatever is playing now, in response to a
 * recognized intent. execute first checks that there is a current playable with a valid album and
 * a numeric album id; if not, it speaks a message and completes at once. Otherwise it asks the app
 * bridge to check login, and only a successful check leads to updateSubscription, which talks to
 * the bridge again. setSession must run before execute, because session.context and session.host
 * are read there. Every path returns true and ends with callback.onCompleted.
 */
package com.jaltalor.platform.xiaoyaos.nlu;

import com.jaltalor.platform.data.bean.nlu.result.NluIntent;
import com.jaltalor.platform.data.bean.nlu.result.NluResult;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;
import com.jaltalor.platform.xiaoyaos.AppBridge;
import com.jaltalor.platform.xiaoyaos.NluManager;
import com.jaltalor.platform.xiaoyaos.NumberUtil;

public class AlbumSubscribeAction implements NluAction {

    /**
     * Set through setSession; supplies the context used to find the player and the host passed to
     * every bridge call.
     */
    private NluAction.Session session;

    @Override
    public void setSession(NluAction.Session session) {
        this.session = session;
    }

    @Override
    public boolean execute(final NluIntent intent, NluResult result, final NluCallback callback) {
        Playable playable = FxPlayerManager.createInstance(session.context).getCurrentPlayable();
        if (playable == null || playable.invalidAlbum()) {
            callback.onSpeech("无可订阅专辑", 1);
            callback.onCompleted();
            return true;
        }
        final String albumId = playable.getAlbumId();
        // The parsed value is compared with the -1 fallback passed in, so an id that cannot be
        // read as a number is treated as no album; an id of "-1" is rejected the same way.
        if (NumberUtil.parseLong(albumId, -1l) == -1) {
            callback.onSpeech("无可订阅专辑", 1);
            callback.onCompleted();
            return true;
        }
        // The subscription change runs only from onSuccess, so nothing changes unless the login
        // check passes; on failure the user is told to log in and the action completes.
        NluManager.Holder.INSTANCE.getAppBridge().checkLogin(session.context, session.host, new AppBridge.Callback() {
            @Override
            public void onSuccess() {
                updateSubscription(intent, callback, albumId);
            }

            @Override
            public void onFailure() {
                callback.onSpeech("请先登录，正在跳转", 1);
                callback.onCompleted();
            }
        });
        return true;
    }

    private void updateSubscription(NluIntent intent, NluCallback callback, String albumId) {
        // Reported before the bridge call, so callbacks see start before the success or failure
        // that follows.
        callback.onActionStart();
        String intentName = intent.getIntentName();
        // Any intent name containing "delete" unsubscribes; every other name subscribes.
        if (intentName.contains("delete")) {
            //取消订阅
            NluManager.Holder.INSTANCE.getAppBridge().unsubscribeAlbum(albumId, session.host, new AppBridge.Callback() {
                @Override
                public void onSuccess() {
                    // onCompleted comes last because NluInterceptActivity finishes itself there,
                    // and anything reported after it would be lost.
                    callback.onActionSuccess();
                    callback.onSpeech("已取消订阅", 1);
                    callback.onCompleted();
                }

                @Override
                public void onFailure() {
                    callback.onActionFailure("取消订阅失败");
                    callback.onCompleted();
                }
            });
        } else {
            //订阅
            NluManager.Holder.INSTANCE.getAppBridge().subscribeAlbum(albumId, session.host, new AppBridge.Callback() {
                @Override
                public void onSuccess() {
                    callback.onActionSuccess();
                    callback.onSpeech("订阅成功", 1);
                    callback.onCompleted();
                }

                @Override
                public void onFailure() {
                    callback.onActionFailure("订阅失败");
                    callback.onCompleted();
                }
            });
        }
    }
}
