/*
 * Holds one artist's id, name, album count and song count, and can be passed between components as
 * a Parcelable.
 */
package com.sylaza.vietmobi.music.library.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Artist implements Parcelable {
    public long id;
    public String name;
    public int albumCount;
    public int songCount;

    public Artist(long id, String name, int albumCount, int songCount) {
        this.id = id;
        this.name = name;
        this.albumCount = albumCount;
        this.songCount = songCount;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: long, string, int, int.
     * Changing one side without the other mixes up the values.
     */
    protected Artist(Parcel in) {
        id = in.readLong();
        name = in.readString();
        albumCount = in.readInt();
        songCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(albumCount);
        dest.writeInt(songCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Artist> CREATOR = new Creator<Artist>() {
        @Override
        public Artist createFromParcel(Parcel in) {
            return new Artist(in);
        }

        @Override
        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };
}
