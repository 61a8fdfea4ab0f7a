/*
 * Data read by Gson from the JSON that UserSession stores. It has no setters, so its fields are
 * filled by deserialization, and getAvatar and getAvatarUrl both return the same field.
 */
package com.jaltalor.platform.user;

/**
 * The logged-in platform user.
 */
public class LoginUser {
    private String uid;
    private String nickname;
    private String avatarUrl;
    private boolean vip;
    private long vipExpireTime;
    private int vipLevel;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getAvatar() {
        return avatarUrl;
    }

    public boolean isVip() {
        return vip;
    }

    public long getVipExpireTime() {
        return vipExpireTime;
    }

    public int getVipLevel() {
        return vipLevel;
    }
}
