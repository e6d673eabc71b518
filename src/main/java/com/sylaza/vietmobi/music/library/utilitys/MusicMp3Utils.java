package com.sylaza.vietmobi.music.library.utilitys;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.event.DeleteSongEvent;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.adapters.BaseSongAdapter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Locale;

public class MusicMp3Utils {

    /**
     * What a list of songs to play comes from.
     */
    public enum IdType {
        NA, Album, Artist
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * "m:ss", or "h:mm:ss" from an hour on.
     */
    public static String makeShortTimeString(Context context, long secs) {
        long hours = secs / 3600;
        long mins = (secs % 3600) / 60;
        long seconds = secs % 60;
        if (hours > 0)
            return String.format(Locale.US, "%d:%02d:%02d", hours, mins, seconds);
        return String.format(Locale.US, "%d:%02d", mins, seconds);
    }

    public static String makeLabel(Context context, int pluralsRes, int number) {
        return context.getResources().getQuantityString(pluralsRes, number, number);
    }

    public static String makeCombinedString(Context context, String first, String second) {
        return first + " • " + second;
    }

    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    /**
     * The system's audio effects panel for the player's audio session.
     */
    public static Intent createEffectsIntent() {
        Intent effects = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        effects.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, MusicPlayer.getAudioSessionId());
        return effects;
    }

    /**
     * Asks first; on Delete removes the songs' files and media rows, takes the row at position out
     * of the adapter and posts a DeleteSongEvent and "UPDATE_DATA" so the lists reload.
     */
    public static void showDeleteDialog(final Context context, String title, final long[] list,
                                        final RecyclerView.Adapter adapter, final int position) {
        new AlertDialog.Builder(context)
                .setTitle("Delete song?")
                .setMessage("Are you sure you want to delete " + title + " ?")
                .setPositiveButton("Delete", (dialog, which) -> {
                    deleteTracks(context, list);
                    if (adapter instanceof BaseSongAdapter) {
                        ((BaseSongAdapter) adapter).removeSongAt(position);
                        adapter.notifyItemRemoved(position);
                        // Rows below move up: rebind them, as their menus act on their position.
                        adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    EventBus.getDefault().post(new DeleteSongEvent());
                    EventBus.getDefault().post("UPDATE_DATA");
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private static void deleteTracks(Context context, long[] list) {
        StringBuilder selection = new StringBuilder(MediaStore.Audio.Media._ID + " IN (");
        String[] args = new String[list.length];
        for (int i = 0; i < list.length; i++) {
            selection.append(i > 0 ? ",?" : "?");
            args[i] = String.valueOf(list[i]);
        }
        selection.append(")");
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA}, selection.toString(), args, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null)
                    new File(path).delete();
            }
            cursor.close();
        }
        // After the paths are read: a cursor may only read its rows when first moved.
        context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, selection.toString(), args);
        Toast.makeText(context, list.length == 1 ? "Deleted 1 song" : "Deleted " + list.length + " songs", Toast.LENGTH_SHORT).show();
    }

    public static void setRingtone(Context context, long id) {
        setRingtone(context, id, null);
    }

    /**
     * Sets the song as the default ringtone; a song not in the media store (id -1) is set by its
     * file. Without the write-settings permission it opens the system's screen for it instead.
     */
    public static void setRingtone(Context context, long id, String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            Toast.makeText(context, "Allow modifying system settings to set the ringtone", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = id == -1 && path != null ? Uri.fromFile(new File(path))
                : ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
        Toast.makeText(context, "Ringtone set", Toast.LENGTH_SHORT).show();
    }

    /**
     * Searches the song in the video app, else on the web.
     */
    public static void openSearchMusicVideo(Context context, String title, String artist) {
        String query = (title + " " + (artist == null ? "" : artist)).trim();
        Intent intent = new Intent(Intent.ACTION_SEARCH);
        intent.setPackage("com.google.android.youtube");
        intent.putExtra(SearchManager.QUERY, query);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_WEB_SEARCH);
            web.putExtra(SearchManager.QUERY, query);
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException e1) {
                Toast.makeText(context, "No app found to search", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void removeFromPlaylist(Context context, long songId, long playlistId) {
        context.getContentResolver().delete(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                MediaStore.Audio.Playlists.Members.AUDIO_ID + "=?", new String[]{String.valueOf(songId)});
    }

    /**
     * Clears Recently played (the player's play history).
     */
    public static void clearRecent(Context context) {
        MusicPlayer.clearPlayHistory(context);
    }

    /**
     * The app keeps no play counts, so there is nothing to clear.
     */
    public static void clearTopTracks(Context context) {
    }

    /**
     * Last added is not kept apart from the media store, so there is nothing to clear.
     */
    public static void clearLastAdded(Context context) {
    }
}
