/*
 * Presenter for a screen that links an account to a phone number. It requests a verification code,
 * runs a 60-second countdown on the view, and submits the linking request. Each call the SDK
 * returns is kept in pendingCalls so that detach can cancel it and stop the countdown. After a
 * successful link it stores the user id and hands nickname, sex label and avatar URL to an
 * AccountDialog. When that dialog completes, LaunchActivity's login step runs with navigateToMain
 * as its continuation.
 */
package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.user.WeChatVerifyBean;
import com.quavador.dui.account.api.bean.User;
import com.quavador.dui.account.api.bean.WeChatCorrelateRequest;
import com.quavador.xtsmart.launch.LaunchActivity;
import com.quavador.xtsmart.login.AccountDialogError;
import com.quavador.xtsmart.login.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class RelevancePresenter
        extends BasePresenter3<RelevanceViewHolder>
        implements RelevanceView {
    /**
     * Used for toasts, dialogs and navigation in correlate, and finished once the main screen
     * opens.
     */
    public Activity activity;
    // 记录所有接口调用
    public List<retrofit2.Call> pendingCalls = new ArrayList<>();
    /**
     * Countdown driven by message 1, one tick per 1000 ms. Each tick reads the number shown,
     * decrements it and shows it again, e.g. "60s" becomes "59s". At 0 it hides the timer and
     * shows the verify button instead of rescheduling, so 60 ticks run in total.
     */
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The text must be digits followed by "s", as written by onSuccess and by each
                // tick.
                int time = Integer.parseInt(view.tvTime().getText().toString().replace("s", ""));
                view.tvTime().setText((--time) + "s");
                if (time == 0) {
                    view.tvTime().setVisibility(View.GONE);
                    view.tvVerify().setVisibility(View.VISIBLE);
                } else {
                    timerHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    public RelevancePresenter(RelevanceViewHolder view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void getData(boolean retry) {
    }

    @Override
    public void getMobileVerifyCode(String tele) {
        // The code request is keyed by the phone number; type 4 is passed through to the SDK as
        // is.
        WeChatVerifyBean verifyCodeBean = new WeChatVerifyBean();
        verifyCodeBean.setUserName(tele);
        verifyCodeBean.setType(4);
        Call call = DcaSdk.getAccountApiClient().getWeChatVerifyCode(verifyCodeBean, new Callback2() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                AppLog.e("RelevancePresenter", "getVerifyCode fail = " + errorMsg);
                // Casting the view holder to Context requires the view to be a Context.
                ToastUtil2.show((Context) view, errorMsg + "");
            }

            @Override
            public void onSuccess() {
                AppLog.i("RelevancePresenter", "getVerifyCode success");
                // The starting text is set before the first tick, because the handler counts down
                // from whatever number is shown.
                view.tvTime().setText("60s");
                view.tvTime().setVisibility(View.VISIBLE);
                view.tvVerify().setVisibility(View.GONE);
                ToastUtil2.show((Context) view, ((Context) view).getString(R.string.str_verification_code));
                if (timerHandler != null) {
                    timerHandler.sendEmptyMessageDelayed(1, 1000); //启动倒计时
                }

            }
        });
        // Only non-null calls are tracked, because detach cancels by iterating this list.
        if (call != null) {
            pendingCalls.add(call);
        }
    }

    @Override
    public void correlate(WeChatCorrelateRequest request, String tempName, int sex) {
        Call call = DcaSdk.getAccountApiClient().weChatLinkPhoneNumber(request, new com.quavador.dca.Callback<User>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                AppLog.e("RelevancePresenter", "correlate errCode = " + errorCode + " , errMsg = " + errorMsg);
                ToastUtil2.show(activity, errorMsg);
            }

            @Override
            public void onSuccess(User user) {
                AppLog.i("RelevancePresenter", "correlate user = " + user.toString());
                // The user id is stored as a string, built by concatenation with "".
                GlobalInfo.setCurrentUserId(user.getUserId() + "");
                AccountDialog mAccountDialog = new AccountDialog(activity, new AccountDialog.LoginResultListener() {
                    @Override
                    public void onComplete(Bundle bundle) {
                        // Login runs first and then calls navigateToMain, which opens the main
                        // screen and closes this activity.
                        LaunchActivity.loginTuya(activity, RelevancePresenter.this::navigateToMain);
                    }

                    @Override
                    public void onError(AccountDialogError error) {
                    }

                    @Override
                    public void onClickThirdPlatform(int type) {
                    }
                });
                // Sex codes 1 and 2 map to two distinct labels, and any other value maps to a
                // third.
                String sex1 = sex == 1 ? "男" : sex == 2 ? "女" : "保密";
                String nickName = request.getNickName();
                // A nickname containing emoji is replaced by the caller-supplied tempName.
                if (NicknameUtil.containsEmoji(nickName)) {
                    nickName = tempName;
                }
                mAccountDialog.queryUserInfo(user, nickName, sex1, request.getHeadImgUrl());
            }
        });
        if (call != null) {
            pendingCalls.add(call);
        }
    }

    public final void navigateToMain() {
        ARouter.getInstance().build("/main/MainActivity").navigation();
        // Finishing the activity removes this screen from the back stack after navigation.
        activity.finish();
    }

    @Override
    public void detach() {
        //页面销毁前取消所有接口的调用
        if (pendingCalls != null && pendingCalls.size() > 0) {
            // Calls already cancelled are skipped, so running detach twice does not cancel twice.
            for (retrofit2.Call call : pendingCalls) {
                if (call != null) {
                    if (!call.isCanceled()) {
                        call.cancel();
                    }
                }
            }
        }
        // Removing queued ticks stops the handler from touching the view after detach.
        timerHandler.removeMessages(1);
        super.detach();
    }
}
