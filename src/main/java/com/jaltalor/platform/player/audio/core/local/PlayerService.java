/*
 * Runs the local audio player as an Android service and exposes it to clients through an AIDL
 * stub. initComponents, called on create, bind and start, builds each missing part once: play-time
 * recorder, playlist store, settings, a LocalPlayerManager restored to the saved list, index,
 * position and mode, the media session helper and, when supported, the notification. Stub calls
 * and start actions reach the player through the static instance, and list and mode changes are
 * also saved. Player events pass through PlayTimeRecorder, which reports listening time, then
 * AidlForwardingListener, which forwards them remotely, saves progress and updates the
 * notification.
 */
package com.jaltalor.platform.player.audio.core.local;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.jaltalor.reflect.ClassFactory;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.player.audio.IAidlPlayerListener;
import com.jaltalor.platform.player.audio.IAidlPlayerService;
import com.jaltalor.platform.player.audio.PlaybackInterceptor;
import com.jaltalor.platform.player.audio.core.PlayerListener;
import com.jaltalor.platform.player.audio.core.config.PlayRecordListener;
import com.jaltalor.platform.player.audio.core.config.PlayerOwner;
import com.jaltalor.platform.player.audio.core.notification.NotificationReceiver;
import com.jaltalor.platform.player.audio.core.notification.PlayerNotification;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;
import com.jaltalor.platform.player.audio.entity.PlaylistPage;
import com.jaltalor.platform.player.audio.support.MediaSessionHelper;
import com.jaltalor.platform.player.audio.support.PlayerSettings;
import com.jaltalor.platform.player.audio.support.PlaylistStore;

import java.util.List;

/**
 * 音频 Service（本地实现）
 */
public class PlayerService extends Service {
    //音频播放处理类
    private LocalPlayerManager player;
    //播放列表存储与本地设置
    private PlaylistStore playlistStore;
    private PlayerSettings settings;
    private PlayerServiceStub binder;
    private MediaSessionHelper mediaSessionHelper;
    private PlayerListener playerListener;
    private NotificationReceiver notificationHelper;

    //当前对象服务
    private static PlayerService instance;

    /**
     * Set by initComponents and cleared at the start of onDestroy, so it is null before creation
     * and after destruction; every stub method checks it first.
     */
    public static PlayerService getInstance() {
        return instance;
    }

    //app内音频播放自定义配置类
    public static Class<? extends PlayerOwner> sourceFactoryClass;
    /**
     * This and sourceFactoryClass are read only when initComponents first builds the recorder and
     * the player, so they must be set before the service starts; when ClassFactory returns null,
     * the Default implementation is used instead.
     */
    public static Class<? extends PlayRecordListener> playerFactoryClass;

    //<editor-fold desc="内部类">

    public static class PlayerServiceStub extends IAidlPlayerService.Stub {

        //<editor-fold desc="播放控制类，直接通知音频处理类做处理">

        @Override
        public int getPlayState() {
            // The stub holds no service reference and reads the static instance on each call, so
            // calls arriving before creation or after destruction return 0, false or null, or do
            // nothing.
            if (getInstance() != null) {
                return getInstance().player.getPlayState();
            }
            return 0;
        }

        @Override
        public List<Playable> getPlaylist() {
            if (getInstance() != null) {
                return getInstance().player.getPlaylist();
            }
            return null;
        }

        @Override
        public void play() {
            if (getInstance() != null) {
                getInstance().player.play();
            }
        }

        @Override
        public boolean isPlaying() {
            if (getInstance() != null) {
                return getInstance().player.isPlaying();
            }
            return false;
        }

        @Override
        public boolean isPaused() {
            if (getInstance() != null) {
                return getInstance().player.isPaused();
            }
            return false;
        }

        @Override
        public void stop() {
            if (getInstance() != null) {
                getInstance().player.stop();
            }
        }

        @Override
        public void releasePlayer() {
            if (getInstance() != null) {
                getInstance().releasePlayer();
            }
        }

        @Override
        public void pause() {
            if (getInstance() != null) {
                getInstance().player.pause();
            }
        }

        //启动、停止播放
        @Override
        public boolean togglePlay() {
            if (getInstance() != null) {
                return getInstance().player.togglePlay();
            }
            return false;
        }

        @Override
        public void playNext() {
            if (getInstance() != null) {
                getInstance().player.playNext();
            }
        }

        @Override
        public void playPrevious() {
            if (getInstance() != null) {
                getInstance().player.playPrevious();
            }
        }

        @Override
        public PlaybackMode getPlaybackMode() {
            if (getInstance() != null) {
                return getInstance().player.getPlaybackMode();
            }
            return null;
        }

        @Override
        public Playable getCurrentPlayable() {
            if (getInstance() != null) {
                return getInstance().player.getCurrentPlayable();
            }
            return null;
        }

        @Override
        public int getDuration() {
            if (getInstance() != null) {
                return getInstance().player.getDuration();
            }
            return 0;
        }

        @Override
        public int getCurrentIndex() {
            if (getInstance() != null) {
                return getInstance().player.getCurrentIndex();
            }
            return 0;
        }

        @Override
        public int getCurrentPosition() {
            if (getInstance() != null) {
                return getInstance().player.getCurrentPosition();
            }
            return 0;
        }

        @Override
        public int getQueueCount() {
            if (getInstance() != null) {
                List<Playable> playlist = getInstance().player.getPlaylist();
                // A null playlist counts as zero items.
                return playlist == null ? 0 : playlist.size();
            }
            return 0;
        }

        @Override
        public boolean isReady() {
            return getInstance() != null && getInstance().player.isPrepared();
        }

        @Override
        public int getBufferPercent() {
            if (getInstance() != null) {
                return getInstance().player.getBufferPercent();
            }
            return 0;
        }

        @Override
        public byte getPlaylistType() {
            // Playlist metadata comes from the store rather than the player; -1 means no service
            // exists.
            if (getPlaylistStore() != null) {
                return getPlaylistStore().getPlaylistType();
            }
            return -1;
        }

        @Override
        public String getPlaylistSource() {
            if (getPlaylistStore() != null) {
                return getPlaylistStore().getPlaylistSource();
            }
            return null;
        }

        @Override
        public PlaylistPage getPlaylistPage() {
            if (getPlaylistStore() != null) {
                return getPlaylistStore().getPlaylistPage();
            }
            return null;
        }

        //</editor-fold>

        //<editor-fold desc="playerService重载方法，在此转发">

        @Override
        public void setPlaylist(List<Playable> playlist, PlaylistPage page, String source, byte type) {
            // The player gets the list first, then the store saves it with its page, source and
            // type, which lets initComponents reload the list after a restart.
            if (getInstance() != null) {
                //更新列表
                getInstance().player.setPlaylist(playlist);

                //存储列表
                getInstance().playlistStore.savePlaylist(playlist, page, source, type);
            }
        }

        @Override
        public void setPlaylist(List<Playable> playlist) {
            // Same as the overload above but saves only the list itself.
            if (getInstance() != null) {
                //更新列表
                getInstance().player.setPlaylist(playlist);

                //存储列表
                getInstance().playlistStore.savePlaylist(playlist);
            }
        }

        @Override
        public void addPlaylist(boolean isNext, List<Playable> moreList) {
            // The same isNext flag goes to the player and to the store's append.
            if (getInstance() != null) {
                //更新列表
                getInstance().player.addPlaylist(isNext, moreList);

                //存储列表
                getInstance().playlistStore.appendPlaylist(isNext, moreList);
            }
        }

        @Override
        public void seekTo(int msec) {
            if (getInstance() != null) {
                getInstance().player.seekTo(msec);
            }
        }

        @Override
        public void skipTo(int index, boolean needPlay) {
            if (getInstance() != null) {
                getInstance().player.skipTo(index, needPlay);
            }
        }

        @Override
        public void setVolume(float leftVolume, float rightVolume) {
            if (getInstance() != null) {
                getInstance().player.setVolume(leftVolume, rightVolume);
            }
        }

        @Override
        public void setPlayerListener(IAidlPlayerListener listener) {
            Logger.info("PlayerServiceStubImpl setListener()", listener, getInstance());
            // The listener is stored in the recorder built by initComponents; setting it again
            // also resumes forwarding after a RemoteException cleared it.
            if (getInstance() != null) {
                getInstance().setAidlListener(listener);
            }
        }

        //<editor-fold desc="播放模式">

        @Override
        public void setPlaybackMode(PlaybackMode mode) {
            // The mode saved here is applied again when initComponents rebuilds the player with a
            // saved playlist.
            if (getInstance() != null) {
                getInstance().player.setPlaybackMode(mode);
                //存放到本地设置
                getInstance().settings.setPlaybackMode(mode);
            }
        }
        //</editor-fold>

        @Override
        public void setPlaybackInterceptor(PlaybackInterceptor interceptor) {
            if (getInstance() != null) {
                getInstance().player.setPlaybackInterceptor(interceptor);
            }
        }

        //</editor-fold>
    }

    /**
     * Measures how many seconds each track actually plays and hands that total, with the last
     * progress position, to the PlayRecordListener when the track changes, completes, stops or
     * fails; every event is then passed on to the parent.
     */
    public static class PlayTimeRecorder extends AidlForwardingListener {

        /**
         * position is the last reported play second; recording is true from a track change until
         * that track is reported; startTime is the ms of the last start, 0 before the first start
         * and while paused.
         */
        private int position = 0, playSeconds = 0;//时长单位s
        private boolean recording = false;
        private long startTime = 0;
        private PlayRecordListener playListener;

        public PlayTimeRecorder(PlayRecordListener listener) {
            playListener = listener;
        }

        /**
         * Adds the span still open since the last start before reporting, and clears recording so
         * each track is reported at most once. Example: spans of 120 s and 45 s report 165; a
         * total above 604800 is reported as 0.
         */
        public void reportPlayTime() {
            if (recording) {
                if (startTime > 0) {
                    playSeconds += (System.currentTimeMillis() - startTime) / 1000;
                }

                if (playSeconds > 604800) {
                    //播放记录单次最多保存一周的数据
                    playSeconds = 0;
                }
                playListener.onPlayRecord(playSeconds, position);
                recording = false;
            }
        }

        @Override
        public void onTrackChanged(Playable audio, boolean isLoop) {
            // Reports the previous track before the counters are reset, so the new track starts
            // from zero.
            reportPlayTime();

            recording = true;
            playSeconds = 0;
            position = 0;
            startTime = 0;
            playListener.onTrackChanged(audio, isLoop);
            super.onTrackChanged(audio, isLoop);
        }

        @Override
        public boolean onTrackCompletion() {
            reportPlayTime();
            return super.onTrackCompletion();
        }

        @Override
        public void onTrackPause() {
            if (recording && startTime > 0) {
                //记录播放时长
                int spaceTime = (int) ((System.currentTimeMillis() - startTime) / 1000);
                playSeconds += spaceTime;
            }
            startTime = 0;
            super.onTrackPause();
        }

        @Override
        public void onTrackProgress(int totalSeconds, int playSeconds) {
            // Takes the parameter, which hides the field of the same name, as the position to
            // report.
            position = playSeconds;
            super.onTrackProgress(totalSeconds, playSeconds);
        }

        @Override
        public boolean onTrackStart() {
            // Only the span since the last start event is added, and only when it is
            // under 300 s. Longer spans are logged and dropped. A pause clears startTime, so
            // the gap between pause and restart is not counted.
            if (recording && startTime > 0) {
                int spaceTime = (int) ((System.currentTimeMillis() - startTime) / 1000);
                if (spaceTime < 300) {
                    playSeconds += spaceTime;
                } else {
                    Logger.debug("playRecordableTag", "onTrackStart() spaceTime = " + spaceTime);
                }
            }
            startTime = System.currentTimeMillis();
            return super.onTrackStart();
        }

        @Override
        public void onTrackStop() {
            // Stop and stream errors close the recording the same way completion does.
            reportPlayTime();
            super.onTrackStop();
        }

        @Override
        public void onTrackStreamError(int type, int cause) {
            reportPlayTime();
            super.onTrackStreamError(type, cause);
        }
    }

    /**
     * 音频事件监听，转发到aidl监听者（IAidlPlayerListener）
     */
    public static class AidlForwardingListener implements PlayerListener {

        /**
         * Public and also set through setListener; set to null after any RemoteException, after
         * which events are only applied locally.
         */
        public IAidlPlayerListener listener;

        @Override
        public void onListCompletion() {
            if (listener != null) {
                try {
                    listener.onListCompletion();
                } catch (RemoteException e) {
                    handleRemoteException(e);
                }
            }
        }

        @Override
        public void onTrackBuffering(int percent) {
            if (listener != null) {
                try {
                    listener.onTrackBuffering(percent);
                } catch (RemoteException e) {
                    handleRemoteException(e);
                }
            }
        }

        @Override
        public void onTrackChanged(Playable audio, boolean isLoop) {
            if (listener != null) {
                try {
                    listener.onTrackChanged(audio, isLoop);
                } catch (RemoteException e) {
                    handleRemoteException(e);
                }
            }

            // Also shows the notification as foreground and saves the new index, a position of 0
            // and the track id for the next restore; audio must not be null here because its id is
            // read.
            if (getInstance() != null) {
                forwardPlayable(getInstance(), audio);
                settingsOf(getInstance()).setPlayIndex(
                        getPlayer(getInstance()).getCurrentIndex());
                settingsOf(getInstance()).setPlaySeconds(0);
                settingsOf(getInstance()).setPlayableId(audio.getId());
            }
        }

        @Override
        public boolean onTrackCompletion() {
            if (listener != null) {
                try {
                    // A listener's answer is returned at once and skips the foreground exit and
                    // position reset below; those run only with no listener or after a failed
                    // call, and the method then returns true.
                    return listener.onTrackCompletion();
                } catch (RemoteException e) {
                    handleRemoteException(e);
                }
            }
            if (getInstance() != null) {
                exitForegroundOf(getInstance());
                settingsOf(getInstance()).setPlaySeconds(0);
            }
            return true;
        }

        @Override
        public void onTrackPause() {
            if (listener != null) {
                try {
                    listener.onTrackPause();
                } catch (RemoteException e) {
                    handleRemoteException(e);
                }
            }
            if (getInstance() != null) {
                exitForegroundOf(getInstance());
            }
        }

        @Override
        public void onTrackProgress(int totalSeconds, int playSeconds) {
            if (listener != null) {
                try {
                    listener.onTrackProgress(playSeconds, totalSeconds);
                } catch (RemoteException e) {
                    handleRemoteException(e);
                }
            }
            if (getInstance() != null) {
                // initComponents restores this value as seekTo(seconds * 1000).
                settingsOf(getInstance()).setPlaySeconds(playSeconds);
            }
        }

        @Override
        public boolean onTrackStart() {
            if (listener != null) {
                try {
                    // The notification is switched to the playing state only when the listener
                    // answers true; with no listener or after a failed call the method returns
                    // true and leaves the notification alone.
                    boolean isIntercepted = listener.onTrackStart();
                    if (isIntercepted && PlayerService.getInstance() != null) {
                        enterForegroundOf(PlayerService.getInstance());
                    }
                    return isIntercepted;
                } catch (RemoteException e) {
                    handleRemoteException(e);
                }
            }
            return true;
        }

        @Override
        public void onTrackStop() {
            if (listener != null) {
                try {
                    listener.onTrackStop();
                } catch (RemoteException e) {
                    handleRemoteException(e);
                }
            }
            if (getInstance() != null) {
                exitForegroundOf(getInstance());
            }
        }

        @Override
        public void onTrackStreamError(int type, int cause) {
            if (listener != null) {
                try {
                    listener.onTrackStreamError(type, cause);
                } catch (RemoteException e) {
                    handleRemoteException(e);
                }
            }

            if (getInstance() != null) {
                exitForegroundOf(getInstance());
                // A stream error resets the saved position like completion does, so a restore
                // begins at 0.
                settingsOf(getInstance()).setPlaySeconds(0);
            }
        }

        /**
         * 处理远程通信过程的异常
         *
         * @param e 异常对象
         */
        public void handleRemoteException(RemoteException e) {
            Logger.debug("PlayListener", "handleRemoteException()", e);
            // Clearing the reference stops further remote calls until setListener supplies a new
            // one.
            listener = null;
        }

        public void setListener(IAidlPlayerListener listener) {
            this.listener = listener;
        }
    }

    //</editor-fold>

    //<editor-fold desc="Service">

    @Override
    public IBinder onBind(Intent intent) {
        // initComponents builds only missing parts, so running it here, in onCreate and in
        // onStartCommand just sets instance again once all parts exist.
        initComponents();
        Logger.debug("PlayerService", "local PlayerService onBind()");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initComponents();
        Logger.debug("PlayerService", "local PlayerService onCreate()");
    }

    @Override
    public void onDestroy() {
        Logger.debug("PlayerService", "local PlayerService onDestroy()");
        // Cleared first so stub calls and listener callbacks that arrive during teardown find no
        // service.
        instance = null;
        stopForeground(true);
        if (mediaSessionHelper != null) {
            mediaSessionHelper.release();
        }
        if (player != null) {
            player.stop();
            player = null;
        }
        if (notificationHelper != null) {
            notificationHelper.unregister();
            notificationHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("PlayerService", "onStartCommand() action = " + (intent == null ? "null" : intent.getAction()));
        // A null intent, as Android gives when it restarts a sticky service with no pending start,
        // returns the default result without initialising or running a command.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        initComponents();
        //处理action
        handleCommand(intent.getAction());
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.debug("PlayerService", "onUnbind()");
        return super.onUnbind(intent);
    }
    //</editor-fold>

    //<editor-fold desc="方法">

    private void initComponents() {
        // Set first so the stub works as soon as it exists; the recorder is built before the
        // player that takes it, and the store and settings before the player that is built and
        // restored from them.
        instance = this;
        if (binder == null) {
            binder = new PlayerServiceStub();
        }
        if (playerListener == null) {
            PlayRecordListener playerFactory = (PlayRecordListener) ClassFactory.newInstance(playerFactoryClass, new Class[]{Context.class}, new Object[]{this});
            //使用默认值初始化
            if (playerFactory == null) {
                playerFactory = new PlayRecordListener.Default();
            }
            playerListener = new PlayTimeRecorder(playerFactory);
        }
        if (playlistStore == null) {
            playlistStore = new PlaylistStore(this);
        }
        if (settings == null) {
            settings = PlayerSettings.getInstance(this);
        }
        if (player == null) {
            PlayerOwner playerOwner = (PlayerOwner) ClassFactory.newInstance(sourceFactoryClass);
            //使用默认值初始化
            if (playerOwner == null) {
                playerOwner = new PlayerOwner.Default();
            }
            player = new LocalPlayerManager(this, settings.getPlayerConfig(), playerOwner);
            player.setPlayerListener(playerListener);
            //更新播放列表
            if (playlistStore.getPlaylist() != null) {
                player.setPlaylist(playlistStore.getPlaylist());
                int position = settings.getPlayIndex();
                // Example: saved index 3 and 75 s gives skipTo(3, false), which selects without
                // playing, then seekTo(75000) in ms. Restore runs only when the store holds a
                // playlist.
                player.skipTo(position, false);//初始化不用播放
                player.seekTo(settings.getPlaySeconds() * 1000);
                player.setPlaybackMode(settings.getPlaybackMode());
            }
        }
        if (mediaSessionHelper == null) {
            mediaSessionHelper = new MediaSessionHelper(getApplicationContext(), player);
            player.setMediaSessionHelper(mediaSessionHelper);
        }
        if (notificationHelper == null) {
            // The helper stays null when notifications are unsupported, and every foreground
            // method checks for null.
            if (PlayerSettings.isNotificationSupported()) {
                notificationHelper = new PlayerNotification(this);
            }
        }
    }

    /**
     * Only tells the notification helper the play state; startForeground is called solely by
     * showNotification, and stopForeground by stopForegroundService, releasePlayer and onDestroy.
     */
    private void enterForeground() {
        if (notificationHelper != null && PlayerService.getInstance() != null) {
            notificationHelper.onPlayStateChange(true);
        }
    }

    private void exitForeground() {
        if (notificationHelper != null && getInstance() != null) {
            notificationHelper.onPlayStateChange(false);
        }
    }

    private void stopForegroundService() {
        exitForeground();
        stopForeground(true);
    }

    /**
     * Stops playback, cancels the notification and leaves foreground, but unlike onDestroy keeps
     * the player object and the instance.
     */
    public void releasePlayer() {
        Logger.debug("PlayerService", "releasePlayer()", player, notificationHelper);
        if (player != null) {
            player.stop();
        }
        if (notificationHelper != null) {
            notificationHelper.cancelNotification(this);
        }
        stopForeground(true);
    }

    /**
     * The service passed here and to the other static accessors must not be null; the listener
     * passes getInstance() only after a null check.
     */
    public static LocalPlayerManager getPlayer(PlayerService service) {
        return service.player;
    }

    /**
     * 转发播放器事件监听
     *
     * @param listener 监听
     */
    private void setAidlListener(IAidlPlayerListener listener) {
        Logger.info("PlayerService setAidlPlayerListener()", listener, playerListener);
        // The cast holds because initComponents always builds a PlayTimeRecorder, which extends
        // AidlForwardingListener.
        if (playerListener != null) {
            ((AidlForwardingListener) playerListener).setListener(listener);
        }
    }

    public static PlaylistStore playlistStoreOf(PlayerService service) {
        return service.playlistStore;
    }

    public static PlaylistStore getPlaylistStore() {
        if (getInstance() == null) {
            return null;
        }
        return getInstance().playlistStore;
    }

    public static PlayerSettings settingsOf(PlayerService service) {
        return service.settings;
    }

    public static void forwardPlayable(PlayerService service, Playable playable) {
        service.showNotification(playable);
    }

    public static void forwardListener(PlayerService service, IAidlPlayerListener aidlListener) {
        service.setAidlListener(aidlListener);
    }

    public static void enterForegroundOf(PlayerService service) {
        service.enterForeground();
    }

    public static void exitForegroundOf(PlayerService service) {
        service.exitForeground();
    }

    private void handleCommand(String action) {
        // Uses the same command strings as the media-button receiver; null or unknown actions are
        // ignored, and only stop also leaves foreground.
        if (action == null) {
            return;
        }
        //命令
        switch (action) {
            case "com.jaltalor.player.stop":
                player.stop();
                if (getInstance() != null) {
                    getInstance().stopForegroundService();
                }
                break;
            case "com.jaltalor.player.toggle":
                player.togglePlay();
                break;
            case "com.jaltalor.player.pause":
                player.pause();
                break;
            case "com.jaltalor.player.play":
                player.play();
                break;
            case "com.jaltalor.player.pre":
                player.playPrevious();
                break;
            case "com.jaltalor.player.next":
                player.playNext();
                break;
            default:
                break;
        }
    }

    private void showNotification(Playable playable) {
        if (notificationHelper != null && PlayerService.getInstance() != null) {
            // Called on each track change, so every new track rebuilds the notification under this
            // same id.
            startForeground(100568, notificationHelper.buildNotification(this, playable));
        }
    }
    //</editor-fold>
}
