// Stand-in for the account SDK's UserVerifyBean (not served): asks for a verification code for a
// phone number or email; type 1 signs in, type 2 resets the password.
package com.quavador.dui.account.api.bean;

public class UserVerifyBean {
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
