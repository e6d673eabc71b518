/*
 * Reads the MediaStore audio genre tables through the content resolver and turns cursor rows into
 * Genre or Song models. A genre cursor from makeGenreCursor or getGenres is mapped row by row into
 * Genre objects. The context-taking mappings run a second query per genre against its members URI,
 * keeping only genres with at least one song and storing that song count. getSongForGenre reads
 * the members of a single genre as Song objects. The cursor-mapping helpers close the cursor they
 * are given, so callers must not reuse it.
 */
package com.sylaza.vietmobi.music.library.dataloaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import com.sylaza.vietmobi.music.library.models.Genre;
import com.sylaza.vietmobi.music.library.models.Song;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GenreLoader {

    /**
     * Columns getGenres reads from each genre row: the ID and the display name.
     */
    public static final String[] genreProjection = new String[] {
            MediaStore.Audio.Genres._ID,
            MediaStore.Audio.Genres.NAME
    };


    /**
     * Columns getSongForGenre requests from a genre's members table, covering every column it
     * passes to the Song constructor.
     */
    public static final String[] songProjection = new String[] {
            MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.AudioColumns.DURATION, MediaStore.Audio.AudioColumns.DATA,
            MediaStore.Audio.AudioColumns.DISPLAY_NAME, MediaStore.Audio.AudioColumns.YEAR,
            MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.TRACK
    };

    /**
     * Prefix match: a query of "ro" becomes the argument "ro%", so names starting with "ro" match.
     * This uses the plain mapping, so genres with no songs are also returned, without song counts.
     */
    public static List<Genre> searchGenres(final Context context, final String query) {
        return getGenreForCursor(makeGenreCursor(context, MediaStore.Audio.GenresColumns.NAME + " LIKE ?", new String[]{query + "%"}));
    }

    public static List<Genre> searchGenres(final Context context, final String query, final int limit) {
        // The context-taking mapping is used here, so only genres with songs are counted toward
        // the limit.
        ArrayList<Genre> results = getGenreForCursor(context, makeGenreCursor(context, MediaStore.Audio.GenresColumns.NAME + " LIKE ?", new String[]{query + "%"}));
        // With 8 matches and a limit of 5, subList returns the first 5 as a view backed by
        // results. A size equal to the limit also goes through subList and yields every element.
        if (results.size() < limit) {
            return results;
        } else {
            return results.subList(0, limit);
        }
    }


    /**
     * Rows are visited by absolute position in cursor order, so the list keeps the cursor's name
     * sort.
     */
    public static ArrayList<Genre> getGenreForCursor(Cursor cur) {
        ArrayList<Genre> genres = new ArrayList<Genre>();
        if (cur.getCount() != 0) {
            for (int i = 0; i < cur.getCount(); i++) {
                cur.moveToPosition(i);
                int genreId = cur.getInt(cur.getColumnIndex(MediaStore.Audio.Genres._ID));

                genres.add(new Genre(genreId, cur.getString(cur.getColumnIndex(MediaStore.Audio.Genres.NAME))));
            }
        }
        cur.close();
        return genres;
    }

    /**
     * Issues one members query per genre row. If any exception is thrown, the loop stops and the
     * genres gathered so far are returned.
     */
    public static ArrayList<Genre> getGenreForCursor(Context context, Cursor cur) {
        ArrayList<Genre> genres = new ArrayList<>();
        try {
            if (cur.getCount() != 0) {
                for (int i = 0; i < cur.getCount(); i++) {
                    cur.moveToPosition(i);
                    long genreId = cur.getInt(cur.getColumnIndex(MediaStore.Audio.Genres._ID));

                    // The members URI on the "external" volume lists the songs tagged with this
                    // genre. Only its row count is used, so a two-column projection is enough.
                    Uri uri = MediaStore.Audio.Genres.Members.getContentUri("external", genreId);
                    String[] projection = new String[]{MediaStore.Audio.AudioColumns.DISPLAY_NAME, MediaStore.Audio.Media.ALBUM_ID};
                    Cursor genreSongs = context.getContentResolver().query(uri, projection, null, null,
                            MediaStore.Audio.AudioColumns.DISPLAY_NAME);

                    // Only genres that contain at least one song are listed
                    if (genreSongs.getCount() > 0) {
                        genres.add(new Genre(genreId,
                                cur.getString(cur.getColumnIndex(MediaStore.Audio.Genres.NAME)),
                                genreSongs.getCount()));
                    }
                    genreSongs.close();
                }
            }
            cur.close();
        } catch (Exception e) {
        }
        return genres;

    }

    /**
     * Selection and arguments are passed through unchanged; the results are ordered by genre name.
     */
    public static Cursor makeGenreCursor(final Context context, final String selection, final String[] selectionArgs) {
        final String[] projection = {BaseColumns._ID, MediaStore.Audio.GenresColumns.NAME};
        final String sortOrder = MediaStore.Audio.Genres.NAME;
        return context.getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, sortOrder);

    }


    /**
     * Builds the same song-counted list as the context mapping, but runs its own unfiltered query
     * in ascending name order. If the query returns null, an empty list is returned.
     */
    public static ArrayList<Genre> getGenres(Context context) {
        ArrayList<Genre> genres = new ArrayList<Genre>();
        Uri uri = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
        String sortOrder = MediaStore.Audio.Genres.NAME + " ASC";
        Cursor cursor = context.getContentResolver().query(uri, genreProjection, null, null, sortOrder);

        if (cursor == null) {
            // Query failed...
            return genres;
        }
        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                long genreId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Genres._ID));

                uri = MediaStore.Audio.Genres.Members.getContentUri("external", genreId);
                String[] projection = new String[]{MediaStore.Audio.AudioColumns.DISPLAY_NAME, MediaStore.Audio.Media.ALBUM_ID};
                Cursor genreSongs = context.getContentResolver().query(uri, projection, null, null,
                        MediaStore.Audio.AudioColumns.DISPLAY_NAME);

                if (genreSongs.getCount() > 0) {
                    genres.add(new Genre(genreId,
                            cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Genres.NAME)),
                            genreSongs.getCount()));
                }
                genreSongs.close();
            }
        }
        cursor.close();
        return genres;

    }


    /**
     * An ID of zero or less skips the query and returns an empty list.
     */
    public static ArrayList<Song> getSongForGenre(Context context, long id) {
        ArrayList<Song> arrayList = new ArrayList<>();
        if (id > 0) {
            Cursor c = context.getContentResolver().query(MediaStore.Audio.Genres.Members.getContentUri("external", id), songProjection, null, null, null);
            if (c != null && c.getCount() > 0) {
                // Holds at most four distinct album IDs in first-seen order. Duplicates do not
                // grow the set, and once it has four entries, later IDs are ignored.
                Set<Long> albumIds = new LinkedHashSet<>();
                for (int i = 0; i < c.getCount(); i++) {
                    c.moveToPosition(i);
                    long albumId = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                    if (albumIds.size() < 4)
                        albumIds.add(albumId);
                    // One Song per member row, in the provider's default order because no sort
                    // order is passed.
                    arrayList.add(new Song(c.getString(c.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE)),
                    c.getLong(c.getColumnIndex(MediaStore.Audio.AudioColumns._ID)),
                    c.getString(c.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST)),
                    c.getString(c.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM)),
                    c.getInt(c.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION)),
                    c.getString(c.getColumnIndex(MediaStore.Audio.AudioColumns.DATA)),
                    c.getInt(c.getColumnIndex(MediaStore.Audio.AudioColumns.YEAR)),
                            c.getInt(c.getColumnIndex(MediaStore.Audio.AudioColumns.DATE_ADDED)),
                            c.getLong(c.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)),
                    c.getLong(c.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))
                ));
                }
            }
            if (c != null)
                c.close();
        }
        return arrayList;
    }

}
