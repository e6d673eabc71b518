package com.sylaza.vietmobi.music.library.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the queue lists. currentlyPlayingPosition is the queue position the screens last read
 * from MusicPlayer, shared by every instance.
 */
public abstract class BaseQueueAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static int currentlyPlayingPosition;
}
