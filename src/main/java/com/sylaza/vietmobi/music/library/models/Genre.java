/*
 * Holds a genre's id, name and song count, and can be passed between components as a Parcelable.
 */
package com.sylaza.vietmobi.music.library.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Genre implements Parcelable {
    public long genreId;
    public String genreName;
    public int songCount;

    /**
     * Leaves songCount at 0 when the caller has no count.
     */
    public Genre(long genreId, String genreName) {
        this.genreId = genreId;
        this.genreName = genreName;
    }

    public Genre(long genreId, String genreName, int songCount) {
        this.genreId = genreId;
        this.genreName = genreName;
        this.songCount = songCount;
    }

    /**
     * Must mirror writeToParcel's order (id, name, count). songCount is written even when it was
     * never set, so a parceled genre always carries a count.
     */
    protected Genre(Parcel in) {
        genreId = in.readLong();
        genreName = in.readString();
        songCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(genreId);
        dest.writeString(genreName);
        dest.writeInt(songCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Genre> CREATOR = new Creator<Genre>() {
        @Override
        public Genre createFromParcel(Parcel in) {
            return new Genre(in);
        }

        @Override
        public Genre[] newArray(int size) {
            return new Genre[size];
        }
    };
}
