// Stand-in for the speaker-cloud SDK's UserFeedbackRequest (not served): a user's feedback as the
// app sends it: the text, its type, a phone number to reply to, the nickname and the URLs of the
// uploaded pictures.
package com.quavador.dca.entity.user;

import java.util.ArrayList;
import java.util.List;

public class UserFeedbackRequest {
    private String content;
    private String type;
    private String userPhone;
    private String userNickname;
    private List<String> imageUrl = new ArrayList<>();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return "UserFeedbackRequest{content=" + content + ", type=" + type + ", userPhone=" + userPhone
                + ", userNickname=" + userNickname + ", imageUrl=" + imageUrl.size() + " picture(s)}";
    }
}
