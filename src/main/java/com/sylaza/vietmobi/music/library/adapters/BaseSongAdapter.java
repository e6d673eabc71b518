package com.sylaza.vietmobi.music.library.adapters;

import android.app.Activity;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;
import com.sylaza.vietmobi.music.library.utilitys.NavigationUtils;

import java.util.List;

/**
 * Base of the song list adapters: starts playback of a list of ids and offers the list hooks the
 * delete dialog and the filters call. Subclasses keep their own lists and override the hooks they
 * need.
 */
public abstract class BaseSongAdapter<V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    public void playAll(final Activity context, final long[] list, int position,
                        final long sourceId, final MusicMp3Utils.IdType sourceType,
                        final boolean forceShuffle, final Song currentSong, boolean navigateNowPlaying) {
        playAlls(context, list, position, sourceId, sourceType, forceShuffle, currentSong, navigateNowPlaying);
    }

    /**
     * Plays list from position as the new queue and, when navigateNowPlaying is set, opens the
     * Now Playing screen.
     */
    public static void playAlls(final Activity context, final long[] list, int position,
                                final long sourceId, final MusicMp3Utils.IdType sourceType,
                                final boolean forceShuffle, final Song currentSong, boolean navigateNowPlaying) {
        MusicPlayer.playAll(context, list, position, sourceId, sourceType, forceShuffle);
        if (navigateNowPlaying) {
            NavigationUtils.navigateToNowplaying(context, true);
        }
    }

    /**
     * Subclasses that keep a copy of the list (or ids derived from it) refresh it here.
     */
    public void updateDataSet(List<Song> arraylist) {
    }

    public void removeSongAt(int position) {
    }

    /**
     * No filtering by default; PlaylistDetailAdapter filters by title.
     */
    public Filter getFilter() {
        return null;
    }
}
