/*
 * Reads artists from the media store's artist table into Artist objects, for the full list or a
 * name search. makeArtistCursor applies the saved artist sort order, and getArtistsForCursor turns
 * rows into artists and closes the cursor.
 */
package com.sylaza.vietmobi.music.library.dataloaders;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.sylaza.vietmobi.music.library.models.Artist;
import com.sylaza.vietmobi.music.library.utilitys.PreferencesUtility;

import java.util.ArrayList;
import java.util.List;

public class ArtistLoader {

    /**
     * getArtistsForCursor reads these columns by index: id, name, album count and track count at
     * positions 0 to 3.
     */
    private static final String[] artistProjection = new String[]{
            MediaStore.Audio.Artists._ID, MediaStore.Audio.Artists.ARTIST,
            MediaStore.Audio.Artists.NUMBER_OF_ALBUMS, MediaStore.Audio.Artists.NUMBER_OF_TRACKS
    };

    /**
     * All artists in the sort order the artists menu saved; the list is an ArrayList.
     */
    public static List<Artist> getAllArtists(Context context) {
        return getArtistsForCursor(makeArtistCursor(context, null, null));
    }

    /**
     * Artists whose name contains the query, at most limit of them.
     */
    public static List<Artist> getArtists(Context context, String query, int limit) {
        // The query is wrapped in % and bound as an argument, so any name containing it matches.
        // The list is trimmed to the limit afterwards.
        List<Artist> result = getArtistsForCursor(makeArtistCursor(context, MediaStore.Audio.Artists.ARTIST + " LIKE ?",
                new String[]{"%" + query + "%"}));
        return SongLoader.limit(result, limit);
    }

    private static List<Artist> getArtistsForCursor(Cursor cursor) {
        ArrayList<Artist> artists = new ArrayList<>();
        // A null cursor from the resolver gives an empty list.
        if (cursor == null)
            return artists;
        while (cursor.moveToNext()) {
            artists.add(new Artist(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3)));
        }
        cursor.close();
        return artists;
    }

    private static Cursor makeArtistCursor(Context context, String selection, String[] selectionArgs) {
        return context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, artistProjection,
                selection, selectionArgs, PreferencesUtility.getInstance(context).getArtistSortOrder());
    }
}
