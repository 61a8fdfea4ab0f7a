/*
 * Takes a launching intent whose data URI carries a voice query or media ids, acts on it and
 * reports the outcome to the caller as an activity result. onCreate tries these in order: the
 * "/recognize" path with a keyword, which goes to handleCommand for fixed playback words and
 * otherwise to NLU recognition; then an albumId; then a trackId; anything else fails at once. As
 * the NluCallback, the activity shows channel-1 speech and failures, storing the text in
 * resultIntent, and onCompleted finishes it. A loading animation runs while it waits.
 */
package com.jaltalor.platform.xiaoyaos.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.jaltalor.platform.R;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.xiaoyaos.AppBridge;
import com.jaltalor.platform.xiaoyaos.NluManager;
import com.jaltalor.platform.xiaoyaos.nlu.control.NextAction;
import com.jaltalor.platform.xiaoyaos.nlu.control.PauseAction;
import com.jaltalor.platform.xiaoyaos.nlu.control.PlayAction;
import com.jaltalor.platform.xiaoyaos.nlu.control.PreviousAction;

public class NluInterceptActivity extends BaseActivity2 implements NluCallback {

    /**
     * Shared by every callback; each showMessage overwrites its "message" extra, so the caller
     * receives the last message shown.
     */
    private Intent resultIntent = new Intent();
    /**
     * Set by onActionFailure and read by onCompleted; it starts false and is never cleared.
     */
    private boolean actionFailed;
    private AnimationDrawable loadingAnimation;

    @Override
    public int getLayoutResId() {
        return R.layout.jaltalor_activity_nlu_intercept;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a data URI there is nothing to dispatch, so the activity finishes cancelled
        // before the loading animation is set up.
        if (getIntent() == null || getIntent().getData() == null) {
            showMessage("没有识别到意图");
            finishWithResult(false);
            return;
        }
        String path = getIntent().getData().getPath();
        String query = getIntent().getData().getQueryParameter("keyword");
        String albumId = getIntent().getData().getQueryParameter("albumId");
        String trackId = getIntent().getData().getQueryParameter("trackId");
        Logger.log("NluInterceptTAG", path, query, albumId, trackId, getIntent().getDataString());
        // A "/recognize" URI with an empty keyword falls through to the id checks, so
        // "/recognize?albumId=5" plays album 5.
        if ("/recognize".equals(path) && !TextUtils.isEmpty(query)) {
            // handleCommand has already finished the activity, so the method returns before
            // starting the loading animation.
            if (handleCommand(query)) {
                return;
            }
            //交给 NLU 识别
            NluManager.Holder.INSTANCE.recognize(this, query, this);
        } else if (!TextUtils.isEmpty(albumId)) {
            //直接根据 albumId 播放
            NluManager.Holder.INSTANCE.getAppBridge().playAlbum(albumId, this, this, new AppBridge.Callback() {
                @Override
                public void onSuccess() {
                    finishWithResult(true);
                }

                @Override
                public void onFailure() {
                    finishWithResult(false);
                }
            });
        } else if (!TextUtils.isEmpty(trackId)) {
            // The trackId is used only when albumId is empty; a URI carrying both plays the album.
            NluManager.Holder.INSTANCE.getAppBridge().playTrack(trackId, this, this, new AppBridge.Callback() {
                @Override
                public void onSuccess() {
                    finishWithResult(true);
                }

                @Override
                public void onFailure() {
                    finishWithResult(false);
                }
            });
        } else {
            showMessage("没有识别到意图");
            finishWithResult(false);
            return;
        }
        // Reached only by the recognition and playback branches. The cast requires the layout's
        // iv_loading drawable to be an AnimationDrawable.
        ImageView loadingImage = (ImageView) findViewById(R.id.iv_loading);
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnimation.start();
    }

    private boolean handleCommand(String query) {
        // Only an exact match counts, so "播放" runs PlayAction while a longer phrase goes to NLU.
        // The action runs with null intent and result, and the activity finishes with RESULT_OK
        // whatever it reports.
        switch (query) {
            case "播放":
            case "开始播放":
                new PlayAction().execute(null, null, this);
                finishWithResult(true);
                return true;
            case "停止":
            case "暂停":
            case "停止播放":
                new PauseAction().execute(null, null, this);
                finishWithResult(true);
                return true;
            case "上一首":
            case "上一曲":
                new PreviousAction().execute(null, null, this);
                finishWithResult(true);
                return true;
            case "下一首":
            case "下一曲":
                new NextAction().execute(null, null, this);
                finishWithResult(true);
                return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        super.onDestroy();
    }

    /**
     * resultIntent is attached for both outcomes, so the "message" extra reaches the caller on
     * success and on failure.
     */
    private void finishWithResult(boolean result) {
        if (result) {
            setResult(Activity.RESULT_OK, resultIntent);
        } else {
            setResult(Activity.RESULT_CANCELED, resultIntent);
        }
        finish();
    }

    public void showMessage(String msg) {
        resultIntent.putExtra("message", msg);
        //若要手动控制是否提示toast，参考如下
        if (getIntent() == null || getIntent().getData() == null ||
                getIntent().getData().getBooleanQueryParameter("showTip", true)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNoResult(String query, String voiceTips) {
        // An empty tip from the recognizer is replaced by a default prompt.
        String keyword = TextUtils.isEmpty(voiceTips) ? "不太理解，换个说法吧~" : voiceTips;
        showMessage(keyword);
    }

    @Override
    public void onError(String query) {
        showMessage("啊哦，连接出错了~");
        finishWithResult(false);
    }

    @Override
    public boolean onIntent(String query, String intentName) {
        return false;
    }

    @Override
    public void onSpeech(String str, int channel) {
        // Only channel 1 is shown, so the channel-3 voice text spoken by the play actions never
        // appears here.
        if (channel == 1) {
            showMessage(str);
        }
    }

    @Override
    public void onActionStart() {

    }

    @Override
    public void onActionSuccess() {

    }

    @Override
    public void onActionFailure(String failure) {
        // The flag is set before onCompleted runs, which the failing actions call right after
        // this.
        actionFailed = true;
        showMessage(failure);
    }

    @Override
    public void onCompleted() {
        // Reports RESULT_CANCELED after onActionFailure, otherwise RESULT_OK. The failure text is
        // in the "message" extra.
        finishWithResult(!actionFailed);
    }
}
