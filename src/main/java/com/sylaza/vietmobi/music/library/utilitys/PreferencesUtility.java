/*
 * One process-wide instance reads and writes the application's default shared preferences. Each
 * sort getter falls back to the media store's default order for its kind when nothing is saved.
 * Setters write with apply, so the next getter sees the value at once while the disk write happens
 * later.
 */
package com.sylaza.vietmobi.music.library.utilitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

/**
 * Sort orders saved by the sort menus (media store ORDER BY clauses) and the artist-and-album
 * images setting.
 */
public class PreferencesUtility {
    private static final String SONG_SORT_ORDER = "song_sort_order";
    private static final String ALBUM_SORT_ORDER = "album_sort_order";
    private static final String ARTIST_SORT_ORDER = "artist_sort_order";
    private static final String ARTIST_ALBUM_IMAGE = "artist_album_image";

    /**
     * Shared by all callers; getInstance is synchronized so concurrent first calls do not each
     * build one.
     */
    private static PreferencesUtility sInstance;
    private final Context mContext;
    private final SharedPreferences mPreferences;

    private PreferencesUtility(Context context) {
        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static synchronized PreferencesUtility getInstance(Context context) {
        // Only the application context is kept, so the singleton holds no activity. The instance
        // is rebuilt only when a different application context arrives.
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app)
            sInstance = new PreferencesUtility(app);
        return sInstance;
    }

    public boolean loadArtistAndAlbumImages() {
        // Artist and album images are on unless the user has turned them off.
        return mPreferences.getBoolean(ARTIST_ALBUM_IMAGE, true);
    }

    public String getSongSortOrder() {
        return mPreferences.getString(SONG_SORT_ORDER, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
    }

    public void setSongSortOrder(String value) {
        // The value is stored unchecked and handed back unchanged by the getter, so callers must
        // pass a valid ORDER BY clause.
        mPreferences.edit().putString(SONG_SORT_ORDER, value).apply();
    }

    public String getAlbumSortOrder() {
        return mPreferences.getString(ALBUM_SORT_ORDER, MediaStore.Audio.Albums.DEFAULT_SORT_ORDER);
    }

    public void setAlbumSortOrder(String value) {
        mPreferences.edit().putString(ALBUM_SORT_ORDER, value).apply();
    }

    public String getArtistSortOrder() {
        return mPreferences.getString(ARTIST_SORT_ORDER, MediaStore.Audio.Artists.DEFAULT_SORT_ORDER);
    }

    public void setArtistSortOrder(String value) {
        mPreferences.edit().putString(ARTIST_SORT_ORDER, value).apply();
    }
}
