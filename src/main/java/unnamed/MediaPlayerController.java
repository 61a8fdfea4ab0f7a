/*
 * Process-wide static holder that binds to MediaService, keeps the bound instance, and forwards
 * playback commands (pause, resume, next, previous, start) to it. bindService starts the binding,
 * and serviceConnection stores the service once the binder arrives, so every forwarding method
 * depends on that callback having run first. Alongside it sits shared playback state, such as the
 * play list, play mode, current index, current album and several flags, which other code reads and
 * writes through plain static accessors.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.quavador.companionapp.module.home.player.MediaService;
import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.MusicBean;

import java.util.List;

/**
 * 此类有播放和控制播放信息和数据的功能
 *
 */
public class MediaPlayerController {
    public static final String TAG = "m8";
    /**
     * Null until onServiceConnected has run; the forwarding methods below dereference it directly,
     * so they need a completed bind first.
     */
    public static MediaService mediaService;
    public static List<MusicBean> childrenPlayList;
    public static int playMode;
    public static boolean playerIsTitle;//是否是title页面，是返回true，否则是子页面返回false
    public static int curPlayIndex;//当前正在播放的歌曲在歌曲列表中的位置
    public static AlbumBean childrenCurPlayAlbum;//当前正在儿童播放的专辑
    public static boolean musicIsSearch;//表示当前此音乐是否是搜索出来的
    public static boolean a2dpConnected;//音箱蓝牙是否连接

    public static void pause() {
        mediaService.pause();
    }

    public static void continuePlay() {
        mediaService.continuePlay();
    }

    public static void next() {
        mediaService.next();
    }

    public static void pre() {
        mediaService.pre();
    }

    /**
     * Passes the new-album flag and the list position straight to the service; no range check
     * happens here.
     */
    public static void startPlay(boolean isNewAlbum, int position) {
        mediaService.startPlay(isNewAlbum, position);
    }


    public static void startPlayCollectMusic() {
        mediaService.startPlayCollectMusic();
    }

    public static void bindService(Context context) {
        Intent bindIntent = new Intent(context, MediaService.class);
        // BIND_AUTO_CREATE makes the system create the service if it isn't running; the binder
        // arrives later, asynchronously, in serviceConnection.
        context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public static void unbindService(Context context) {
        // Must receive the same connection object used in bindService, which the shared static
        // field provides; unbinding a connection that was never bound throws
        // IllegalArgumentException.
        context.unbindService(serviceConnection);
    }

    public static void setChildrenState(int state) {
        mediaService.setChilrenState(state);
    }

    public static int getChilrenState() {
        return mediaService.getChilrenState();
    }

    /**
     * Shared by bindService and unbindService so both refer to one connection.
     */
    public static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "onServiceConnected: ");
            // The cast expects the binder to be MediaService's own MediaBinder; any other binder
            // type would throw ClassCastException.
            MediaService.MediaBinder mediaBilder = (MediaService.MediaBinder) service;
            // Each connection replaces the stored service with the newly connected instance.
            mediaService = setMediaService(mediaBilder.getService());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only logs: the stored mediaService reference is left in place after the service
            // disconnects.
            Log.e(TAG, "onServiceDisconnected");
        }
    };

    public static MediaService getMediaService() {
        return mediaService;
    }

    /**
     * Returns its argument so the call can be used inline, as onServiceConnected does.
     */
    public static MediaService setMediaService(MediaService mediaService) {
        MediaPlayerController.mediaService = mediaService;
        return mediaService;
    }

    public static int getPlayMode() {
        return playMode;
    }

    public static void setPlayMode(int playMode) {
        MediaPlayerController.playMode = playMode;
    }

    public static void setCurPlayIndex(int curPlayIndex) {
        MediaPlayerController.curPlayIndex = curPlayIndex;
    }



    public static List<MusicBean> getChildrenPlayList() {
        return childrenPlayList;
    }

    public static void setChildrenPlayList(List<MusicBean> childrenPlayList) {
        MediaPlayerController.childrenPlayList = childrenPlayList;
    }

    public static AlbumBean getChildrenCurPlayAlbum() {
        return childrenCurPlayAlbum;
    }

    public static void setChildrenCurPlayAlbum(AlbumBean childrenCurPlayAlbum) {
        MediaPlayerController.childrenCurPlayAlbum = childrenCurPlayAlbum;
    }

    public static int getCurPlayIndex() {
        return curPlayIndex;
    }

    public static boolean getMusicIsSearch() {
        return musicIsSearch;
    }

    public static void setMusicIsSearch(boolean musicIsSearch) {
        MediaPlayerController.musicIsSearch = musicIsSearch;
    }

    public static boolean getA2dpConnect() {
        return a2dpConnected;
    }

    public static void setA2dpConnect(boolean a2dpConnect) {
        MediaPlayerController.a2dpConnected = a2dpConnect;
    }

    public static boolean getPlayerIsTitle() {
        return playerIsTitle;
    }

    public static void setPlayerIsTitle(boolean playerIsTitle) {
        MediaPlayerController.playerIsTitle = playerIsTitle;
    }
}
