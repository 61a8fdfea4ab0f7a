// Stand-in for the IoT cloud SDK's User bean (not served): the logged-in cloud user.
package com.tuya.smart.android.user.bean;

/**
 * Only a uid; the SDK's User has more fields.
 */
public class User {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "User{uid='" + uid + "'}";
    }
}
