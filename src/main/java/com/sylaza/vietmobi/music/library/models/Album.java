/*
 * A plain holder for one album's fields. The constructor takes artistName before artistId, which
 * differs from the field order.
 */
package com.sylaza.vietmobi.music.library.models;

public class Album {
    public long id;
    public long artistId;
    public String title;
    public String artistName;
    public int songCount;
    public int year;

    public Album(long id, String title, String artistName, long artistId, int songCount, int year) {
        this.id = id;
        this.title = title;
        this.artistName = artistName;
        this.artistId = artistId;
        this.songCount = songCount;
        this.year = year;
    }
}
