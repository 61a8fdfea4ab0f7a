/*
 * Holds the player's list and its source in memory and mirrors them to one file. The constructor
 * reads the file once, and every save or append rewrites all four values. The constructor and
 * write must keep the same order: list, page, source, then the type byte. A type of -1 means no
 * source kind was given.
 */
package com.jaltalor.platform.player.audio.support;

import android.content.Context;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaylistPage;
import com.jaltalor.platform.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The player's list with its source (paging, tag and kind), kept in a file so the list is back
 * after a restart.
 */
public class PlaylistStore {
    private final File file;
    private ArrayList<Playable> playlist;
    private PlaylistPage playlistPage;
    private String playlistSource;
    private byte playlistType = -1;

    /**
     * A read failure is logged and leaves the remaining fields at their defaults; values read
     * before the failure stay, so the list can be present with no page.
     */
    @SuppressWarnings("unchecked")
    public PlaylistStore(Context context) {
        file = new File(context.getFilesDir(), "jaltalor_playlist");
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                playlist = (ArrayList<Playable>) in.readObject();
                playlistPage = (PlaylistPage) in.readObject();
                playlistSource = (String) in.readObject();
                playlistType = in.readByte();
            } catch (IOException | ClassNotFoundException e) {
                Logger.warn("PlaylistStore", "read", e);
            }
        }
    }

    public List<Playable> getPlaylist() {
        // The held list itself, so changes a caller makes to it go into the next write.
        return playlist;
    }

    public PlaylistPage getPlaylistPage() {
        return playlistPage;
    }

    public String getPlaylistSource() {
        return playlistSource;
    }

    public byte getPlaylistType() {
        return playlistType;
    }

    public void savePlaylist(List<Playable> list) {
        savePlaylist(list, null, null, (byte) -1);
    }

    public void savePlaylist(List<Playable> list, PlaylistPage page, String source, byte type) {
        // A copy is kept, so later changes to the caller's list do not reach the file.
        playlist = list == null ? null : new ArrayList<>(list);
        playlistPage = page;
        playlistSource = source;
        playlistType = type;
        write();
    }

    /**
     * Adds tracks after the current list, or before it when isNext is false.
     */
    public void appendPlaylist(boolean isNext, List<Playable> list) {
        // With no list yet, the tracks become the whole list.
        if (playlist == null) {
            playlist = new ArrayList<>();
        }
        if (isNext) {
            playlist.addAll(list);
        } else {
            // Put in front when isNext is false: adding [a, b] before [c] gives [a, b, c].
            playlist.addAll(0, list);
        }
        write();
    }

    private void write() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(playlist);
            out.writeObject(playlistPage);
            out.writeObject(playlistSource);
            out.writeByte(playlistType);
        } catch (IOException e) {
            Logger.warn("PlaylistStore", "write", e);
        }
    }
}
