// Stand-in for the speaker-cloud SDK's DcaAuthCodeResult (not served): the authorization code the
// cloud issues for a newly configured device.
package com.quavador.dca.entity.device;

public class DcaAuthCodeResult {
    private final String code;

    public DcaAuthCodeResult(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
