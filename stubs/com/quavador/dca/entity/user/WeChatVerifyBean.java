// Stand-in for the speaker-cloud SDK's WeChatVerifyBean (not served): asks for an SMS code to link
// a WeChat login to a phone number (type 4).
package com.quavador.dca.entity.user;

public class WeChatVerifyBean {
    private String userName;
    private int type;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
