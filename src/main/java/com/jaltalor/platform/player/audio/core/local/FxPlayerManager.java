/*
 * Wraps a bound audio playback service behind PlayerManager. Each call goes through
 * ensureServiceBound(); when a binder is held it makes the AIDL call. When no binder is held yet,
 * playback commands go to a FallbackPlayer and queries return defaults such as 0, -1 or null.
 * Service callbacks reach ListenerStub, are posted to MessageDispatcher as numbered messages, and
 * are passed on to every registered PlayerListener on the Handler's thread. Before a track plays,
 * the service asks EngineInterceptor, which hands the Playable to an optional PlaybackEngine
 * created from the static engineClass.
 */
package com.jaltalor.platform.player.audio.core.local;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.jaltalor.reflect.ClassFactory;
import com.jaltalor.platform.utils.AppContextHolder;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.player.audio.IAidlPlayerListener;
import com.jaltalor.platform.player.audio.IAidlPlayerService;
import com.jaltalor.platform.player.audio.PlaybackInterceptor;
import com.jaltalor.platform.player.audio.PlayableConsumer;
import com.jaltalor.platform.player.audio.command.PlayerCommander;
import com.jaltalor.platform.player.audio.store.PlaybackDataStore;
import com.jaltalor.platform.player.audio.core.PlayableCallback;
import com.jaltalor.platform.player.audio.core.PlayerListener;
import com.jaltalor.platform.player.audio.core.PlayerManager;
import com.jaltalor.platform.player.audio.core.intercept.PlayableInterceptCallback;
import com.jaltalor.platform.player.audio.core.intercept.PlaybackEngine;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.player.audio.entity.PlaylistLoader;
import com.jaltalor.platform.player.audio.entity.PlaylistPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance is reachable through the static field. createInstance() builds it on first use, and
 * release() or releaseInstance() clears it, so the next getInstance() builds a new manager and
 * binds again.
 */
final public class FxPlayerManager implements PlayerManager {

    /**
     * Instantiated through ClassFactory in initialize() and added as the first listener, so it
     * only takes effect if it is set before the instance is created.
     */
    public static Class<? extends PlayerListener> defaultListenerClass;
    /**
     * Read lazily by resolveEngine(); once an engine exists on an instance, changing this class
     * does not replace it.
     */
    private static Class<? extends PlaybackEngine> engineClass;
    private static FxPlayerManager instance;

    private Context context;
    private IAidlPlayerService playerService;
    private ServiceConnection serviceConnection;
    /**
     * Time of the last bind attempt, used by bindPlayService2() to allow at most one attempt per
     * 5000 ms.
     */
    private long lastBindTime;
    private ListenerStub listenerStub;
    private PlaybackInterceptor interceptor;
    private PlaybackEngine engine;
    /**
     * Iterated on the dispatcher's thread; addListener() keeps nulls and duplicates out.
     */
    private List<PlayerListener> listeners = new ArrayList<>();
    private MessageDispatcher dispatcher;
    private FallbackPlayer fallbackPlayer;
    /**
     * In-memory copy of the data passed with the playlist; it is also written to PlaybackDataStore
     * so a new instance can load it back.
     */
    private Serializable currentData;
    private PlaybackDataStore dataStore;

    private FxPlayerManager(Context context) {
        // Only the application context is kept, since the static instance outlives whatever
        // component created it.
        this.context = context.getApplicationContext();
        Logger.i("FxPlayerManager", "FxPlayerManager init()...");
        // initialize() binds the service through context, so context must be set first.
        initialize();
    }

    /**
     * 正在播放
     */
    public static boolean isPlaying() {
        return instance != null && instance.checkPlaying();
    }

    public static boolean isServiceReady() {
        return instance != null && instance.isReady();
    }

    /**
     * 停止远程播放，destroy服务，销毁远程与本地。
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance.release();
            instance = null;
        }
    }

    /**
     * 停止播放，与releaseInstance()区别：只是结束播放，保持连接。
     */
    public static void stopInstance() {
        if (instance != null) instance.stop();
    }

    /**
     * Starts an asynchronous bind unless a binder is already held or the last attempt was under
     * 5000 ms ago. For example, with lastBindTime at 10000 and the clock at 13000, the difference
     * is 3000, so the call only logs. Otherwise any old connection is unbound and its service is
     * stopped before a new ServiceConnection is made.
     */
    private void bindPlayService2() {
        if (playerService != null) {
            Logger.i("FxPlayerManager", "init() createStartService() aidlPlayerService != null");
        } else if (System.currentTimeMillis() - lastBindTime < 5000) {
            Logger.i("FxPlayerManager", "init() createStartService() time < 5000");
        } else {
            lastBindTime = System.currentTimeMillis();
            unbindPlayService();
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    // Listener and interceptor are registered again on each connection, since the
                    // service side only learns of them through these calls.
                    playerService = IAidlPlayerService.Stub.asInterface(binder);
                    Logger.i("FxPlayerManager", "bindPlayService() onServiceConnected() ", playerService);
                    try {
                        playerService.setPlayerListener(listenerStub);
                        playerService.setPlaybackInterceptor(interceptor);
                    } catch (RemoteException e) {
                        handleServiceError(e);
                    }
                    // Tells the fallback player that the binder is now available.
                    fallbackPlayer.onServiceConnected();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // Only the binder is dropped; serviceConnection and lastBindTime stay as they
                    // are, so the next call through ensureServiceBound() rebinds once 5000 ms have
                    // passed since the last attempt.
                    playerService = null;
                    Logger.i("FxPlayerManager", "bindPlayService() onServiceDisconnected()...");
                }
            };
            Intent intent = new Intent(context, PlayerService.class);
            // If PlayerCommander.canStart() refuses, nothing is bound, but lastBindTime is already
            // set, so the next attempt waits 5000 ms.
            if (PlayerCommander.canStart(context, intent)) {
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                Logger.i("FxPlayerManager", "init() startService()...");
            }
        }
    }

    private void unbindPlayService() {
        // Stops the service as well as unbinding it. Any exception, for example from unbinding a
        // connection that is no longer registered, is logged and ignored.
        if (serviceConnection != null) {
            try {
                context.unbindService(serviceConnection);
                context.stopService(new Intent(context, PlayerService.class));
                playerService = null;
                Logger.i("FxPlayerManager", "unBindService()...");
            } catch (Exception e) {
                Logger.e("FxPlayerManager", "unBindService()", e);
            }
        }
    }

    /**
     * Returns whether a binder was held before the call. When none is held, it starts a bind, but
     * binding completes asynchronously, so this call still returns false and the caller takes its
     * fallback or default path.
     */
    private boolean ensureServiceBound() {
        final boolean serviceReady = playerService != null;
        if (!serviceReady) {
            bindPlayService2();
        }
        return serviceReady;
    }

    /**
     * Only a DeadObjectException, which means the service's process is gone, drops the binder and
     * rebinds (still subject to the 5000 ms limit). Other errors are only logged.
     */
    private void handleServiceError(Exception e) {
        Logger.e("FxPlayer", "handlePlayerService()", e);
        if (e instanceof DeadObjectException) {
            playerService = null;
            bindPlayService2();
        }
    }

    /**
     * Creates the engine on first use from engineClass. With no class set, it returns null, and
     * intercept() then lets the Playable through unchanged.
     */
    private PlaybackEngine resolveEngine() {
        if (engine == null && engineClass != null) engine = (PlaybackEngine) ClassFactory.newInstance(engineClass);
        return engine;
    }

    /**
     * Each notify method runs on the dispatcher's thread and calls listeners in the order they
     * were added.
     */
    private void notifyProgress(int progress, int total) {
        for (PlayerListener listener : listeners) listener.onTrackProgress(progress, total);
    }

    private void notifyBuffering(int percent) {
        for (PlayerListener listener : listeners) listener.onTrackBuffering(percent);
    }

    private void notifyTrackStart() {
        for (PlayerListener listener : listeners) listener.onTrackStart();
    }

    private void notifyTrackStop() {
        for (PlayerListener listener : listeners) listener.onTrackStop();
    }

    private void notifyTrackCompletion() {
        for (PlayerListener listener : listeners) listener.onTrackCompletion();
    }

    private void notifyListCompletion() {
        for (PlayerListener listener : listeners) listener.onListCompletion();
    }

    private void notifyStreamError(int what, int extra) {
        for (PlayerListener listener : listeners) listener.onTrackStreamError(what, extra);
    }

    private void notifyTrackChanged(Playable playable, boolean isResume) {
        for (PlayerListener listener : listeners) listener.onTrackChanged(playable, isResume);
    }

    private void notifyTrackPause() {
        for (PlayerListener listener : listeners) listener.onTrackPause();
    }

    /**
     * 把播放服务的回调分发给各个监听器
     */
    public class MessageDispatcher extends Handler {

        /**
         * The no-argument Handler constructor binds to the Looper of the thread that creates the
         * manager, so that thread needs a Looper, and all listener callbacks run there.
         */
        private MessageDispatcher() {
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes match those posted by ListenerStub: 1 error, 2 start, 3 track changed, 4
            // progress, 5 buffering, 6 stop, 7 track completion, 8 pause, 9 list completion. Any
            // other code is ignored.
            switch (msg.what) {
                case 1:
                    notifyStreamError(msg.arg1, msg.arg2);
                    break;
                case 2:
                    notifyTrackStart();
                    break;
                case 3:
                    Playable playable = (Playable) msg.obj;
                    // arg1 carries isResume as 1 or 0, so any non-zero value counts as resume.
                    notifyTrackChanged(playable, msg.arg1 != 0);
                    break;
                case 4:
                    notifyProgress(msg.arg1, msg.arg2);
                    break;
                case 5:
                    notifyBuffering(msg.arg1);
                    break;
                case 6:
                    notifyTrackStop();
                    break;
                case 7:
                    notifyTrackCompletion();
                    break;
                case 8:
                    notifyTrackPause();
                    break;
                case 9:
                    notifyListCompletion();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 接收播放服务的回调，转交给Handler处理
     */
    public class ListenerStub extends IAidlPlayerListener.Stub {

        private boolean handled = false;

        @Override
        public boolean onTrackStart() {
            // Returns true at once. The listeners run later, when the message is handled, so
            // nothing they do can change the value returned to the service.
            dispatcher.obtainMessage(2).sendToTarget();
            return true;
        }

        @Override
        public void onTrackStop() {
            dispatcher.obtainMessage(6).sendToTarget();
        }

        @Override
        public boolean onTrackCompletion() {
            dispatcher.obtainMessage(7).sendToTarget();
            return true;
        }

        @Override
        public void onTrackPause() {
            dispatcher.obtainMessage(8).sendToTarget();
        }

        @Override
        public void onListCompletion() {
            dispatcher.obtainMessage(9).sendToTarget();
        }

        @Override
        public void onTrackChanged(Playable data, boolean isResume) {
            Message msg = dispatcher.obtainMessage(3);
            msg.obj = data;
            msg.arg1 = isResume ? 1 : 0;
            msg.sendToTarget();
        }

        @Override
        public void onTrackStreamError(int what, int extra) {
            Message msg = dispatcher.obtainMessage(1);
            msg.arg1 = what;
            msg.arg2 = extra;
            msg.sendToTarget();
        }

        @Override
        public void onTrackProgress(int progress, int total) {
            Message msg = dispatcher.obtainMessage(4);
            msg.arg1 = progress;
            msg.arg2 = total;
            msg.sendToTarget();
        }

        @Override
        public void onTrackBuffering(int percent) {
            Message msg = dispatcher.obtainMessage(5);
            msg.arg1 = percent;
            msg.sendToTarget();
        }
    }

    /**
     * 通过转换，统一远程与内核playable的拦截类型
     */
    public class EngineInterceptor extends PlaybackInterceptor.Default {

        /**
         * Adapts the engine's PlayableInterceptCallback to the service's PlayableConsumer, turning
         * the RemoteException that each consumer call can throw into a log entry.
         */
        public class InnerInterceptor implements PlayableInterceptCallback {

            public PlayableConsumer callback;

            public InnerInterceptor(PlayableConsumer callback) {
                this.callback = callback;
            }

            @Override
            public void onContinue(Playable playable) {
                try {
                    callback.onContinue(playable);
                } catch (RemoteException e) {
                    Logger.e("FxPlayerManager", "InnerInterceptor", e);
                }
            }

            @Override
            public void onInterrupt(Exception e) {
                try {
                    // A null exception becomes an empty message, since the consumer takes a
                    // String.
                    callback.onInterrupt(e != null ? e.getMessage() : "");
                } catch (RemoteException remoteException) {
                    Logger.e("FxPlayerManager", "InnerInterceptor", e);
                }
            }
        }

        @Override
        public void intercept(Playable playable, PlayableConsumer callback) throws RemoteException {
            // With an engine, the engine decides through InnerInterceptor whether to continue or
            // interrupt. Without one, the Playable continues unchanged and at once.
            if (resolveEngine() != null) {
                resolveEngine().interceptPlayable(playable, new InnerInterceptor(callback));
            } else {
                callback.onContinue(playable);
            }
        }
    }

    public static FxPlayerManager getInstance() {
        // Uses the context from AppContextHolder and creates the instance if none exists.
        return createInstance(AppContextHolder.getContext());
    }

    public static FxPlayerManager createInstance(Context context) {
        // Once an instance exists, the context argument of later calls is ignored.
        if (instance == null) instance = new FxPlayerManager(context);
        return instance;
    }

    /**
     * Static helpers never create the instance. They return null, or -1 for the position, when
     * none exists, which is different from the 0 that getPlaylistIndex() returns when unbound.
     * getCurrentPosition() is the index of the current track in the playlist.
     */
    public static String getCurrentUrl() {
        if (instance != null) return instance.getPlayingUrl();
        return null;
    }

    public static int getCurrentPosition() {
        if (instance != null) return instance.getPlaylistIndex();
        return -1;
    }

    public static String getCurrentPlayableId() {
        if (instance != null) {
            Playable current = instance.getCurrentPlayable();
            if (current != null) return current.getId();
        }
        return null;
    }

    /**
     * 停止远程播放
     */
    public void stopRemotePlayback() {
        // Does not start a bind when no binder is held. Failures are only logged and do not go to
        // handleServiceError(), so a dead service is not rebound from here.
        if (playerService != null) {
            try {
                playerService.releasePlayer();
            } catch (Exception e) {
                Logger.e("FxPlayer", "handlePlayerService()", e);
            }
        }
    }

    @Override
    public int queryPosition() {
        // Like the other getters, returns 0 both when unbound and when the remote call fails.
        if (ensureServiceBound()) {
            try {
                return playerService.getCurrentPosition();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (ensureServiceBound()) {
            try {
                return playerService.getDuration();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return 0;
    }

    @Override
    public int getBufferPercent() {
        if (ensureServiceBound()) {
            try {
                return playerService.getBufferPercent();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return 0;
    }

    @Override
    public byte getPlayState() {
        if (ensureServiceBound()) {
            try {
                // The service's int state is cast to a byte; -1 means unbound or failed.
                return (byte) playerService.getPlayState();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return -1;
    }

    private void setCurrentData(Serializable serializable) {
        this.currentData = serializable;
        // A null value is saved as the empty string, while the field keeps null, so a later
        // getCurrentData() returns whatever the store loads back for it.
        if (dataStore == null) dataStore = new PlaybackDataStore(context);
        dataStore.save(serializable == null ? "" : serializable);
        Logger.i("FxPlayerManager", "setCurrentData()", serializable);
    }

    @Override
    @Nullable
    public Serializable getCurrentData() {
        // Loads lazily from PlaybackDataStore when nothing is cached, as after a new instance; a
        // null result is loaded again on every call.
        if (currentData == null) {
            if (dataStore == null) dataStore = new PlaybackDataStore(context);
            currentData = (Serializable) dataStore.load();
        }
        Logger.i("FxPlayerManager", "getCurrentData()", currentData);
        return currentData;
    }

    @Override
    public String getPlayingUrl() {
        if (ensureServiceBound()) {
            try {
                return playerService.getPlaylistSource();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return null;
    }

    @Override
    public void addListener(PlayerListener listener) {
        if (listener == null) return;
        // Duplicates by equals() are skipped, so each listener is notified once per event.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void removeListener(PlayerListener listener) {
        if (listener == null) return;
        listeners.remove(listener);
    }

    @Override
    public void release() {
        Logger.i("FxPlayerManager", "releaseAll()", serviceConnection);
        // The remote player is released while the binder is still held, then the service is
        // stopped and unbound.
        stopRemotePlayback();
        context.stopService(new Intent(context, PlayerService.class));
        if (serviceConnection != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                Logger.e("FxPlayerManager", "releaseAll()", e);
            }
        }
        playerService = null;
        // This also drops the default listener; a new instance creates a new one.
        listeners.clear();
        fallbackPlayer.release();
        instance = null;
    }

    public void initialize() {
        // All four objects must exist before bindPlayService2(), because onServiceConnected() uses
        // listenerStub, interceptor and fallbackPlayer.
        dispatcher = new MessageDispatcher();
        listenerStub = new ListenerStub();
        interceptor = new EngineInterceptor();
        fallbackPlayer = new FallbackPlayer(this);
        bindPlayService2();
        // A null result from ClassFactory adds no default listener.
        PlayerListener listener = (PlayerListener) ClassFactory.newInstance(defaultListenerClass);
        if (listener != null) listeners.add(listener);
    }

    public boolean isReady() {
        if (ensureServiceBound()) {
            try {
                return playerService.isReady();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return false;
    }

    /**
     * The kind of source the playlist was loaded from (PlayerExtra.type), -1 when unknown.
     */
    public int getSourceType() {
        if (ensureServiceBound()) {
            try {
                return playerService.getPlaylistType();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return -1;
    }

    public int getQueueCount() {
        if (ensureServiceBound()) {
            try {
                return playerService.getQueueCount();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return 0;
    }

    @Nullable
    public PlaylistLoader getPlaylistLoader() {
        if (ensureServiceBound()) {
            try {
                // A null page gives a null loader, the same result as an unbound service.
                PlaylistPage page = playerService.getPlaylistPage();
                if (page != null) return PlaylistLoader.Factory.getPageLoader(page);
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return null;
    }

    /**
     * 播放当前音频
     */
    @Override
    public void play() {
        // Commands take one of two paths: the service when a binder is held, otherwise the
        // fallback player. A remote call that fails is not repeated on the fallback.
        if (ensureServiceBound()) {
            try {
                playerService.play();
            } catch (Exception e) {
                handleServiceError(e);
            }
        } else {
            fallbackPlayer.play();
        }
    }

    @Override
    public boolean checkPlaying() {
        if (ensureServiceBound()) {
            try {
                return playerService.isPlaying();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return false;
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        if (ensureServiceBound()) {
            try {
                playerService.pause();
            } catch (Exception e) {
                handleServiceError(e);
            }
        } else {
            fallbackPlayer.pause();
        }
    }

    /**
     * 停止播放
     */
    @Override
    public void stop() {
        if (ensureServiceBound()) {
            try {
                playerService.stop();
            } catch (Exception e) {
                handleServiceError(e);
            }
        } else {
            fallbackPlayer.stop();
        }
    }

    /**
     * 播放下一首
     *
     * @return 是否有下一首
     */
    @Override
    public boolean skipToNext() {
        // True means playNext() reached the service. False means there was no binder or the call
        // threw.
        if (ensureServiceBound()) {
            try {
                playerService.playNext();
                return true;
            } catch (Exception e) {
                handleServiceError(e);
            }
        } else {
            fallbackPlayer.skipToNext();
        }
        return false;
    }

    /**
     * 播放上一首
     */
    @Override
    public void skipToPrevious() {
        if (ensureServiceBound()) {
            try {
                playerService.playPrevious();
            } catch (Exception e) {
                handleServiceError(e);
            }
        } else {
            fallbackPlayer.skipToPrevious();
        }
    }

    /**
     * 重置播放器
     */
    @Override
    public void reset() {
        // With a binder, reset becomes the service's stop(); only the fallback path has a separate
        // reset().
        if (ensureServiceBound()) {
            try {
                playerService.stop();
            } catch (Exception e) {
                handleServiceError(e);
            }
        } else {
            fallbackPlayer.reset();
        }
    }

    /**
     * 获取播放模式
     */
    @Override
    public PlaybackMode getPlaybackMode() {
        if (ensureServiceBound()) {
            try {
                return playerService.getPlaybackMode();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return null;
    }

    @Override
    public Playable getCurrentPlayable() {
        if (ensureServiceBound()) {
            try {
                return playerService.getCurrentPlayable();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return null;
    }

    @Override
    public List<Playable> getPlaylist() {
        if (ensureServiceBound()) {
            try {
                return playerService.getPlaylist();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return null;
    }

    @Override
    @Deprecated
    public int getPlaylistIndex() {
        if (ensureServiceBound()) {
            try {
                return playerService.getCurrentIndex();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return 0;
    }

    public void playAt(int index) {
        // Always passes true as the flag; see playAtWithFlag().
        playAtWithFlag(index, true);
    }

    @Override
    public void loadPlaylistWithExtra(List<Playable> data, PlayerExtra extra) {
        if (ensureServiceBound()) {
            try {
                // The data is saved before the playlist is sent, so it stays saved even if
                // setPlaylist() then throws. A null extra throws here and is caught and logged
                // like a remote failure.
                setCurrentData(extra.data);
                playerService.setPlaylist(data, extra.playlistPage, extra.getTag(), extra.type);
            } catch (Exception e) {
                handleServiceError(e);
            }
        } else {
            // The fallback path does not call setCurrentData(); how extra is used there is up to
            // FallbackPlayer.
            fallbackPlayer.loadPlaylistWithExtra(data, extra);
        }
    }

    @Deprecated
    public void loadPlaylist(List<Playable> data) {
        if (ensureServiceBound()) {
            try {
                playerService.setPlaylist(data);
            } catch (Exception e) {
                handleServiceError(e);
            }
        } else {
            fallbackPlayer.loadPlaylist(data);
        }
    }

    /**
     * 设置新的播放列表
     */
    public void loadPlaylistWithFlag(boolean replace, List<Playable> data) {
        if (ensureServiceBound()) {
            try {
                playerService.addPlaylist(replace, data);
            } catch (Exception e) {
                handleServiceError(e);
            }
        } else {
            fallbackPlayer.loadPlaylistWithFlag(replace, data);
        }
    }

    /**
     * 设置当前时间
     */
    @Override
    public void seekTo(int msec) {
        if (ensureServiceBound()) {
            try {
                playerService.seekTo(msec);
            } catch (Exception e) {
                handleServiceError(e);
            }
        } else {
            fallbackPlayer.seekTo(msec);
        }
    }

    /**
     * 指定播放
     */
    @Override
    public void playAtWithFlag(int index, boolean flag) {
        if (ensureServiceBound()) {
            try {
                playerService.skipTo(index, flag);
            } catch (Exception e) {
                handleServiceError(e);
            }
        } else {
            fallbackPlayer.playAtWithFlag(index, flag);
        }
    }

    @Override
    public void setPlaybackMode(PlaybackMode playbackMode) {
        if (ensureServiceBound()) {
            try {
                playerService.setPlaybackMode(playbackMode);
            } catch (Exception e) {
                handleServiceError(e);
            }
        } else {
            fallbackPlayer.setPlaybackMode(playbackMode);
        }
    }

    @Override
    public void fetchCurrentPlayable(PlayableCallback callback) {
        if (ensureServiceBound()) {
            try {
                // onSuccess may receive null from the service. If onSuccess itself throws, the
                // exception is caught too, so both handleServiceError() and onFailure() run for
                // it.
                callback.onSuccess(playerService.getCurrentPlayable());
            } catch (Exception e) {
                handleServiceError(e);
                callback.onFailure(e);
            }
        } else {
            fallbackPlayer.fetchCurrentPlayable(callback);
        }
    }

    /**
     * Pauses when playing, else plays; true when it paused.
     */
    public boolean togglePlay() {
        // With no binder, checkPlaying() starts a bind and returns false, so this calls play(),
        // which then goes to the fallback player.
        if (checkPlaying()) {
            pause();
            return true;
        }
        play();
        return false;
    }

    public static void setEngineClass(Class<? extends PlaybackEngine> engineClass) {
        // Affects an instance only until its resolveEngine() first creates an engine.
        FxPlayerManager.engineClass = engineClass;
    }
}
