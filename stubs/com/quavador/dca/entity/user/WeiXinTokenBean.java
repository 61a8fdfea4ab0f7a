// Stand-in for the speaker-cloud SDK's WeiXinTokenBean (not served): WeChat's answer to a sign-in
// code, the access token and the user's openid for the app.
package com.quavador.dca.entity.user;

public class WeiXinTokenBean {
    private String access_token;
    private long expires_in;
    private String openid;

    public WeiXinTokenBean(String accessToken, long expiresIn, String openid) {
        this.access_token = accessToken;
        this.expires_in = expiresIn;
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
