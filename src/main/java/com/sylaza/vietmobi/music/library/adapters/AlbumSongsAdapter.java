/*
 * An adapter for the songs of one album. Each row shows the track number, title, duration and art,
 * and has a popup menu with play, play next, queue, playlist, delete, ringtone and video-search
 * actions. songIDs mirrors the ids in arraylist in the same order and is handed to playAll, so
 * playback gets the whole album with the tapped position as the start; updateDataSet and
 * removeSongAt keep the two in step. Each bind compares the row's song with MusicPlayer's current
 * audio id to show the visualizer and highlight, and stores the result in song.isSelected. A row
 * click clears those flags before it starts playback.
 */
package com.sylaza.vietmobi.music.library.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.dialogs.AddPlaylistDialog;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils.IdType;
import com.sylaza.vietmobi.music.library.widgets.MusicVisualizer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class AlbumSongsAdapter extends BaseSongAdapter<AlbumSongsAdapter.ItemHolder> {

    private List<Song> arraylist;
    /**
     * Song ids in list order, rebuilt whenever the list is replaced or shrinks.
     */
    private long[] songIDs;
    private Activity mContext;
    private long albumID;

    public AlbumSongsAdapter(Activity activity, List<Song> dataList, long albumID) {
        this.arraylist = dataList;
        this.mContext = activity;
        // This must come after arraylist is set, because getSongIds sizes its array through
        // getItemCount. A null list gives an empty array.
        this.songIDs = getSongIds();
        this.albumID = albumID;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album_song, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, final int position) {
        Song song = arraylist.get(position);
        itemHolder.title.setText(song.title);
        // Milliseconds become whole seconds before formatting, so 215400 becomes 215.
        itemHolder.duration.setText(MusicMp3Utils.makeShortTimeString(mContext, song.duration / 1000));
        int trackNumber = song.trackNumber;
        // A track number of 0 is shown as "-".
        if (trackNumber == 0) {
            itemHolder.trackNumber.setText("-");
        } else {
            itemHolder.trackNumber.setText(String.valueOf(trackNumber));
        }

        ImageLoader.getInstance().displayImage(MusicMp3Utils.getAlbumArtUri(song.albumId).toString(),
                itemHolder.albumArt,
                new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .showImageOnLoading(R.drawable.ic_song_error)
                        .cacheOnDisk(true)
                        .build(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }
                });
        setOnPopupMenuListener(itemHolder, position);
        // The row is highlighted only when it holds the current song and playback is running. A
        // paused current song is drawn like any other row.
        if (MusicPlayer.getCurrentAudioId() == song.id) {
            if (MusicPlayer.isPlaying()) {
                itemHolder.visualizer.setColor(R.color.gradient_left);
                itemHolder.visualizer.setVisibility(View.VISIBLE);
                itemHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.gradient_right));
                // isSelected is set only during binding, so it reflects only rows that have been
                // bound.
                song.isSelected = true;
            } else {
                itemHolder.visualizer.setVisibility(View.GONE);
                itemHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.background));
                song.isSelected = false;
            }
        } else {
            itemHolder.visualizer.setVisibility(View.GONE);
            itemHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.background));
            song.isSelected = false;
        }
    }

    /**
     * The position is captured at bind time. The listener is replaced on every bind, so a rebind
     * refreshes the captured position.
     */
    private void setOnPopupMenuListener(final ItemHolder itemHolder, final int position) {
        itemHolder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(mContext, v);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.popup_song_play:
                                // The menu play passes -1 as the source id, while a row tap passes
                                // albumID.
                                playAll(mContext, songIDs, position, -1, IdType.Album, false, arraylist.get(position), true);
                                // Redraws the row so its highlight reflects the new playback
                                // state.
                                notifyItemChanged(position);
                                break;
                            case R.id.popup_song_play_next:
                                long[] nextIds = {arraylist.get(position).id};
                                // Queues only this song, with no source id (-1, IdType.NA).
                                MusicPlayer.playNext(mContext, nextIds, -1, IdType.NA);
                                break;

                            case R.id.popup_song_addto_queue:
                                long[] queueIds = {arraylist.get(position).id};
                                MusicPlayer.addToQueue(mContext, queueIds, -1, IdType.NA);
                                break;

                            case R.id.popup_song_addto_playlist:
                                AddPlaylistDialog.newInstance(arraylist.get(position)).show(((AppCompatActivity) mContext).getSupportFragmentManager(), "ADD_PLAYLIST");
                                break;

                            case R.id.popup_song_delete:
                                long[] deleteIds = {arraylist.get(position).id};
                                // The title labels the dialog. The single id, this adapter and the
                                // position go with it.
                                MusicMp3Utils.showDeleteDialog(mContext, arraylist.get(position).title, deleteIds, AlbumSongsAdapter.this, position);
                                break;

                            case R.id.popup_song_set_ringtone:
                                MusicMp3Utils.setRingtone(mContext, arraylist.get(position).id);
                                break;

                            case R.id.popup_song_search_music_video:
                                MusicMp3Utils.openSearchMusicVideo(mContext, arraylist.get(position).title, arraylist.get(position).artistName);
                                break;
                        }
                        // Returns false for every item, including the ones handled above.
                        return false;
                    }
                });
                popup.inflate(R.menu.popup_song_details);
                popup.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arraylist != null ? arraylist.size() : 0;
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView title;
        protected TextView duration;
        protected TextView trackNumber;
        protected ImageView albumArt;
        protected ImageView menu;
        private MusicVisualizer visualizer;
        private LinearLayout llContent;

        public ItemHolder(View view) {
            super(view);
            title = view.findViewById(R.id.song_title);
            duration = view.findViewById(R.id.song_duration);
            trackNumber = view.findViewById(R.id.trackNumber);
            albumArt = view.findViewById(R.id.albumArt);
            menu = view.findViewById(R.id.popup_menu);
            visualizer = view.findViewById(R.id.visualizer);
            llContent = view.findViewById(R.id.llContent);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Runs 100 ms after the tap. The position is read when the Runnable runs, not at the
            // moment of the click.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Clears and redraws every previously highlighted row, so that after the
                    // rebind only the newly played song is highlighted.
                    for (int i = 0; i < arraylist.size(); i++) {
                        if (arraylist.get(i).isSelected) {
                            arraylist.get(i).isSelected = false;
                            notifyItemChanged(i);
                        }
                    }
                    // Starts playback of the whole album queue at the tapped position, with
                    // albumID as the source.
                    playAll(mContext, songIDs, getAdapterPosition(), albumID, IdType.Album, false, arraylist.get(getAdapterPosition()), true);
                    notifyItemChanged(getAdapterPosition());
                }
            }, 100);

        }
    }

    /**
     * For three songs with ids 5, 9 and 2 this returns {5, 9, 2}. The array is a snapshot and does
     * not follow later changes to the list.
     */
    public long[] getSongIds() {
        long[] songs = new long[getItemCount()];

        for (int i = 0; i < getItemCount(); i++) {
            songs[i] = arraylist.get(i).id;
        }
        return songs;
    }

    @Override
    public void updateDataSet(List<Song> arraylist) {
        this.arraylist = arraylist;
        this.songIDs = getSongIds();
    }

    @Override
    public void removeSongAt(int position) {
        arraylist.remove(position);
        updateDataSet(arraylist);
    }
}
