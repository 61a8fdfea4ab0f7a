// Stand-in for the account SDK's UserLoginBean (not served): a sign-in with either an SMS code or
// a password.
package com.quavador.dui.account.api.bean;

public class UserLoginBean {
    private String userName;
    private String smsCode;
    private String password;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
