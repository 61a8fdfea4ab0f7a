// Stand-in for the account SDK's WeChatLoginBean (not served): signs in with a WeChat identity.
package com.quavador.dui.account.api.bean;

public class WeChatLoginBean {
    private String unionId;
    private String openId;
    private String nickName;
    private String headImgUrl;

    public WeChatLoginBean(String unionId, String openId, String nickName, String headImgUrl) {
        this.unionId = unionId;
        this.openId = openId;
        this.nickName = nickName;
        this.headImgUrl = headImgUrl;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getOpenId() {
        return openId;
    }
}
