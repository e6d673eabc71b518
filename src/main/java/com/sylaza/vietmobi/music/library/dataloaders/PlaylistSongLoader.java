/*
 * Gets a playlist's songs in two steps. It first reads the members' audio ids ordered by play
 * order, then has SongLoader.makeSongCursorForIds fetch those songs in the same order.
 */
package com.sylaza.vietmobi.music.library.dataloaders;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.sylaza.vietmobi.music.library.models.Song;

import java.util.List;

public class PlaylistSongLoader {

    /**
     * The playlist's songs in play order.
     */
    public static List<Song> getSongsInPlaylist(Context context, long playlistId) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                new String[]{MediaStore.Audio.Playlists.Members.AUDIO_ID}, null, null,
                MediaStore.Audio.Playlists.Members.PLAY_ORDER);
        // When the cursor is null, this empty array stays as it is, and the id lookup then returns
        // an empty list.
        long[] ids = new long[0];
        if (cursor != null) {
            ids = new long[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++)
                ids[i] = cursor.getLong(0);
            cursor.close();
        }
        return SongLoader.getSongsForCursor(SongLoader.makeSongCursorForIds(context, ids));
    }
}
