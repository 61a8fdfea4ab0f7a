/*
 * Sends commands to PlayerService from one shared object: it wraps each command in an Intent
 * addressed to PlayerService and starts the service with it, after checking that the service
 * resolves. sendAction carries only the action, while execute also copies each parameter in as a
 * string extra.
 */
package com.jaltalor.platform.player.audio.command;

import android.content.Context;
import android.content.Intent;

import com.jaltalor.platform.player.audio.core.local.PlayerService;

import java.util.Map;

/**
 * Sends commands to the player service.
 */
public class PlayerCommander {
    private static PlayerCommander instance;
    private final Context context;

    private PlayerCommander(Context context) {
        // Keeps the application context, so the static singleton does not hold on to an activity
        // passed in by the first caller.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that two threads calling first cannot build two instances; later calls
     * ignore their context argument.
     */
    public static synchronized PlayerCommander getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerCommander(context);
        }
        return instance;
    }

    /**
     * Whether the app may start the service now.
     */
    public static boolean canStart(Context context, Intent intent) {
        return context.getPackageManager().resolveService(intent, 0) != null;
    }

    public void sendAction(String action) {
        Intent intent = new Intent(context, PlayerService.class).setAction(action);
        // If the service does not resolve, the command is dropped without any error.
        if (canStart(context, intent)) {
            context.startService(intent);
        }
    }

    /**
     * Sends the action with the params as string extras.
     */
    public void execute(String action, Map<String, Object> params) {
        Intent intent = new Intent(context, PlayerService.class).setAction(action);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // String.valueOf turns each value into text, so 5 arrives as "5" and a null value as
            // "null"; the service has to parse the extras back.
            intent.putExtra(param.getKey(), String.valueOf(param.getValue()));
        }
        if (canStart(context, intent)) {
            context.startService(intent);
        }
    }
}
