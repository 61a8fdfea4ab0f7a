// Stand-in for the account SDK's User (not served): a signed-in account as the account cloud
// returns it: user id, access token, remember-me token and whether the sign-in created the account.
package com.quavador.dui.account.api.bean;

import com.google.gson.annotations.SerializedName;

public class User {
    private long userId;
    private Token TOKEN;
    @SerializedName("Rmem-auth")
    private Token rmemauth;
    private boolean isNewUser;

    public User(long userId, Token token, Token rmemauth, boolean isNewUser) {
        this.userId = userId;
        this.TOKEN = token;
        this.rmemauth = rmemauth;
        this.isNewUser = isNewUser;
    }

    public long getUserId() {
        return userId;
    }

    public Token getTOKEN() {
        return TOKEN;
    }

    public Token getRmemauth() {
        return rmemauth;
    }

    public boolean isIsNewUser() {
        return isNewUser;
    }

    /**
     * A token and its lifetime in seconds.
     */
    public static class Token {
        private String value;
        private long expire_in;

        public Token(String value, long expireIn) {
            this.value = value;
            this.expire_in = expireIn;
        }

        public String getValue() {
            return value;
        }

        public long getExpire_in() {
            return expire_in;
        }
    }
}
