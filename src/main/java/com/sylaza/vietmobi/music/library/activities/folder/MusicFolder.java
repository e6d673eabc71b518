package com.sylaza.vietmobi.music.library.activities.folder;

/**
 * A folder that holds at least one song of the media store.
 */
public class MusicFolder {
    public String name;
    public String path;
    public int songCount;

    public MusicFolder(String name, String path, int songCount) {
        this.name = name;
        this.path = path;
        this.songCount = songCount;
    }
}
