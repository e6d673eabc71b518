/*
 * Turns the player's queue of song ids into Song objects through makeSongCursorForIds, which keeps
 * queue order and drops ids not found in the media store.
 */
package com.sylaza.vietmobi.music.library.dataloaders;

import android.content.Context;

import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.models.Song;

import java.util.List;

public class QueueLoader {

    /**
     * The player's queue as songs, in queue order.
     */
    public static List<Song> getQueueSongs(Context context) {
        return SongLoader.getSongsForCursor(SongLoader.makeSongCursorForIds(context, MusicPlayer.getQueue()));
    }
}
