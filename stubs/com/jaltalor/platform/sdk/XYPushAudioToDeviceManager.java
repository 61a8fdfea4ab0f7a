package com.jaltalor.platform.sdk;

import com.jaltalor.platform.sdk.entity.XYAlbums;
import com.jaltalor.platform.sdk.entity.XYAudioEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the device-push SDK and the bound device it pushes to. The device plays what it is
 * pushed: the album's list from the given position, from its first track when the position is not
 * one of the list.
 */
public class XYPushAudioToDeviceManager {
    private static final XYPushAudioToDeviceManager INSTANCE = new XYPushAudioToDeviceManager();

    public static XYPushAudioToDeviceManager getInstance() {
        return INSTANCE;
    }

    public void notifyPushAudioCommonToDevice(XYAlbums album, List<XYAudioEntity> playlist, int position) {
        Device.play(album, playlist, position);
    }

    /**
     * The device's player.
     */
    public static class Device {
        private static XYAlbums album;
        private static List<XYAudioEntity> playlist = new ArrayList<>();
        private static int index = -1;

        static synchronized void play(XYAlbums album, List<XYAudioEntity> playlist, int position) {
            Device.album = album;
            Device.playlist = new ArrayList<>(playlist);
            Device.index = playlist.isEmpty() ? -1 : position >= 0 && position < playlist.size() ? position : 0;
        }

        public static synchronized XYAlbums getAlbum() {
            return album;
        }

        public static synchronized List<XYAudioEntity> getPlaylist() {
            return new ArrayList<>(playlist);
        }

        /**
         * The track it plays, or null.
         */
        public static synchronized XYAudioEntity getPlaying() {
            return index < 0 ? null : playlist.get(index);
        }
    }
}
