// Stand-in for the account SDK's UserForgetPassword (not served): checks a password-reset code
// (type 2) sent to a phone number or email.
package com.quavador.dui.account.api.bean;

public class UserForgetPassword {
    private String userName;
    private String code;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
