// Stand-in for WeChat's sign-in service, which no registry serves: the WeChat app on the phone and
// the open platform behind it, kept in memory. When the user agrees to an app's SendAuth request,
// the WeChat app issues a one-time code for that app and answers the app's
// "<package>.wxapi.WXEntryActivity" with a SendAuth.Resp through the served open SDK's own channel
// (MMessageActV2), as WeChat does. The speaker cloud (AccountApiClient) exchanges the code for an
// access token and reads the user's profile with it.
package com.quavador.dca;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.quavador.dca.entity.user.WeiXinTokenBean;
import com.quavador.dca.entity.user.WeiXinUserBean;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WeChatServer {
    private static final WeChatServer INSTANCE = new WeChatServer();
    private static final long TOKEN_LIFETIME_SECONDS = 7200;

    /**
     * Codes issued and not yet exchanged, and live access tokens, each with its app and user.
     */
    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, Grant> tokens = new HashMap<>();

    private static class Grant {
        final String appId;
        final WeiXinUserBean user;

        Grant(String appId, WeiXinUserBean user) {
            this.appId = appId;
            this.user = user;
        }
    }

    public static WeChatServer getInstance() {
        return INSTANCE;
    }

    /**
     * The WeChat app's part: the user signed in to WeChat agrees to the app's request, and the
     * app gets a SendAuth.Resp with a new code and the request's state.
     */
    public void authorize(Context app, String appId, SendAuth.Req req, WeiXinUserBean user) {
        String code = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            codes.put(code, new Grant(appId, user));
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        // Every request is answered as agreed here, unlike WeChat, where the user may cancel or
        // deny and the Resp then has an error code and no code.
        resp.errCode = 0;
        resp.code = code;
        resp.state = req.state;
        resp.transaction = req.transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + appId;
        args.bundle = bundle;
        // sent from WeChat's package, as the app sees it
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
    }

    /**
     * Exchanges a code for an access token, once; null for an unknown or used code, or another
     * app's.
     */
    synchronized WeiXinTokenBean exchange(String appId, String code) {
        Grant grant = codes.get(code);
        // Only the app id is checked, unlike WeChat, which also requires the app's secret and
        // expires an unused code.
        if (grant == null || !grant.appId.equals(appId)) {
            return null;
        }
        codes.remove(code);
        String token = UUID.randomUUID().toString().replace("-", "");
        // Tokens are never dropped here, unlike WeChat, whose access tokens stop working after
        // expires_in.
        tokens.put(token, grant);
        return new WeiXinTokenBean(token, TOKEN_LIFETIME_SECONDS, grant.user.getOpenid());
    }

    /**
     * The profile of the user of an access token, if openid is that user's; else null.
     */
    synchronized WeiXinUserBean userInfo(String accessToken, String openid) {
        Grant grant = tokens.get(accessToken);
        if (grant == null || !grant.user.getOpenid().equals(openid)) {
            return null;
        }
        return grant.user;
    }
}
