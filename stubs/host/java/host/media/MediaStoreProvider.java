/*
 * Stands in for the device's media store: the "media" ContentProvider that Android runs and the
 * app reads through android.provider.MediaStore URIs. Under Robolectric there is none, so this one
 * answers for authority "media" with SQLite tables and views that use MediaStore's column names:
 * audio media, albums and artists (views computed from the audio rows), genres and their members,
 * playlists and their members. Album art always answers "not found". Projection, selection,
 * arguments and sort order are passed through to SQLite.
 */
package host.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = "media";

    private static final int AUDIO = 1, AUDIO_ID = 2, ALBUMS = 3, ALBUM_ID = 4, ARTISTS = 5, ARTIST_ID = 6,
            GENRES = 7, GENRE_ID = 8, GENRE_MEMBERS = 9, PLAYLISTS = 10, PLAYLIST_ID = 11,
            PLAYLIST_MEMBERS = 12, PLAYLIST_MEMBER_ID = 13, ALBUM_ART = 14;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The volume segment is "external" for MediaStore's EXTERNAL_CONTENT_URIs.
        MATCHER.addURI(AUTHORITY, "*/audio/media", AUDIO);
        MATCHER.addURI(AUTHORITY, "*/audio/media/#", AUDIO_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/albums", ALBUMS);
        MATCHER.addURI(AUTHORITY, "*/audio/albums/#", ALBUM_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/artists", ARTISTS);
        MATCHER.addURI(AUTHORITY, "*/audio/artists/#", ARTIST_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/genres", GENRES);
        MATCHER.addURI(AUTHORITY, "*/audio/genres/#", GENRE_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/genres/#/members", GENRE_MEMBERS);
        MATCHER.addURI(AUTHORITY, "*/audio/playlists", PLAYLISTS);
        MATCHER.addURI(AUTHORITY, "*/audio/playlists/#", PLAYLIST_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/playlists/#/members", PLAYLIST_MEMBERS);
        MATCHER.addURI(AUTHORITY, "*/audio/playlists/#/members/#", PLAYLIST_MEMBER_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/albumart/#", ALBUM_ART);
    }

    /**
     * The audio columns that the members views carry besides their own.
     */
    private static final String[] AUDIO_COLUMNS = {
            "_data", "_display_name", "_size", "mime_type", "title", "title_key", "duration", "track",
            "year", "date_added", "date_modified", "is_music", "artist", "artist_id", "artist_key",
            "album", "album_id", "album_key"
    };

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " _size INTEGER, mime_type TEXT, title TEXT, title_key TEXT, duration INTEGER, track INTEGER,"
                + " year INTEGER, date_added INTEGER, date_modified INTEGER, is_music INTEGER DEFAULT 1,"
                + " artist TEXT, artist_id INTEGER, artist_key TEXT, album TEXT, album_id INTEGER, album_key TEXT)");
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album_id, album, album_key, artist, artist_id,"
                + " artist_key, count(*) AS numsongs, min(year) AS minyear, max(year) AS maxyear, NULL AS album_art"
                + " FROM audio WHERE is_music=1 GROUP BY album_id");
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, artist_key,"
                + " count(DISTINCT album_id) AS number_of_albums, count(*) AS number_of_tracks"
                + " FROM audio WHERE is_music=1 GROUP BY artist_id");
        db.execSQL("CREATE TABLE audio_genres (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        db.execSQL("CREATE TABLE audio_genres_map (_id INTEGER PRIMARY KEY AUTOINCREMENT, audio_id INTEGER,"
                + " genre_id INTEGER)");
        db.execSQL("CREATE TABLE audio_playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, _data TEXT,"
                + " date_added INTEGER, date_modified INTEGER)");
        db.execSQL("CREATE TABLE audio_playlists_map (_id INTEGER PRIMARY KEY AUTOINCREMENT, audio_id INTEGER,"
                + " playlist_id INTEGER, play_order INTEGER)");
        StringBuilder audioColumns = new StringBuilder();
        for (String column : AUDIO_COLUMNS)
            audioColumns.append("audio.").append(column).append(" AS ").append(column).append(", ");
        // Genre members carry the song's id as _id; playlist members their own row id, as on a device.
        db.execSQL("CREATE VIEW audio_genres_members AS SELECT audio._id AS _id, " + audioColumns
                + "m.audio_id AS audio_id, m.genre_id AS genre_id"
                + " FROM audio_genres_map m JOIN audio ON audio._id = m.audio_id");
        db.execSQL("CREATE VIEW audio_playlists_members AS SELECT m._id AS _id, " + audioColumns
                + "m.audio_id AS audio_id, m.playlist_id AS playlist_id, m.play_order AS play_order"
                + " FROM audio_playlists_map m JOIN audio ON audio._id = m.audio_id");
        // A deleted song leaves its genres and playlists; a deleted playlist or genre its members.
        db.execSQL("CREATE TRIGGER audio_cleanup AFTER DELETE ON audio BEGIN"
                + " DELETE FROM audio_genres_map WHERE audio_id = old._id;"
                + " DELETE FROM audio_playlists_map WHERE audio_id = old._id; END");
        db.execSQL("CREATE TRIGGER playlists_cleanup AFTER DELETE ON audio_playlists BEGIN"
                + " DELETE FROM audio_playlists_map WHERE playlist_id = old._id; END");
        db.execSQL("CREATE TRIGGER genres_cleanup AFTER DELETE ON audio_genres BEGIN"
                + " DELETE FROM audio_genres_map WHERE genre_id = old._id; END");
        return true;
    }

    /**
     * Table (or view, when reading) and the row filter a URI stands for.
     */
    private static class Target {
        String table;
        String selection;
        String[] args;
    }

    private static Target target(Uri uri, String selection, String[] selectionArgs, boolean write) {
        Target t = new Target();
        t.selection = selection;
        t.args = selectionArgs;
        switch (MATCHER.match(uri)) {
            case AUDIO:
                t.table = "audio";
                break;
            case AUDIO_ID:
                t.table = "audio";
                narrow(t, "_id", uri.getLastPathSegment());
                break;
            case ALBUMS:
                t.table = "albums";
                break;
            case ALBUM_ID:
                t.table = "albums";
                narrow(t, "_id", uri.getLastPathSegment());
                break;
            case ARTISTS:
                t.table = "artists";
                break;
            case ARTIST_ID:
                t.table = "artists";
                narrow(t, "_id", uri.getLastPathSegment());
                break;
            case GENRES:
                t.table = "audio_genres";
                break;
            case GENRE_ID:
                t.table = "audio_genres";
                narrow(t, "_id", uri.getLastPathSegment());
                break;
            case GENRE_MEMBERS:
                t.table = write ? "audio_genres_map" : "audio_genres_members";
                narrow(t, "genre_id", uri.getPathSegments().get(3));
                break;
            case PLAYLISTS:
                t.table = "audio_playlists";
                break;
            case PLAYLIST_ID:
                t.table = "audio_playlists";
                narrow(t, "_id", uri.getLastPathSegment());
                break;
            case PLAYLIST_MEMBERS:
                t.table = write ? "audio_playlists_map" : "audio_playlists_members";
                narrow(t, "playlist_id", uri.getPathSegments().get(3));
                break;
            case PLAYLIST_MEMBER_ID:
                t.table = write ? "audio_playlists_map" : "audio_playlists_members";
                narrow(t, "playlist_id", uri.getPathSegments().get(3));
                narrow(t, "_id", uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return t;
    }

    /**
     * Adds "column=?" in front of the selection, its value in front of the arguments.
     */
    private static void narrow(Target t, String column, String value) {
        t.selection = column + "=?" + (t.selection == null ? "" : " AND (" + t.selection + ")");
        String[] args = new String[(t.args == null ? 0 : t.args.length) + 1];
        args[0] = value;
        if (t.args != null)
            System.arraycopy(t.args, 0, args, 1, t.args.length);
        t.args = args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Target t = target(uri, selection, selectionArgs, false);
        Cursor cursor = db.query(t.table, projection, t.selection, t.args, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // This stub answers null for every URI, whereas the device's media provider reports a MIME
        // type for its media URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        Target t = target(uri, null, null, true);
        ContentValues row = new ContentValues(values);
        long now = System.currentTimeMillis() / 1000;
        switch (match) {
            case AUDIO:
                // The sort keys the media store derives from the names.
                putKey(row, "title", "title_key");
                putKey(row, "artist", "artist_key");
                putKey(row, "album", "album_key");
                if (!row.containsKey("_display_name") && row.getAsString("_data") != null)
                    row.put("_display_name", new File(row.getAsString("_data")).getName());
                if (!row.containsKey("date_added"))
                    row.put("date_added", now);
                break;
            case PLAYLISTS:
                if (!row.containsKey("date_added"))
                    row.put("date_added", now);
                row.put("date_modified", now);
                break;
            case GENRE_MEMBERS:
                row.put("genre_id", Long.parseLong(uri.getPathSegments().get(3)));
                break;
            case PLAYLIST_MEMBERS:
                row.put("playlist_id", Long.parseLong(uri.getPathSegments().get(3)));
                break;
            case GENRES:
                break;
            default:
                throw new UnsupportedOperationException("Insert into " + uri);
        }
        long id = db.insert(t.table, null, row);
        if (id == -1)
            return null;
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    private static void putKey(ContentValues row, String column, String keyColumn) {
        String value = row.getAsString(column);
        if (value != null && !row.containsKey(keyColumn))
            row.put(keyColumn, value.toLowerCase());
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target t = target(uri, selection, selectionArgs, true);
        int count = db.delete(t.table, t.selection, t.args);
        if (count > 0)
            getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target t = target(uri, selection, selectionArgs, true);
        int count = db.update(t.table, values, t.selection, t.args);
        if (count > 0)
            getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * A song opens its file; album art is never found.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Whatever mode is asked, a song is opened read-only here, and album art always fails,
        // although a device's provider can return stored art.
        if (MATCHER.match(uri) == AUDIO_ID) {
            Cursor cursor = query(uri, new String[]{"_data"}, null, null, null);
            try {
                if (cursor.moveToFirst())
                    return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            } finally {
                cursor.close();
            }
        }
        throw new FileNotFoundException("No file for " + uri);
    }
}
