/*
 * Carries an album's id and content type between components. The Parcel constructor and
 * writeToParcel handle the same two fields in the same order, string then int, and CREATOR
 * rebuilds instances from a Parcel. Being Serializable as well, it can also travel as a
 * serializable extra.
 */
package com.jaltalor.platform.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * What identifies an album for the host: its id and the type of content it is (4097 free album,
 * 4098 paid album, 8193 subject record, 12289 column, 16385 listen list).
 */
public class AlbumCore implements Parcelable, Serializable {
    private final String albumId;
    private final int type;

    public AlbumCore(String albumId, int type) {
        this.albumId = albumId;
        this.type = type;
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them, so adding a field means
     * changing both methods together.
     */
    protected AlbumCore(Parcel in) {
        albumId = in.readString();
        type = in.readInt();
    }

    public String getAlbumId() {
        return albumId;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(albumId);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlbumCore> CREATOR = new Creator<AlbumCore>() {
        @Override
        public AlbumCore createFromParcel(Parcel in) {
            return new AlbumCore(in);
        }

        @Override
        public AlbumCore[] newArray(int size) {
            return new AlbumCore[size];
        }
    };

    @Override
    public String toString() {
        return "AlbumCore{" + albumId + ", " + type + '}';
    }
}
