package com.sylaza.vietmobi.music.library.dataloaders;

import android.content.Context;
import android.provider.MediaStore;

import com.sylaza.vietmobi.MainApplication;
import com.sylaza.vietmobi.music.library.activities.folder.MusicFolder;
import com.sylaza.vietmobi.music.library.models.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Folders are the parent directories of the media store's song files.
 */
public class FolderLoader {

    private static Context mContext;

    /**
     * Every folder holding songs, by name, with its song count.
     */
    public static ArrayList<MusicFolder> getAllMusicFolders(Context context) {
        mContext = context.getApplicationContext();
        Map<String, Integer> counts = new TreeMap<>();
        for (Song song : SongLoader.getSongsForCursor(SongLoader.makeSongCursor(context, null, null, null))) {
            String parent = new File(song.location).getParent();
            if (parent == null)
                continue;
            Integer count = counts.get(parent);
            counts.put(parent, count == null ? 1 : count + 1);
        }
        ArrayList<MusicFolder> folders = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet())
            folders.add(new MusicFolder(new File(entry.getKey()).getName(), entry.getKey(), entry.getValue()));
        Collections.sort(folders, (a, b) -> a.name.compareToIgnoreCase(b.name));
        return folders;
    }

    /**
     * The media store's songs directly in this folder, by file path. Uses the application when it
     * is up, else the context of the last getAllMusicFolders call.
     */
    public static ArrayList<Song> getSongsByFolder(String path) {
        Context context = MainApplication.getInstance() != null ? MainApplication.getInstance() : mContext;
        ArrayList<Song> songs = new ArrayList<>();
        for (Song song : SongLoader.getSongsForCursor(SongLoader.makeSongCursor(context,
                MediaStore.Audio.Media.DATA + " LIKE ?", new String[]{path + "/%"}, MediaStore.Audio.Media.DATA))) {
            if (path.equals(new File(song.location).getParent()))
                songs.add(song);
        }
        return songs;
    }

    /**
     * The file's size as "812 B", "4.5 KB", "3.2 MB" or "1.1 GB".
     */
    public static String getFileSize(String path) {
        double size = new File(path).length();
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? (long) size + " B" : String.format(Locale.US, "%.1f %s", size, units[unit]);
    }
}
