/*
 * Lists a second set of pairing types whose integer codes start at 0, so QC is 2 here but 4 in
 * ConfigModeEnum.
 */
package com.tuya.smart.deviceconfig.constant;

import java.io.Serializable;

public enum TuyaConfigTypeEnum implements Serializable {

    /**
     * easy mode
     */
    EZ(0),
    /**
     * ap mode
     */
    AP(1),

    QC(2),
    /**
     * gw
     */
    GW(3),
    /**
     * sub_dev
     */
    GW_CHILD(4),
    WN(5),
    ;

    TuyaConfigTypeEnum(int type) {
        this.type = type;
    }

    public int type;

    public int getType() {
        return type;
    }
}
