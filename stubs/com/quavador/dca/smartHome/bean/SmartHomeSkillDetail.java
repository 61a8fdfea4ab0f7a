// Stand-in for the speaker-cloud SDK's SmartHomeSkillDetail (not served): a smart-home skill and
// its published version.
package com.quavador.dca.smartHome.bean;

public class SmartHomeSkillDetail {
    private String skillId;
    private String version;

    public SmartHomeSkillDetail(String skillId, String version) {
        this.skillId = skillId;
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
