// Stand-in for the speaker-cloud SDK's WeiXinUserBean (not served): a WeChat user's profile as
// WeChat hands it to an app (sex: 1 male, 2 female, 0 unknown). Passed between screens as a
// Serializable extra.
package com.quavador.dca.entity.user;

import java.io.Serializable;

public class WeiXinUserBean implements Serializable {
    private String openid;
    private String unionid;
    private String nickname;
    private int sex;
    private String headimgurl;

    public WeiXinUserBean(String openid, String unionid, String nickname, int sex, String headimgurl) {
        this.openid = openid;
        this.unionid = unionid;
        this.nickname = nickname;
        this.sex = sex;
        this.headimgurl = headimgurl;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    @Override
    public String toString() {
        return "WeiXinUserBean{openid=" + openid + ", unionid=" + unionid + ", nickname=" + nickname
                + ", sex=" + sex + ", headimgurl=" + headimgurl + "}";
    }
}
