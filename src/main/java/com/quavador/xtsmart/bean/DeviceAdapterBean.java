/*
 * Exactly one device is set, depending on the constructor used: quavaDorDevice or tuyaDevice, with
 * the other left null. deviceCategory says which one to read. room, the online flag and the parser
 * can be changed after construction.
 */
package com.quavador.xtsmart.bean;

import com.tuya.smart.android.shortcutparser.api.IClientParser;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * One row of the device lists: a central control of the speaker cloud or an IoT device, with the
 * name of its room, the central control's online state and the IoT device's shortcut parser.
 */
public class DeviceAdapterBean {
    public DeviceCategory deviceCategory;
    /**
     * Fully qualified because its simple name clashes with the imported Tuya DeviceBean.
     */
    public com.quavador.dca.device.bean.DeviceBean quavaDorDevice;
    public DeviceBean tuyaDevice;
    public String room;
    /**
     * false until setQuavadorDeviceOnline is called; only meaningful for central controls.
     */
    public boolean quavadorDeviceOnline;
    /**
     * null until setiClientParser is called.
     */
    public IClientParser iClientParser;

    /**
     * The two constructors differ only in the device type, so a bare null device argument needs a
     * cast to compile.
     */
    public DeviceAdapterBean(DeviceCategory deviceCategory, com.quavador.dca.device.bean.DeviceBean quavaDorDevice, String room) {
        this.deviceCategory = deviceCategory;
        this.quavaDorDevice = quavaDorDevice;
        this.room = room;
    }

    public DeviceAdapterBean(DeviceCategory deviceCategory, DeviceBean tuyaDevice, String room) {
        this.deviceCategory = deviceCategory;
        this.tuyaDevice = tuyaDevice;
        this.room = room;
    }

    public DeviceCategory getDeviceCategory() {
        return deviceCategory;
    }

    public com.quavador.dca.device.bean.DeviceBean getQuavaDorDevice() {
        return quavaDorDevice;
    }

    public DeviceBean getTuyaDevice() {
        return tuyaDevice;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public boolean isQuavadorDeviceOnline() {
        return quavadorDeviceOnline;
    }

    public void setQuavadorDeviceOnline(boolean online) {
        this.quavadorDeviceOnline = online;
    }

    public IClientParser getiClientParser() {
        return iClientParser;
    }

    public void setiClientParser(IClientParser iClientParser) {
        this.iClientParser = iClientParser;
    }
}
