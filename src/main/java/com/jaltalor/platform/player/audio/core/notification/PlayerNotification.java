/*
 * Builds the player notification from custom RemoteViews and keeps it current. buildNotification
 * must run first: it creates the channel on Android 8.0 and later, builds the compact view (and
 * the expanded view on API 24 and later), and caches the views and the Notification in fields.
 * onPlayStateChange then swaps the play/pause icon in those same views and re-posts the
 * notification, and each cover load re-posts it when its image arrives. Buttons fire broadcasts
 * for the package-specific actions, which the base class receives.
 */
package com.jaltalor.platform.player.audio.core.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import com.jaltalor.imagecore.ImageLoader;
import com.jaltalor.platform.R;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * 备注：播放器通知栏，构建通知并根据播放状态刷新
 */
public class PlayerNotification extends NotificationReceiver {

    /**
     * Channel id used by both createChannel and the Notification.Builder on Android 8.0 and later.
     */
    private static final String channelId = "JaltalorPlayerID";
    private static final String channelName = "声海播放器";
    private static final String channelDescription = "听书听课听故事，上声海";
    /**
     * Set by buildNotification. While it is null, onPlayStateChange and cover loads change nothing
     * on screen.
     */
    private Notification notification;
    private RemoteViews compactViews, bigViews;

    /**
     * Bound to the Looper of the thread that constructs this object, so construction needs a
     * thread with a Looper; loadCover posts to it when called from another thread.
     */
    private Handler handler = new Handler();
    private Playable playable;

    /**
     * Used from the image callback in loadCover so that it reads the current field instead of a
     * captured value.
     */
    public static Notification getNotification(PlayerNotification notification) {
        return notification.notification;
    }

    public PlayerNotification(Context context) {
        super(context);
    }

    // Android 8.0需要NotificationChannel
    private void createChannel(Context appContext) {
        // Notification channels exist only from Android 8.0; on earlier versions this returns
        // without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(channelDescription);

        // Lights, vibration and sound are all turned off, so each update of the notification stays
        // silent.
        channel.enableLights(false);
        channel.setVibrationPattern(null);
        channel.enableVibration(false);
        channel.setSound(null, null);
        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public Notification buildNotification(Context context, Playable playable) {
        Logger.debug("NotificationConfig", "build()", context, playable);

        // Stored before the views are built. buildNotification must run before onPlayStateChange
        // or a cover load can update anything.
        this.playable = playable;
        createChannel(context);
        // Android 8.0 and later need the channel id on the builder; older versions use the
        // constructor without it.
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        // setDefaults(0), null sound and null vibration keep the notification quiet, and
        // setOnlyAlertOnce stops re-posts under the same id from alerting again.
        builder.setSmallIcon(R.drawable.jaltalor_player_notification_logo)
                .setContentTitle(playable.getTitle())
                .setContentText(playable.getArtist())
                .setDefaults(0)
                .setVibrate(null)
                .setSound(null)
                .setOnlyAlertOnce(true)//设置只响铃一次
                .setWhen(System.currentTimeMillis());

        //添加自定义视图
        compactViews = buildCompactViews(context, playable, true);
        // The compact view becomes the collapsed layout. It and bigViews are kept in fields so
        // onPlayStateChange can edit them later.
        builder.setContent(compactViews);
        if (Build.VERSION.SDK_INT >= 24) {
            bigViews = buildBigViews(context, playable, true);
            builder.setCustomBigContentView(bigViews);

            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (null != notificationIntent) {
            notificationIntent.setPackage(null);
        }
        // Tapping the notification body opens the app's launch activity. FLAG_UPDATE_CURRENT
        // reuses a matching PendingIntent with request code 0 and replaces its extras.
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(intent);
        // build() exists from API 16; earlier versions use getNotification(). The result is cached
        // and returned but is not posted here.
        notification = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? builder.build() : builder.getNotification();

        return notification;
    }

    /**
     * Expanded layout with title, artist, play/pause icon and a default cover that loadCover
     * replaces later; its four buttons broadcast pre, toggle, next and stop.
     */
    private RemoteViews buildBigViews(Context context, Playable playable, boolean playing) {
        RemoteViews bigViews;
        bigViews = new RemoteViews(context.getPackageName(), R.layout.jaltalor_player_notification_big);
        bigViews.setTextViewText(R.id.tv_music_name, playable.getTitle());
        bigViews.setTextViewText(R.id.tv_artist, playable.getArtist());
        // The big view starts in the playing state (stop icon); onPlayStateChange swaps it later.
        bigViews.setImageViewResource(R.id.btn_play_pause_big, playing ? R.drawable.jaltalor_notification_player_stop : R.drawable.jaltalor_notification_player_play);
        bigViews.setImageViewResource(R.id.iv_music_cover, R.drawable.jaltalor_notification_default_cover_mini);
        loadCover(context, playable.getImgUrl(), bigViews);

        // Each button gets its own PendingIntent despite the shared request code, because the
        // intents differ by action.
        bigViews.setOnClickPendingIntent(R.id.btn_pre_music_big, createActionIntent(context, actions.preAction));
        bigViews.setOnClickPendingIntent(R.id.btn_play_pause_big, createActionIntent(context, actions.toggleAction));
        bigViews.setOnClickPendingIntent(R.id.btn_next_music_big, createActionIntent(context, actions.nextAction));
        bigViews.setOnClickPendingIntent(R.id.btn_destroy_big, createActionIntent(context, actions.stopAction));
        return bigViews;
    }

    /**
     * 收听状态改变
     *
     * @param playing
     */
    @Override
    public void onPlayStateChange(boolean playing) {
        Logger.debug("NotificationConfig", "change()", playing, notification);

        if (notification == null) {
            Logger.error("NotificationConfig", "onPlayStateChange() mNotification is Null");
            return;
        }

        // These are the same RemoteViews the notification was built with, so re-posting the cached
        // Notification shows the new icon without a rebuild. The stop icon means playing.
        if (null != compactViews) {
            compactViews.setImageViewResource(R.id.btn_play_pause, playing ? R.drawable.jaltalor_notification_player_stop : R.drawable.jaltalor_notification_player_play);
        }

        if (null != bigViews) {
            bigViews.setImageViewResource(R.id.btn_play_pause_big, playing ? R.drawable.jaltalor_notification_player_stop : R.drawable.jaltalor_notification_player_play);
        }
        // Posting under the fixed id used by showNotification replaces the shown notification
        // instead of adding a second one.
        showNotification(appContext, notification);
    }

    /**
     * Collapsed layout with title, artist, play/pause icon and cover, and only toggle and next
     * buttons.
     */
    private RemoteViews buildCompactViews(Context context, Playable playable, boolean playing) {
        RemoteViews smallViews;
        //设置notification的自定义布局
        smallViews = new RemoteViews(context.getPackageName(), R.layout.jaltalor_player_notification);
        //设置显示标题
        smallViews.setTextViewText(R.id.tv_music_name, playable.getTitle());
        //设置显示歌手、艺人
        smallViews.setTextViewText(R.id.tv_artist, playable.getArtist());
        //设置显示播放状态按钮
        smallViews.setImageViewResource(R.id.btn_play_pause, playing ? R.drawable.jaltalor_notification_player_stop : R.drawable.jaltalor_notification_player_play);
        smallViews.setImageViewResource(R.id.iv_music_cover, R.drawable.jaltalor_notification_default_cover_mini);
        loadCover(context, playable.getImgUrl(), smallViews);
        smallViews.setOnClickPendingIntent(R.id.btn_play_pause, createActionIntent(context, actions.toggleAction));
        smallViews.setOnClickPendingIntent(R.id.btn_next_music, createActionIntent(context, actions.nextAction));

        return smallViews;
    }

    /**
     * Loads the cover for one RemoteViews asynchronously, sets it on that view when it arrives,
     * and re-posts the current notification. Because buildNotification calls this once per layout,
     * two loads run on API 24 and later.
     */
    private void loadCover(Context context, String imgUrl, RemoteViews views) {
        //封面
        Runnable r = new Runnable() {
            @Override
            public void run() {
                ImageLoader.with(context).load(imgUrl).into(new ImageLoader.Target() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        // The cover is applied only while a notification exists and registered is
                        // false. The base class sets that flag after registering and sets it back
                        // to true in unregister, so a load that finishes after unregister is only
                        // logged.
                        if (getNotification(PlayerNotification.this) != null && !registered) {
                            views.setImageViewBitmap(R.id.iv_music_cover, toBitmap(resource));
                            showNotification(appContext, getNotification(PlayerNotification.this));
                        } else {
                            Logger.warn("NotificationConfig", "loadImage onReady()", getNotification(PlayerNotification.this), registered);
                        }
                    }
                });
            }
        };//end Runnable
        // On the main thread the load starts at once; from any other thread it is posted to
        // handler and runs on the constructing thread's looper.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    /**
     * Returns a BitmapDrawable's own bitmap; any other drawable is drawn into a new bitmap at its
     * intrinsic size.
     */
    public Bitmap toBitmap(Drawable resource) {
        Logger.debug("NotificationConfig", "onResourceReady()", resource, resource instanceof BitmapDrawable);

        if (resource instanceof BitmapDrawable) {
            return ((BitmapDrawable) resource).getBitmap();
        }

        // Needs a positive intrinsic width and height, since Bitmap.createBitmap rejects sizes of
        // zero or below. Opaque drawables get RGB_565 at 2 bytes per pixel; all others get
        // ARGB_8888 at 4.
        Bitmap bitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), resource.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints only inside its bounds, so without this the canvas would stay empty.
        resource.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        resource.draw(canvas);
        return bitmap;
    }
}
