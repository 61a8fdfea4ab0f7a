// Stand-in for the account SDK's UserSetPassword (not served): sets the password of the account
// that the access token belongs to.
package com.quavador.dui.account.api.bean;

public class UserSetPassword {
    private String password;
    private String token;
    private String userId;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
