package com.sylaza.vietmobi.music.library.listeners;

/**
 * Told by the host library BaseActivity about the player's changes, on the main thread.
 */
public interface MusicStateListener {

    /** Playlists' contents changed (songs were added to one). */
    void restartLoader();

    /** The play queue changed. */
    void onPlaylistChanged();

    /** The track or the play state changed. */
    void onMetaChanged();
}
