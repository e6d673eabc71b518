package com.sylaza.vietmobi.music.library.dataloaders;

import android.content.Context;
import android.database.Cursor;

import com.sylaza.vietmobi.MainApplication;
import com.sylaza.vietmobi.music.library.MusicPlayer;

/**
 * Recently played songs from the player's play history.
 */
public class TopTracksLoader {

    public enum QueryType {
        RecentSongs
    }

    private static Context mContext;

    public TopTracksLoader(Context context, QueryType queryType) {
        mContext = context.getApplicationContext();
    }

    /**
     * The played songs with SongLoader's columns, most recent first. Uses the application when it
     * is up, else the context of the last constructed loader.
     */
    public static Cursor getCursor() {
        Context context = MainApplication.getInstance() != null ? MainApplication.getInstance() : mContext;
        return SongLoader.makeSongCursorForIds(context, MusicPlayer.getPlayHistory(context));
    }
}
