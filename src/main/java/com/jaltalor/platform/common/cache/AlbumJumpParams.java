/*
 * The fields are public and set directly after the type constructor. Parceling copies six of them,
 * in a fixed order shared by the Parcel constructor and writeToParcel.
 */
package com.jaltalor.platform.common.cache;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What JumpProxyActivity opens: the page type and its arguments.
 */
public class AlbumJumpParams implements Parcelable {
    public int type;
    /**
     * The page's id or keyword.
     */
    public String target;
    public String extra;
    public String categoryId;
    /**
     * A numeric id: a subject group, a search's hot-word category or a downloaded album.
     */
    public int albumId;
    public int option;
    /**
     * The album's title and cover, which the player's "open album" gives along; no page reads them.
     */
    public String albumTitle;
    /**
     * albumTitle and imgUrl are not written to the parcel, so a copy rebuilt from a parcel has
     * both null.
     */
    public String imgUrl;

    public AlbumJumpParams(int type) {
        this.type = type;
    }

    /**
     * Reads in exactly the order writeToParcel writes: an int, three strings, then two ints. A new
     * field must be added at the same place in both methods, or every field after it is read
     * shifted.
     */
    protected AlbumJumpParams(Parcel in) {
        type = in.readInt();
        target = in.readString();
        extra = in.readString();
        categoryId = in.readString();
        albumId = in.readInt();
        option = in.readInt();
    }

    /**
     * Returns target; there is no separate id field.
     */
    public String getId() {
        return target;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(target);
        dest.writeString(extra);
        dest.writeString(categoryId);
        dest.writeInt(albumId);
        dest.writeInt(option);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds the object, so it must stay
     * public static final.
     */
    public static final Creator<AlbumJumpParams> CREATOR = new Creator<AlbumJumpParams>() {
        @Override
        public AlbumJumpParams createFromParcel(Parcel in) {
            return new AlbumJumpParams(in);
        }

        @Override
        public AlbumJumpParams[] newArray(int size) {
            return new AlbumJumpParams[size];
        }
    };
}
