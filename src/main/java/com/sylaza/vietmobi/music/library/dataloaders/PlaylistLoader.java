/*
 * Reads, creates and deletes media store playlists. Listing and search go through
 * makePlaylistCursor, which returns id and name ordered by name. getPlaylistsForCursor then runs a
 * members query for each playlist to count its songs. createPlaylist looks up the name first, so
 * asking for a name that already exists returns that playlist instead of inserting a second one.
 */
package com.sylaza.vietmobi.music.library.dataloaders;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.sylaza.vietmobi.music.library.models.Playlist;

import java.util.ArrayList;
import java.util.List;

public class PlaylistLoader {

    /**
     * The user's playlists by name, each with its member count.
     */
    public static List<Playlist> getPlaylists(Context context) {
        return getPlaylistsForCursor(context, makePlaylistCursor(context, null, null));
    }

    /**
     * Playlists whose name contains the query, at most limit of them.
     */
    public static List<Playlist> searchPlaylists(Context context, String query, int limit) {
        List<Playlist> result = getPlaylistsForCursor(context, makePlaylistCursor(context,
                MediaStore.Audio.Playlists.NAME + " LIKE ?", new String[]{"%" + query + "%"}));
        return SongLoader.limit(result, limit);
    }

    /**
     * The id of the new playlist, or of the one that already has this name; -1 when the insert
     * fails.
     */
    public static long createPlaylist(Context context, String name) {
        // This is an exact name match. A hit returns column 0, the id, and the finally block
        // closes the cursor on that early return as well.
        Cursor cursor = makePlaylistCursor(context, MediaStore.Audio.Playlists.NAME + "=?", new String[]{name});
        if (cursor != null) {
            try {
                if (cursor.moveToFirst())
                    return cursor.getLong(0);
            } finally {
                cursor.close();
            }
        }
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Audio.Playlists.NAME, name);
        Uri uri = context.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
        // The inserted row's URI ends in the new id, which parseId reads. A null URI means no row
        // was inserted.
        return uri == null ? -1 : ContentUris.parseId(uri);
    }

    public static void deletePlaylists(Context context, long playlistId) {
        context.getContentResolver().delete(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Playlists._ID + "=?", new String[]{String.valueOf(playlistId)});
    }

    private static List<Playlist> getPlaylistsForCursor(Context context, Cursor cursor) {
        ArrayList<Playlist> playlists = new ArrayList<>();
        if (cursor == null)
            return playlists;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // The count needs its own query per row, so listing n playlists costs n + 1 queries.
            playlists.add(new Playlist(id, cursor.getString(1), getSongCount(context, id)));
        }
        cursor.close();
        return playlists;
    }

    private static int getSongCount(Context context, long playlistId) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                new String[]{MediaStore.Audio.Playlists.Members.AUDIO_ID}, null, null, null);
        // When the members cursor is null, the playlist is shown with 0 songs.
        if (cursor == null)
            return 0;
        // getCount gives the number of member rows. Selecting only AUDIO_ID is enough for
        // counting.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private static Cursor makePlaylistCursor(Context context, String selection, String[] selectionArgs) {
        return context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME},
                selection, selectionArgs, MediaStore.Audio.Playlists.NAME);
    }
}
