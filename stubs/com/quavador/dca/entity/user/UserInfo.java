// Stand-in for the speaker-cloud SDK's UserInfo (not served): a user's profile on the speaker
// cloud, created by UserManager.register.
package com.quavador.dca.entity.user;

public class UserInfo {
    private long userId;
    private String nickName;
    private String account;
    private String sex;
    private String head;

    public UserInfo(long userId, String nickName, String account, String sex, String head) {
        this.userId = userId;
        this.nickName = nickName;
        this.account = account;
        this.sex = sex;
        this.head = head;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHead() {
        return head;
    }

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + ", nickName=" + nickName + ", account=" + account
                + ", sex=" + sex + ", head=" + head + "}";
    }
}
