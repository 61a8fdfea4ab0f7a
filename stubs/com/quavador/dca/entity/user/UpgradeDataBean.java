// Stand-in for the speaker-cloud SDK's UpgradeDataBean (not served): the cloud's answer to an app
// version check: status 1 when a newer release is out (then its version, change notes, download
// URL, the package's MD5 as salt, and compulsory 1 or 0), status 0 when the app is up to date.
package com.quavador.dca.entity.user;

public class UpgradeDataBean {
    private int status;
    private String version;
    private String change_notes;
    private String app_url;
    private String salt;
    private int compulsory;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChange_notes() {
        return change_notes;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getSalt() {
        return salt;
    }

    public int getCompulsory() {
        return compulsory;
    }

    @Override
    public String toString() {
        return "UpgradeDataBean{status=" + status + ", version=" + version + ", change_notes=" + change_notes
                + ", app_url=" + app_url + ", salt=" + salt + ", compulsory=" + compulsory + "}";
    }
}
