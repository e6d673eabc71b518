/*
 * Loads one album's songs through SongLoader's cursor helpers, filtered by album id and ordered by
 * track number and then title key.
 */
package com.sylaza.vietmobi.music.library.dataloaders;

import android.content.Context;
import android.provider.MediaStore;

import com.sylaza.vietmobi.music.library.models.Song;

import java.util.ArrayList;
import java.util.List;

public class AlbumSongLoader {

    /**
     * Track number comes first, and the title key then orders songs that share the same track
     * number.
     */
    private static final String TRACK_ORDER = MediaStore.Audio.Media.TRACK + ", " + MediaStore.Audio.Media.TITLE_KEY;

    /**
     * The album's songs in track order.
     */
    public static ArrayList<Song> getSongsForAlbum(Context context, long albumId) {
        return SongLoader.getSongsForCursor(SongLoader.makeSongCursor(context, MediaStore.Audio.Media.ALBUM_ID + "=?",
                new String[]{String.valueOf(albumId)}, TRACK_ORDER));
    }

    /**
     * The album's songs whose title contains the query, at most limit of them.
     */
    public static List<Song> searchSongsForAlbums(Context context, String query, int limit, long albumId) {
        // Both the album id and the pattern are bound arguments, added to SongLoader's music
        // selection. The limit is applied only after the full list is read.
        List<Song> result = SongLoader.getSongsForCursor(SongLoader.makeSongCursor(context,
                MediaStore.Audio.Media.ALBUM_ID + "=? AND " + MediaStore.Audio.Media.TITLE + " LIKE ?",
                new String[]{String.valueOf(albumId), "%" + query + "%"}, TRACK_ORDER));
        return SongLoader.limit(result, limit);
    }
}
