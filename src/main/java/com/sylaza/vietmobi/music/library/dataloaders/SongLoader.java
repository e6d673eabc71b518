package com.sylaza.vietmobi.music.library.dataloaders;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;

import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.utilitys.PreferencesUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SongLoader {

    /**
     * Columns getSongsForCursor reads, by name.
     */
    public static final String[] songProjection = new String[]{
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.TRACK,
            MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ARTIST_ID
    };

    /**
     * Music only, and no untitled rows.
     */
    public static final String MUSIC_SELECTION = MediaStore.Audio.Media.IS_MUSIC + "=1 AND " + MediaStore.Audio.Media.TITLE + " != ''";

    /**
     * All songs in the sort order the songs menu saved.
     */
    public static ArrayList<Song> getAllSongs(Context context) {
        return getSongsForCursor(makeSongCursor(context, null, null, PreferencesUtility.getInstance(context).getSongSortOrder()));
    }

    /**
     * Songs whose title contains the query (case-insensitive), at most limit of them.
     */
    public static List<Song> searchSongs(Context context, String query, int limit) {
        ArrayList<Song> result = getSongsForCursor(makeSongCursor(context, MediaStore.Audio.Media.TITLE + " LIKE ?",
                new String[]{"%" + query + "%"}, PreferencesUtility.getInstance(context).getSongSortOrder()));
        return limit(result, limit);
    }

    /**
     * A Song with id -1 when the id is not in the media store.
     */
    public static Song getSongForID(Context context, long id) {
        ArrayList<Song> songs = getSongsForCursor(makeSongCursor(context, MediaStore.Audio.Media._ID + "=?",
                new String[]{String.valueOf(id)}, null));
        return songs.isEmpty() ? new Song() : songs.get(0);
    }

    /**
     * Reads the songProjection columns by name and closes the cursor; a null cursor gives an
     * empty list.
     */
    public static ArrayList<Song> getSongsForCursor(Cursor cursor) {
        ArrayList<Song> songs = new ArrayList<>();
        if (cursor == null)
            return songs;
        while (cursor.moveToNext()) {
            Song song = new Song(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)),
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)),
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID)));
            song.trackNumber = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TRACK));
            songs.add(song);
        }
        cursor.close();
        return songs;
    }

    /**
     * Music rows of the media store; the selection is added to MUSIC_SELECTION.
     */
    public static Cursor makeSongCursor(Context context, String selection, String[] selectionArgs, String sortOrder) {
        String where = MUSIC_SELECTION;
        if (selection != null)
            where += " AND " + selection;
        return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                songProjection, where, selectionArgs, sortOrder);
    }

    /**
     * A cursor with the songProjection columns holding the songs of the ids in the order given
     * (repeats kept); ids not in the media store are left out.
     */
    public static Cursor makeSongCursorForIds(Context context, long[] ids) {
        MatrixCursor result = new MatrixCursor(songProjection);
        if (ids == null || ids.length == 0)
            return result;
        Map<Long, Object[]> rows = new HashMap<>();
        // In chunks, below SQLite's limit on bound arguments.
        for (int start = 0; start < ids.length; start += 500) {
            int end = Math.min(ids.length, start + 500);
            StringBuilder selection = new StringBuilder(MediaStore.Audio.Media._ID + " IN (");
            String[] args = new String[end - start];
            for (int i = start; i < end; i++) {
                selection.append(i > start ? ",?" : "?");
                args[i - start] = String.valueOf(ids[i]);
            }
            selection.append(")");
            Cursor cursor = makeSongCursor(context, selection.toString(), args, null);
            if (cursor == null)
                continue;
            while (cursor.moveToNext()) {
                Object[] row = new Object[songProjection.length];
                for (int col = 0; col < row.length; col++) {
                    int type = cursor.getType(col);
                    row[col] = type == Cursor.FIELD_TYPE_INTEGER ? (Object) cursor.getLong(col)
                            : type == Cursor.FIELD_TYPE_NULL ? null : cursor.getString(col);
                }
                rows.put(cursor.getLong(0), row);
            }
            cursor.close();
        }
        for (long id : ids) {
            Object[] row = rows.get(id);
            if (row != null)
                result.addRow(row);
        }
        return result;
    }

    /**
     * The first limit items, as a list of its own.
     */
    static <T> List<T> limit(List<T> list, int limit) {
        if (list.size() <= limit)
            return list;
        return new ArrayList<>(list.subList(0, limit));
    }
}
