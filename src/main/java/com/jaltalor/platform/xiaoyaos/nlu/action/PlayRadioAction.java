/*
 * Starts radio playback from the first data item of an NLU result, using its album id, track id
 * and situation tag. execute reads all three from the item's page model; any exception there is
 * logged and makes execute return false, so the intent counts as not handled. Otherwise it reports
 * start, speaks the voice text on channel 3 and calls the bridge's playRadio. The bridge callback
 * then reports success or failure and completes. setSession must run before execute.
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

public class PlayRadioAction implements NluAction {
    private NluAction.Session session;

    @Override
    public void setSession(NluAction.Session session) {
        this.session = session;
    }

    @Override
    public boolean execute(NluIntent intent, NluResult result, final NluCallback callback) {
        final long albumId;
        final long trackId;
        // Unlike the ids, the tag is not parsed, so a null tag passes the try block and reaches
        // playRadio unchanged.
        final String situationTag;
        try {
            Object item = result.getDataList().get(0);
            PageModel pageModel = ((NluData) item).getContent().getPageModel();
            // Non-numeric ids such as "abc" throw NumberFormatException and go to the catch; the
            // parsed longs are passed to the bridge as numbers.
            albumId = Long.valueOf(pageModel.getAlbumId());
            trackId = Long.valueOf(pageModel.getTrackId());
            situationTag = pageModel.getSituationTag();
        } catch (Exception e) {
            Logger.d("NluTAG", "PlayRadioAction", e);
            return false;
        }
        callback.onActionStart();
        callback.onSpeech(result.getVoice().getText(), 3);
        // Success and failure both end with onCompleted, so the caller always sees the action
        // finish once the bridge answers.
        NluManager.Holder.INSTANCE.getAppBridge().playRadio(albumId, trackId, situationTag, session.context, session.host, new AppBridge.Callback() {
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
        return true;
    }
}
