/*
 * Binder that holds the MqttService passed at construction, returned by getService, and an
 * activity token string that stays null until setActivityToken.
 */
package unnamed;

import android.os.Binder;

import org.eclipse.paho.android.service.MqttService;

public class MqttBinder extends Binder {
    public MqttService service;
    public String activityToken;

    public MqttBinder(final MqttService service) {
        this.service = service;
    }

    public void setActivityToken(String activityToken) {
        this.activityToken = activityToken;
    }

    public String getActivityToken() {
        return this.activityToken;
    }

    public MqttService getService() {
        return service;
    }
}
