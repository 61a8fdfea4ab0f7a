/*
 * Serialises an area code to JSON with Gson and publishes it through the MQTT manager's retain
 * call, on the device's zone state topic.
 */
package unnamed;

import com.quavador.dca.mqtt.MqttManager;
import com.quavador.xtsmart.bean.ZoneMessage;
import com.google.gson.Gson;

public class ZoneMessagePublisher
{
    //  publish topic: <deviceId>/state/zone
    public static void publishZoneMsg(String deviceId, String areaCode)
    {
        MqttManager.getInstance().publishRetainMessage(deviceId + "/state/zone", new Gson().toJson(new ZoneMessage(areaCode)));
    }
}
