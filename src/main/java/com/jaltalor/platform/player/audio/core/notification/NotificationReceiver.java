package com.jaltalor.platform.player.audio.core.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.player.audio.command.PlayerCommander;
import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * 备注：通知栏操作广播接收器
 */
public abstract class NotificationReceiver extends BroadcastReceiver {

    public final NotificationActions actions;
    public final Context appContext;
    /**
     * False while the receiver is registered, true after unregister(); PlayerNotification checks
     * it before posting a loaded cover.
     */
    public boolean registered = true;

    public NotificationReceiver(Context context) {
        appContext = context;
        actions = new NotificationActions(context);
        //注册播放状态广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(actions.playAction);
        filter.addAction(actions.pauseAction);
        filter.addAction(actions.toggleAction);
        filter.addAction(actions.nextAction);
        filter.addAction(actions.preAction);
        filter.addAction(actions.stopAction);
        // Listens only for this package's suffixed actions, so another package's player buttons
        // use different action strings.
        context.registerReceiver(this, filter);
        registered = false;
    }

    /**
     * 解除注册
     */
    public void unregister() {
        registered = true;
        // Call at most once per registration; the platform throws if the receiver is not
        // registered.
        appContext.unregisterReceiver(this);
        // Removes the notification posted under the same ID by showNotification.
        cancelNotification(appContext);
    }

    /**
     * When a BroadcastReceiver instance is created to handle a broadcast,
     * {@link #onReceive(Context, Intent)} is called and the BroadcastReceiver instance is no
     * longer active once it returns. You can not display a dialog or bind to a
     * Service from the implementation of onReceive(), but you can use the
     * {@link android.app.Notification} Manager to inform the user of an event.
     * Otherwise, you can start an Activity from here (wrapping the Intent
     * with {@link PendingIntent} and sending that through
     * {@link android.app.Notification} Manager), start a Service, or do
     * other work.
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        Logger.info("NotificationConfig", "onReceive()", action);

        // Each suffixed broadcast is forwarded as the matching unsuffixed player command, and the
        // first match returns. The constants are on the left, so a null action reaches
        // onUnknownAction.
        if (actions.playAction.equals(action)) {
            PlayerCommander.getInstance(context).sendAction("com.jaltalor.player.play");
            return;
        }

        if (actions.pauseAction.equals(action)) {
            PlayerCommander.getInstance(context).sendAction("com.jaltalor.player.pause");
            return;
        }

        if (actions.toggleAction.equals(action)) {
            PlayerCommander.getInstance(context).sendAction("com.jaltalor.player.toggle");
            return;
        }

        if (actions.nextAction.equals(action)) {
            PlayerCommander.getInstance(context).sendAction("com.jaltalor.player.next");
            return;
        }

        if (actions.preAction.equals(action)) {
            PlayerCommander.getInstance(context).sendAction("com.jaltalor.player.pre");
            return;
        }

        if (actions.stopAction.equals(action)) {
            PlayerCommander.getInstance(context).sendAction("com.jaltalor.player.stop");
            return;
        }

        onUnknownAction(action);
    }

    /**
     * 播放状态改变
     */
    public abstract void onPlayStateChange(boolean playing);

    /**
     * Hook for actions not listed above; does nothing by default.
     */
    public void onUnknownAction(String action) {
        //default impl
    }

    public abstract Notification buildNotification(Context context, Playable playable);

    /**
     * 显示通知栏
     */
    public void showNotification(Context context, Notification notification) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed ID: each call replaces the previous player notification instead of adding another,
        // and cancelNotification relies on the same value.
        mNotificationManager.notify(100568, notification);
    }

    /**
     * 取消通知
     */
    public void cancelNotification(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(100568);
    }

    public class NotificationActions {
        public final String playAction;
        public final String pauseAction;
        public final String toggleAction;
        public final String nextAction;
        public final String preAction;
        public final String stopAction;

        public NotificationActions(Context context) {
            // A null context gives a suffix of 0. The hash is a decimal int and may be negative,
            // e.g. "com.jaltalor.player.play-12345".
            int hashcode = context == null ? 0 : context.getPackageName().hashCode();
            //按包名区分Action，避免多个应用共用同一个Receiver
            playAction = "com.jaltalor.player.play" + hashcode;//当前PackageName的Play动作
            stopAction = "com.jaltalor.player.stop" + hashcode;//当前PackageName的Stop动作
            pauseAction = "com.jaltalor.player.pause" + hashcode;//当前PackageName的Pause动作
            nextAction = "com.jaltalor.player.next" + hashcode;//当前PackageName的Next动作
            preAction = "com.jaltalor.player.pre" + hashcode;//当前PackageName的Pre动作
            toggleAction = "com.jaltalor.player.toggle" + hashcode;//当前PackageName的Toggle动作
        }
    }

    /**
     * 将Action封装为广播PendingIntent，由本Receiver负责分发
     */
    public PendingIntent createActionIntent(Context context, String action) {
        Intent intent = new Intent(action);
        // All buttons share request code 1000. The PendingIntents differ by action, so each button
        // keeps its own, and FLAG_UPDATE_CURRENT refreshes an existing one instead of creating a
        // duplicate.
        return PendingIntent.getBroadcast(context, 1000, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }


}
