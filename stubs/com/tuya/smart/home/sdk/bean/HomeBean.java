// Stand-in for the IoT cloud SDK's HomeBean (not served): a home as the cloud keeps it, with its
// place and its rooms.
package com.tuya.smart.home.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeBean {
    private long homeId;
    private String name;
    private String geoName;
    private double lon;
    private double lat;
    private List<RoomBean> rooms = new ArrayList<>();
    private List<com.tuya.smart.sdk.bean.DeviceBean> deviceList = new ArrayList<>();

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGeoName() {
        return geoName;
    }

    public void setGeoName(String geoName) {
        this.geoName = geoName;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public List<RoomBean> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomBean> rooms) {
        this.rooms = rooms;
    }

    /**
     * Every device of the home, in a room or not.
     */
    public List<com.tuya.smart.sdk.bean.DeviceBean> getDeviceList() {
        return deviceList;
    }

    @Override
    public String toString() {
        return "HomeBean{homeId=" + homeId + ", name='" + name + "', rooms=" + rooms + "}";
    }
}
