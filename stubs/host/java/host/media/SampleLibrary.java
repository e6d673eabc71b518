/*
 * Stands in for the songs on a device: fills the media store stand-in (MediaStoreProvider) with the
 * sample library of sample-library.csv (on the test class path) and writes a small file per song
 * where its DATA column points, so folder screens and file sizes find them.
 */
package host.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SampleLibrary {

    /**
     * A song file and its length, for telling Robolectric's MediaPlayer the duration.
     */
    public static class Track {
        public final String path;
        public final int durationMs;

        Track(String path, int durationMs) {
            this.path = path;
            this.durationMs = durationMs;
        }
    }

    /**
     * Registers the provider for authority "media" unless it is already, inserts the sample songs (once:
     * a media store that already has songs is left as it is) with their albums, artists and
     * genres, writes the files, and returns every song's path and duration.
     */
    public static List<Track> install(Context context) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        // Robolectric has a media provider of its own for "media"; this one takes its place.
        if (!(ShadowContentResolver.getProvider(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) instanceof MediaStoreProvider))
            Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);

        Cursor existing = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media._ID}, null, null, null);
        boolean empty = existing == null || existing.getCount() == 0;
        if (existing != null)
            existing.close();

        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        Map<String, Long> albumIds = new HashMap<>();
        Map<String, Long> artistIds = new HashMap<>();
        Map<String, Long> genreIds = new HashMap<>();
        List<Track> tracks = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;

        BufferedReader reader = new BufferedReader(new InputStreamReader(
                SampleLibrary.class.getResourceAsStream("/sample-library.csv"), StandardCharsets.UTF_8));
        try {
            reader.readLine(); // title,artist,album,genre,year,track,duration_ms
            String line;
            int index = 0;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty())
                    continue;
                String[] f = line.split(",");
                String title = f[0], artist = f[1], album = f[2], genre = f[3];
                int durationMs = Integer.parseInt(f[6].trim());

                File file = new File(new File(music, album), title + ".mp3");
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(new byte[2048]);
                } finally {
                    out.close();
                }
                tracks.add(new Track(file.getAbsolutePath(), durationMs));
                if (!empty)
                    continue;

                if (!albumIds.containsKey(album))
                    albumIds.put(album, (long) albumIds.size() + 1);
                if (!artistIds.containsKey(artist))
                    artistIds.put(artist, (long) artistIds.size() + 1);

                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Audio.Media.SIZE, file.length());
                values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
                values.put(MediaStore.Audio.Media.TITLE, title);
                values.put(MediaStore.Audio.Media.ARTIST, artist);
                values.put(MediaStore.Audio.Media.ARTIST_ID, artistIds.get(artist));
                values.put(MediaStore.Audio.Media.ALBUM, album);
                values.put(MediaStore.Audio.Media.ALBUM_ID, albumIds.get(album));
                values.put(MediaStore.Audio.Media.YEAR, Integer.parseInt(f[4].trim()));
                values.put(MediaStore.Audio.Media.TRACK, Integer.parseInt(f[5].trim()));
                values.put(MediaStore.Audio.Media.DURATION, durationMs);
                values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
                // One day apart, the first row the newest.
                values.put(MediaStore.Audio.Media.DATE_ADDED, now - index * 86400L);
                values.put(MediaStore.Audio.Media.DATE_MODIFIED, now - index * 86400L);
                Uri song = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

                Long genreId = genreIds.get(genre);
                if (genreId == null) {
                    ContentValues g = new ContentValues();
                    g.put(MediaStore.Audio.Genres.NAME, genre);
                    genreId = ContentUris.parseId(resolver.insert(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, g));
                    genreIds.put(genre, genreId);
                }
                ContentValues member = new ContentValues();
                member.put(MediaStore.Audio.Genres.Members.AUDIO_ID, ContentUris.parseId(song));
                resolver.insert(MediaStore.Audio.Genres.Members.getContentUri("external", genreId), member);
                index++;
            }
        } finally {
            reader.close();
        }
        return tracks;
    }
}
