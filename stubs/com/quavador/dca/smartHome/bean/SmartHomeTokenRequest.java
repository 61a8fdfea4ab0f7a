// Stand-in for the speaker-cloud SDK's SmartHomeTokenRequest (not served): links the user's
// smart-home platform account (its access token) to a product's smart-home skill.
package com.quavador.dca.smartHome.bean;

public class SmartHomeTokenRequest {
    private String productId;
    private String skillId;
    private String skillVersion;
    private String smartHomeAccessToken;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getSkillVersion() {
        return skillVersion;
    }

    public void setSkillVersion(String skillVersion) {
        this.skillVersion = skillVersion;
    }

    public String getSmartHomeAccessToken() {
        return smartHomeAccessToken;
    }

    public void setSmartHomeAccessToken(String smartHomeAccessToken) {
        this.smartHomeAccessToken = smartHomeAccessToken;
    }
}
