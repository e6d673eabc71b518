/*
 * Reads albums from the media store's album table into Album objects, either the full list or a
 * title search. Both paths go through makeAlbumCursor, which applies the saved album sort order,
 * and then through getAlbumsForCursor, which turns rows into albums and closes the cursor.
 */
package com.sylaza.vietmobi.music.library.dataloaders;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.sylaza.vietmobi.music.library.models.Album;
import com.sylaza.vietmobi.music.library.utilitys.PreferencesUtility;

import java.util.ArrayList;
import java.util.List;

public class AlbumLoader {

    /**
     * Column order matters because getAlbumsForCursor reads by index. Id, title, artist, artist
     * id, song count and first year must stay at positions 0 to 5.
     */
    private static final String[] albumProjection = new String[]{
            MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM,
            MediaStore.Audio.Albums.ARTIST, MediaStore.Audio.AlbumColumns.ARTIST_ID,
            MediaStore.Audio.Albums.NUMBER_OF_SONGS, MediaStore.Audio.Albums.FIRST_YEAR
    };

    /**
     * All albums in the sort order the albums menu saved.
     */
    public static List<Album> getAllAlbums(Context context) {
        return getAlbumsForCursor(makeAlbumCursor(context, null, null));
    }

    /**
     * Albums whose title contains the query, at most limit of them.
     */
    public static List<Album> getAlbums(Context context, String query, int limit) {
        // The query is wrapped in % and bound as an argument, so "rock" matches any album title
        // containing it. The whole match list is read first and then trimmed to the limit.
        List<Album> result = getAlbumsForCursor(makeAlbumCursor(context, MediaStore.Audio.Albums.ALBUM + " LIKE ?",
                new String[]{"%" + query + "%"}));
        return SongLoader.limit(result, limit);
    }

    private static List<Album> getAlbumsForCursor(Cursor cursor) {
        ArrayList<Album> albums = new ArrayList<>();
        // A null cursor from the resolver gives an empty list instead of an error.
        if (cursor == null)
            return albums;
        while (cursor.moveToNext()) {
            albums.add(new Album(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                    cursor.getLong(3), cursor.getInt(4), cursor.getInt(5)));
        }
        cursor.close();
        return albums;
    }

    private static Cursor makeAlbumCursor(Context context, String selection, String[] selectionArgs) {
        return context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, albumProjection,
                selection, selectionArgs, PreferencesUtility.getInstance(context).getAlbumSortOrder());
    }
}
