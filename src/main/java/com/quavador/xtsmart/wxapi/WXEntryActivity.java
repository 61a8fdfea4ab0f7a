/*
 * Receives WeChat SDK results and turns an authorization into an app login. onCreate and
 * onNewIntent pass the incoming intent to the shared WeChat API, which calls back onResp. A
 * successful share shows a toast and closes the activity. A successful auth hands its code down a
 * chain of callbacks: swap the code for an access token, fetch the WeChat profile, log in to the
 * account backend with that profile, query the user info through an AccountDialog, and then call
 * LaunchActivity.loginTuya before opening the main route. Denied, cancelled or unrecognised
 * results just finish the activity.
 */
package com.quavador.xtsmart.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.user.WeiXinTokenBean;
import com.quavador.dca.entity.user.WeiXinUserBean;
import com.quavador.dui.account.api.bean.User;
import com.quavador.dui.account.api.bean.WeChatLoginBean;
import com.quavador.xtsmart.launch.LaunchActivity;
import com.quavador.xtsmart.login.AccountDialogError;
import com.quavador.xtsmart.main.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import unnamed.AccountDialog;
import unnamed.ApiConstants;
import unnamed.AppLog;
import unnamed.GlobalInfo;
import unnamed.NicknameUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtil2;
import unnamed.WeChatManager;

/**
 * Description: 微信授权登录回调页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Pending requests that onDestroy cancels if they are not already cancelled.
     */
    public List<Call> retrofitCalls = new ArrayList<>();
    public List<okhttp3.Call> okHttpCalls = new ArrayList<>();
    private final static String TAG_WEI_XIN_LOGIN = "WXEntryLogin";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558507);
        WeChatManager.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the app registration on the shared WeChat API when this activity goes away.
        WeChatManager.getInstance().getWxApi().unregisterApp();
        // Null entries and calls that are already cancelled are skipped, so each live call gets
        // cancel once.
        if (retrofitCalls != null && retrofitCalls.size() > 0) {
            for (Call call : retrofitCalls) {
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        }
        if (okHttpCalls != null && okHttpCalls.size() > 0) {
            for (okhttp3.Call call : okHttpCalls) {
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for this reused instance before the new result is
        // handled.
        setIntent(intent);
        WeChatManager.getInstance().getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        AppLog.e(TAG_WEI_XIN_LOGIN, "错误码 : " + resp.errCode);
        // Only ERR_OK with type 1 leaves the activity open; every other branch ends in finish.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:  //  -4 拒绝授权微信登录
                AppLog.e(TAG_WEI_XIN_LOGIN, "拒绝授权微信登录");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK: // 0 成功
                switch (resp.getType()) {
                    case 2:
                        AppLog.e(TAG_WEI_XIN_LOGIN, "微信分享成功");
                        ToastUtil2.show(this, "分享成功");
                        finish();
                        break;
                    case 1: //登录流程
                        // The cast assumes a type 1 response is a SendAuth.Resp; the code it
                        // carries is next swapped for a token.
                        String code = ((SendAuth.Resp) resp).code;
                        AppLog.e(TAG_WEI_XIN_LOGIN, "WX code received");
                        // The activity stays open while the network chain runs. A failure in the
                        // token or profile step is only logged and does not finish it.
                        handleAuthCode(code);
                        break;
                    default:
                        finish();
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:  // -2 用户取消
                if (2 == resp.getType()) {
                    AppLog.e(TAG_WEI_XIN_LOGIN, "分享失败");
                    finish();
                } else {
                    AppLog.e(TAG_WEI_XIN_LOGIN, "错误码 : " + resp.errCode);
                    finish();
                }
                break;
            default:
                finish();
                break;
        }
    }

    //请求微信授权码成功回调会调用
    public final void handleAuthCode(String code) {
        requestAccessToken(code);
    }

    /**
     * Sends the code with the app id, the secret and the grant type authorization_code. A non-null
     * token bean is passed on, while a null bean or a failure is only logged.
     */
    public final void requestAccessToken(String code) {  //请求token
        DcaSdk.getAccountApiClient().getWeiXinToken(ApiConstants.APP_ID_WECHAT, ApiConstants.WX_APP_SECRET, "authorization_code", code, new Callback<WeiXinTokenBean>() {

            @Override
            public void onSuccess(WeiXinTokenBean weiXinTokenBean) {
                if (weiXinTokenBean != null) {
                    AppLog.i(TAG_WEI_XIN_LOGIN, "onSuccess,getWeiXinToken");
                    onTokenReceived(weiXinTokenBean);
                } else {
                    AppLog.e(TAG_WEI_XIN_LOGIN, "onSuccess,getWeiXinToken null");
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                AppLog.e(TAG_WEI_XIN_LOGIN, "onFail,getWeiXinToken, errMsg:" + errMsg);
            }
        });
    }

    //请求token成功后回调，即微信登录1
    private void onTokenReceived(WeiXinTokenBean weiXinTokenBean) {
        fetchWeiXinUserInfo(weiXinTokenBean);
    }

    //微信登录2，请求微信用户信息
    public final void fetchWeiXinUserInfo(WeiXinTokenBean weiXinTokenBean) {
        String wxOpenId = weiXinTokenBean.getOpenid();
        // With no access token the chain stops here, with nothing logged and the activity left
        // open.
        if (TextUtils.isEmpty(weiXinTokenBean.getAccess_token())) {
            return;
        }
        DcaSdk.getAccountApiClient().getWeiXinUserInfo(weiXinTokenBean.getAccess_token(), wxOpenId, new Callback<WeiXinUserBean>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                AppLog.e(TAG_WEI_XIN_LOGIN, "onFailure errCode " + errCode + " , errMsg " + errMsg);
            }

            @Override
            public void onSuccess(WeiXinUserBean weiXinUserBean) {
                AppLog.d(TAG_WEI_XIN_LOGIN, "onSuccess weiXinUserBean = " + weiXinUserBean.toString());

                //后台关联登录
                String correlateNickname = NicknameUtil.filterEmoji(weiXinUserBean.getNickname());    //去除emoji表情
                // The filtered nickname goes both to the backend login and later to queryUserInfo,
                // so both see the same text.
                final WeChatLoginBean bean = new WeChatLoginBean(weiXinUserBean.getUnionid(),
                        weiXinUserBean.getOpenid(), correlateNickname, weiXinUserBean.getHeadimgurl());
                DcaSdk.getAccountApiClient().weChatLogin(bean, new Callback<User>() {

                    @Override
                    public void onSuccess(final User user) {
                        AppLog.i(TAG_WEI_XIN_LOGIN, "correlate user = " + user);
                        // Stores the backend user id as a string; for example, id 42 becomes "42",
                        // before the dialog queries the profile.
                        GlobalInfo.setCurrentUserId("" + user.getUserId());
                        // Only onComplete acts. onError and onClickThirdPlatform are empty, so the
                        // activity stays open if the query reports an error.
                        AccountDialog accountDialog = new AccountDialog(WXEntryActivity.this, new AccountDialog.LoginResultListener() {
                            @Override
                            public void onError(AccountDialogError error) {

                            }

                            @Override
                            public void onComplete(Bundle values) {
                                onLoginFinished();
                            }

                            @Override
                            public void onClickThirdPlatform(int accountType) {

                            }
                        });
                        AppLog.i(TAG_WEI_XIN_LOGIN, "correlate nickname = " + correlateNickname + " ,  userBean.getHeadimgurl() = " + weiXinUserBean.getHeadimgurl());
                        String sex;
                        // Maps the WeChat sex code to a label: 1 gives 男, 2 gives 女, and any other
                        // value, such as 0, gives 保密.
                        if (weiXinUserBean.getSex() == 1) {
                            sex = "男";
                        } else if (weiXinUserBean.getSex() == 2) {
                            sex = "女";
                        } else {
                            sex = "保密";
                        }
                        accountDialog.queryUserInfo(user, correlateNickname, sex, weiXinUserBean.getHeadimgurl());
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        AppLog.e(TAG_WEI_XIN_LOGIN, "correlate errCode = " + errCode + " , errMsg = " + errMsg);
                        // Error 103658 routes to the relevance screen and carries the WeChat
                        // profile with it; any other error opens MainActivity directly. Both paths
                        // close this activity.
                        if (errCode == 103658) {
                            ARouter.getInstance().build("/companionapp/activity/RelevanceActivity").withSerializable("WeiXinUserBean", weiXinUserBean).navigation();
                            finish();
                        } else {    //跳转主页面
                            startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                });
            }
        });
    }

    private void onLoginFinished() {
        // loginTuya calls navigateToMain back through the method reference, which opens the main
        // route and finishes this activity.
        LaunchActivity.loginTuya(this, this::navigateToMain);
    }

    //进入首页
    public final void navigateToMain() {
        ARouter.getInstance().build("/main/MainActivity").navigation();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
