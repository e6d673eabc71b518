/*
 * Holds one track's fields and can be passed between components as a Parcelable. The no-argument
 * constructor builds an empty song whose ids are -1 and whose strings are empty. The full
 * constructor leaves trackNumber at 0 and isSelected false.
 */
package com.sylaza.vietmobi.music.library.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Song implements Parcelable {
    public long id;
    public long albumId;
    public long artistId;
    public String title;
    public String artistName;
    public String albumName;
    /**
     * File path of the song (the media store's DATA column).
     */
    public String location;
    /**
     * Milliseconds.
     */
    public int duration;
    public int year;
    public int dateAdded;
    /**
     * 0 when unknown.
     */
    public int trackNumber;
    /**
     * Selection flag for list screens; it is also parceled, so an unparceled copy keeps it.
     */
    public boolean isSelected;

    public Song() {
        // Ids start at -1 and strings start empty rather than null, so reading the text fields of
        // an empty song gives empty text.
        this.id = -1;
        this.albumId = -1;
        this.artistId = -1;
        this.title = "";
        this.artistName = "";
        this.albumName = "";
        this.location = "";
    }

    /**
     * The parameter order differs from the fields: data is the file path stored in location, and
     * albumId and artistId come last.
     */
    public Song(String title, long id, String artist, String album, int duration, String data, int year, int dateAdded, long albumId, long artistId) {
        this.title = title;
        this.id = id;
        this.artistName = artist;
        this.albumName = album;
        this.duration = duration;
        this.location = data;
        this.year = year;
        this.dateAdded = dateAdded;
        this.albumId = albumId;
        this.artistId = artistId;
    }

    /**
     * Must read the fields in the same order writeToParcel writes them. isSelected travels as one
     * byte, and any nonzero value means true.
     */
    protected Song(Parcel in) {
        id = in.readLong();
        albumId = in.readLong();
        artistId = in.readLong();
        title = in.readString();
        artistName = in.readString();
        albumName = in.readString();
        location = in.readString();
        duration = in.readInt();
        year = in.readInt();
        dateAdded = in.readInt();
        trackNumber = in.readInt();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(albumId);
        dest.writeLong(artistId);
        dest.writeString(title);
        dest.writeString(artistName);
        dest.writeString(albumName);
        dest.writeString(location);
        dest.writeInt(duration);
        dest.writeInt(year);
        dest.writeInt(dateAdded);
        dest.writeInt(trackNumber);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };
}
