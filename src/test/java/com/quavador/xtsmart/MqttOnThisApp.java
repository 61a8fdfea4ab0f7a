/*
 * Gives a Robolectric test's Application a working Paho MQTT service and a fresh MqttManager
 * client. The service is built and its binder registered for the app, any client left from an
 * earlier test is released, and then the manager is initialised against the given Application.
 * Call it before code that uses MqttManager.
 */
package com.quavador.xtsmart;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.quavador.dca.mqtt.MqttManager;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a device gives a test's Application for MQTT: the manifest's Paho MqttService, bound when the
 * app binds it. MqttManager keeps one Paho client for the life of the process, while each test has
 * its own Application and services: a client made in an earlier test hears nothing in this one (and
 * one never connected binds nothing here). As in a new process, the manager gets a client of this
 * Application.
 */
public final class MqttOnThisApp {
    private MqttOnThisApp() {
    }

    public static void use(Application app) {
        // create() runs the service's onCreate, so the binder returned by onBind belongs to a
        // service that is ready to use.
        MqttService mqtt = Robolectric.buildService(MqttService.class).create().get();
        // Robolectric does not start manifest services on bindService by itself; the binder
        // registered here is handed to any bind of that component on this Application.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                mqtt.onBind(new Intent()));
        try {
            // The static field is read by its name, so renaming it in MqttManager ends in the
            // IllegalStateException below, before the test runs.
            Field field = MqttManager.class.getDeclaredField("client");
            field.setAccessible(true);
            MqttAndroidClient old = (MqttAndroidClient) field.get(null);
            if (old != null) {
                // The old client is tied to an earlier test's Application; its resources are
                // unregistered before the reference is dropped.
                old.unregisterResources();
            }
            // The field is cleared so that initMqtt makes a new client rather than reusing the old
            // one.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // This comes last: the binder must already be registered and the field cleared for the new
        // client to bind to this test's service.
        MqttManager.getInstance().initMqtt(app);
    }
}
