// Stand-in for the speaker-cloud SDK's UserInfo (not served): a user's profile on the speaker
// cloud, created by UserManager.register. The sex is a code: 1 male, 2 female, 0 not given. The
// app keeps it as JSON and reads it back with fastjson, hence the setters.
package com.quavador.dca.entity.user;

public class UserInfo {
    private long userId;
    private String nickName;
    private String account;
    private int sex;
    private String head;

    public UserInfo() {
    }

    public UserInfo(long userId, String nickName, String account, int sex, String head) {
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

    public int getSex() {
        return sex;
    }

    /**
     * The account's phone number ("" for an account that signed up with a mail address).
     */
    public String getPhone() {
        return account;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setHead(String head) {
        this.head = head;
    }

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + ", nickName=" + nickName + ", account=" + account
                + ", sex=" + sex + ", head=" + head + "}";
    }
}
