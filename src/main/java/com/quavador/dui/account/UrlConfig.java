/*
 * Holds the service endpoints as mutable static strings: a few hosts, plus URLs built from those
 * hosts when the class initializes. setEnvironment swaps the hosts for a numbered environment and
 * rebuilds the dependent URLs. AccountManager and OAuthManager read these fields on each request,
 * so a switch applies to requests made afterwards.
 */
package com.quavador.dui.account;

public class UrlConfig {

    public static String authHost = "https://authentication.voiceplatform.example/";
    public static String accountHost = "https://account.voiceplatform.example";

    /**
     * A fragment path that setEnvironment never changes.
     */
    public static String mobileLoginPath = "#/hybrid/login/mobileDynamic";

    /**
     * The brace placeholders such as {channel} and {openId} stay as literal text and are not
     * filled in this class; the "#/hybrid/login/thirdPlatform" fragment comes after the query.
     */
    public static String thirdPartyLoginUrl = UrlConfig.authHost + "?redirect_uri=dui://callback" +
            "&channel={channel}&type=1&authToken={authToken}&openId={openId}&headImgUrl={headImgUrl}&nickName={nickName}&unionId={unionId}" + "#/hybrid/login/thirdPlatform";
    public static String refreshTokenUrl = UrlConfig.accountHost + "/internal/external/rememToken/refresh";
    public static String oauthCodeUrl = "https://oauth2.voiceplatform.example/oauth/code";

    /**
     * 按环境编号切换服务地址，0 保持当前地址
     */
    public static void setEnvironment(int env) {
        // 0, and any number outside 1–4, leaves the hosts as they are but still reaches the
        // rebuild at the end, which recomputes the three derived URLs from the current hosts.
        if (env == 0) {
        } else if (env == 1) {
            // 开发
            authHost = "http://authentication.dev.voiceplatform.example/";
            accountHost = "https://account.dev.voiceplatform.example";
            // Rebuilt after authHost in each branch, because the concatenation copies authHost's
            // value at that moment.
            thirdPartyLoginUrl = UrlConfig.authHost + "?redirect_uri=dui://callback" +
                    "&channel={channel}&type=1&authToken={authToken}&openId={openId}&headImgUrl={headImgUrl}&nickName={nickName}&unionId={unionId}" + "#/hybrid/login/thirdPlatform";
            oauthCodeUrl = "http://oauth2.dev.voiceplatform.example/oauth/code";
            mobileHost = "http://m.dev.voiceplatform.example";
        } else if (env == 2) {
            // 测试
            authHost = "http://authentication.t.voiceplatform.example/";
            thirdPartyLoginUrl = UrlConfig.authHost + "?redirect_uri=dui://callback" +
                    "&channel={channel}&type=1&authToken={authToken}&openId={openId}&headImgUrl={headImgUrl}&nickName={nickName}&unionId={unionId}" + "#/hybrid/login/thirdPlatform";
            accountHost = "https://account.t.voiceplatform.example";
            oauthCodeUrl = "http://oauth2.t.voiceplatform.example/oauth/code";
            mobileHost = "http://m.t.voiceplatform.example";
        } else if (env == 3) {
            // beta
            authHost = "https://authentication.beta.voiceplatform.example/";
            thirdPartyLoginUrl = UrlConfig.authHost + "?redirect_uri=dui://callback" +
                    "&channel={channel}&type=1&authToken={authToken}&openId={openId}&headImgUrl={headImgUrl}&nickName={nickName}&unionId={unionId}" + "#/hybrid/login/thirdPlatform";
            accountHost = "https://account.beta.voiceplatform.example";
            oauthCodeUrl = "https://oauth2.beta.voiceplatform.example/oauth/code";
            mobileHost = "https://m.beta.voiceplatform.example";
        } else if (env == 4) {
            // 线上环境
            authHost = "https://authentication.voiceplatform.example/";
            thirdPartyLoginUrl = UrlConfig.authHost + "?redirect_uri=dui://callback" +
                    "&channel={channel}&type=1&authToken={authToken}&openId={openId}&headImgUrl={headImgUrl}&nickName={nickName}&unionId={unionId}" + "#/hybrid/login/thirdPlatform";
            accountHost = "https://account.voiceplatform.example";
            oauthCodeUrl = "https://oauth2.voiceplatform.example/oauth/code";
            mobileHost = "https://m.voiceplatform.example";
        }
        // These three URLs are rebuilt for every env value, while oauthCodeUrl and
        // thirdPartyLoginUrl change only inside the branches.
        refreshTokenUrl = UrlConfig.accountHost + "/internal/external/rememToken/refresh";
        tokenExpireUrl = UrlConfig.accountHost + "/internal/external/token/expire";
        idVerifyUrl = mobileHost + "/dcas/v1/IDVerify";
    }

    /**
     * Static fields initialize in textual order, so this field and idVerifyUrl take the default
     * hosts even though they sit below setEnvironment; mobileHost must stay above idVerifyUrl, or
     * idVerifyUrl would be built from null.
     */
    public static String tokenExpireUrl = UrlConfig.accountHost + "/internal/external/token/expire";

    public static String mobileHost = "https://m.voiceplatform.example";

    public static String idVerifyUrl = UrlConfig.mobileHost + "/dcas/v1/IDVerify";
}
