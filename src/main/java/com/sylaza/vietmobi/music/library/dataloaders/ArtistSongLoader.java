/*
 * Loads one artist's songs through SongLoader, matched on artist id and ordered by album key and
 * then track, so each album's songs stay together in track order.
 */
package com.sylaza.vietmobi.music.library.dataloaders;

import android.content.Context;
import android.provider.MediaStore;

import com.sylaza.vietmobi.music.library.models.Song;

import java.util.ArrayList;

public class ArtistSongLoader {

    /**
     * The artist's songs by album, then track.
     */
    public static ArrayList<Song> getSongsForArtist(Context context, long artistId) {
        return SongLoader.getSongsForCursor(SongLoader.makeSongCursor(context, MediaStore.Audio.Media.ARTIST_ID + "=?",
                new String[]{String.valueOf(artistId)},
                MediaStore.Audio.Media.ALBUM_KEY + ", " + MediaStore.Audio.Media.TRACK));
    }
}
