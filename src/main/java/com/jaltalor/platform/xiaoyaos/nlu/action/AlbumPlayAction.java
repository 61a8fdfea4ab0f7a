/*
 * Plays a given track of an album named in the first data item of an NLU result. execute reads the
 * album and track ids from that item's page model. Any failure while reading them is logged and
 * makes execute return false, so the caller learns the intent was not handled. Otherwise it
 * reports start, speaks the result's voice text on channel 3 and hands both ids to the app bridge,
 * whose callback reports success or failure and then completes. setSession must be called first.
 */
package com.jaltalor.platform.xiaoyaos.nlu.action;

import com.jaltalor.platform.data.bean.nlu.result.NluData;
import com.jaltalor.platform.data.bean.nlu.result.NluIntent;
import com.jaltalor.platform.data.bean.nlu.result.NluResult;
import com.jaltalor.platform.data.bean.nlu.result.PageModel;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.xiaoyaos.AppBridge;
import com.jaltalor.platform.xiaoyaos.NluManager;
import com.jaltalor.platform.xiaoyaos.nlu.NluAction;

public class AlbumPlayAction implements NluAction {
    private NluAction.Session session;

    @Override
    public void setSession(NluAction.Session session) {
        this.session = session;
    }

    @Override
    public boolean execute(NluIntent intent, NluResult result, final NluCallback callback) {
        final long albumId;
        final long trackId;
        // Catches an empty data list, an item that is not NluData, a null content or page model,
        // and an id that is null or not numeric (Long.valueOf("12a") throws).
        try {
            Object item = result.getDataList().get(0);
            PageModel pageModel = ((NluData) item).getContent().getPageModel();
            // Parsing here and turning the value back into a string at the bridge call normalises
            // the id: "007" becomes "7".
            albumId = Long.valueOf(pageModel.getAlbumId());
            trackId = Long.valueOf(pageModel.getTrackId());
        } catch (Exception e) {
            Logger.d("NluTAG", "AlbumPlayAction", e);
            return false;
        }
        callback.onActionStart();
        callback.onSpeech(result.getVoice().getText(), 3);
        NluManager.Holder.INSTANCE.getAppBridge().playAlbumTrack(String.valueOf(albumId), String.valueOf(trackId), session.context, session.host, new AppBridge.Callback() {
            @Override
            public void onSuccess() {
                callback.onActionSuccess();
                callback.onCompleted();
            }

            @Override
            public void onFailure() {
                callback.onActionFailure("播放失败");
                callback.onCompleted();
            }
        });
        // Returning true here means only that playback was started; its outcome arrives later
        // through the bridge callback.
        return true;
    }
}
