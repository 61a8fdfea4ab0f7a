/*
 * Plain holder that UserSession stores and restores with Gson under a single key. Two setters
 * write nickname and two getters read avatarUrl, so either name reaches the same field.
 */
package com.jaltalor.platform.user;

/**
 * The profile of the child who listens: name, avatar, birthday, gender, role and area.
 */
public class VipProfile {
    private String id;
    private String nickname;
    private String avatarUrl;
    private String birthday;
    private String gender;
    private String role;
    private String area;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Writes the same field as setNickname.
     */
    public void setName(String name) {
        this.nickname = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Returns the same value as getAvatarUrl; setAvatar sets it.
     */
    public String getAvatar() {
        return avatarUrl;
    }

    public void setAvatar(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
