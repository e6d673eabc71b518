/*
 * Shows songs with title, artist, duration and album art, and highlights the row of the song the
 * player is playing. arraylist and songIDs are always replaced together, by setDataList,
 * updateDataSet or removeSongAt, so a position indexes both. A row tap forwards the song, the id
 * array and the position. Each row's popup menu runs a single-song action through MusicPlayer,
 * NavigationUtils, AddPlaylistDialog or MusicMp3Utils. The delete action gets this adapter and the
 * row position.
 */
package com.sylaza.vietmobi.music.library.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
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
import com.sylaza.vietmobi.music.library.utilitys.NavigationUtils;
import com.sylaza.vietmobi.music.library.widgets.MusicVisualizer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * All-songs list. A tap hands the song, the ids of the whole list and the row to the listener,
 * which starts playback; the row menu holds the song actions. songIDs follows arraylist's order.
 */
public class SongsListAdapter extends BaseSongAdapter<SongsListAdapter.ItemHolder> {

    /**
     * posItem indexes arraySongId, which is the adapter's own array instance, not a copy.
     */
    public interface OnClickItemSongListener {
        void onClickItem(Song song, long[] arraySongId, int posItem);
    }

    private final Activity mContext;
    private List<Song> arraylist = new ArrayList<>();
    /**
     * Rebuilt as a new array whenever arraylist changes and never edited in place, so an array
     * handed to a listener earlier keeps the old order.
     */
    private long[] songIDs = new long[0];
    private OnClickItemSongListener onClickItemSongListener;

    /**
     * The flags (playlist, animate) do not change how these rows look or act.
     */
    public SongsListAdapter(Activity context, boolean isPlaylist, boolean animate) {
        this.mContext = context;
    }

    public void setOnRecyclerViewItemClick(OnClickItemSongListener onClickItemSongListener) {
        this.onClickItemSongListener = onClickItemSongListener;
    }

    /**
     * isPlaylist does not change these rows: their menu has no remove-from-playlist entry.
     */
    public void setDataList(ArrayList<Song> songList, boolean isPlaylist) {
        // The caller's list is stored as is, so a later removeSongAt also edits the caller's list.
        // A null list is accepted: getItemCount gives 0 and songIDs becomes empty.
        this.arraylist = songList;
        this.songIDs = getSongIds();
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Song localItem = arraylist.get(position);
        holder.title.setText(localItem.title);
        holder.artist.setText(localItem.artistName);
        if (holder.duration != null)
            holder.duration.setText(MusicMp3Utils.makeShortTimeString(mContext, localItem.duration / 1000));
        // Art is looked up by album id, cached in memory and on disk, with ic_song_error shown
        // while it loads. Both loader callbacks do nothing.
        ImageLoader.getInstance().displayImage(
                MusicMp3Utils.getAlbumArtUri(localItem.albumId).toString(), holder.albumArt,
                new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnLoading(R.drawable.ic_song_error).cacheOnDisk(true).build(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }
                });
        // The playing song's row is highlighted; every branch resets both views because holders
        // are reused for other songs.
        if (MusicPlayer.getCurrentAudioId() == localItem.id && MusicPlayer.isPlaying()) {
            holder.visualizer.setColor(R.color.gradient_left);
            holder.visualizer.setVisibility(View.VISIBLE);
            holder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.gradient_right));
        } else {
            holder.visualizer.setVisibility(View.GONE);
            holder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.background));
        }
        // The listener is set again on every bind; it reads the holder's position when the menu is
        // opened, not when the row is bound.
        setOnPopupMenuListener(holder);
    }

    @Override
    public int getItemCount() {
        return arraylist != null ? arraylist.size() : 0;
    }

    public long[] getSongIds() {
        // With a null list this returns a zero-length array. Example: rows with ids 7, 3, 9 give
        // {7, 3, 9}.
        long[] ret = new long[getItemCount()];
        for (int i = 0; i < getItemCount(); i++) {
            ret[i] = arraylist.get(i).id;
        }
        return ret;
    }

    @Override
    public void updateDataSet(List<Song> arraylist) {
        // Unlike setDataList this does not notify, so the caller must redraw.
        this.arraylist = arraylist;
        this.songIDs = getSongIds();
    }

    @Override
    public void removeSongAt(int position) {
        // Deletes from the live list, then rebuilds songIDs so ids stay matched to rows. No notify
        // happens here, and an out-of-range position throws IndexOutOfBoundsException.
        arraylist.remove(position);
        updateDataSet(arraylist);
    }

    private void setOnPopupMenuListener(final ItemHolder itemHolder) {
        itemHolder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the menu opens, so rows shifted by a removal still act on their song.
                final int position = itemHolder.getAdapterPosition();
                // A row being removed or not yet laid out has NO_POSITION and opens no menu.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                PopupMenu popupMenu = new PopupMenu(mContext, v);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The list can shrink while the menu is open, so a position past the end
                        // is rejected before any use.
                        if (position >= arraylist.size()) {
                            return false;
                        }
                        Song song = arraylist.get(position);
                        // Every action works on a one-element id array for this song.
                        long[] idList = new long[]{song.id};
                        switch (item.getItemId()) {
                            case R.id.popup_song_play:
                                MusicPlayer.playAll(mContext, idList, 0, -1, MusicMp3Utils.IdType.NA, false);
                                break;
                            case R.id.popup_song_play_next:
                                MusicPlayer.playNext(mContext, idList, -1, MusicMp3Utils.IdType.NA);
                                break;
                            case R.id.popup_song_goto_album:
                                NavigationUtils.goToAlbum(mContext, song.albumId);
                                break;
                            case R.id.popup_song_goto_artist:
                                NavigationUtils.goToArtist(mContext, song.artistId);
                                break;
                            case R.id.popup_song_addto_queue:
                                MusicPlayer.addToQueue(mContext, idList, -1, MusicMp3Utils.IdType.NA);
                                break;
                            case R.id.popup_song_addto_playlist:
                                // The cast requires the host to be an AppCompatActivity and throws
                                // otherwise; the dialog is given the Song itself rather than its
                                // id.
                                AddPlaylistDialog.newInstance(song).show(((AppCompatActivity) mContext).getSupportFragmentManager(), "ADD_PLAYLIST");
                                break;
                            case R.id.popup_song_set_ringtone:
                                MusicMp3Utils.setRingtone(mContext, song.id);
                                break;
                            case R.id.popup_song_search_music_video:
                                MusicMp3Utils.openSearchMusicVideo(mContext, song.title, song.artistName);
                                break;
                            case R.id.popup_song_delete:
                                // Passes this adapter and the row position along with the single
                                // id, because the base class gives the adapter a removeSongAt
                                // hook.
                                MusicMp3Utils.showDeleteDialog(mContext, song.title, idList, SongsListAdapter.this, position);
                                break;
                            default:
                                break;
                        }
                        // Returning false reports the click to PopupMenu as not consumed, in every
                        // case.
                        return false;
                    }
                });
                popupMenu.inflate(R.menu.popup_song);
                popupMenu.show();
            }
        });
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView title, artist, duration;
        protected ImageView albumArt, menu;
        private final LinearLayout llContent;
        private final MusicVisualizer visualizer;

        public ItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.song_title);
            artist = itemView.findViewById(R.id.song_artist);
            duration = itemView.findViewById(R.id.song_duration);
            albumArt = itemView.findViewById(R.id.albumArt);
            menu = itemView.findViewById(R.id.popup_menu);
            llContent = itemView.findViewById(R.id.llContent);
            visualizer = itemView.findViewById(R.id.visualizer);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so the same index is used for both arraylist and
            // songIDs.
            int position = getAdapterPosition();
            if (onClickItemSongListener != null && position != RecyclerView.NO_POSITION) {
                onClickItemSongListener.onClickItem(arraylist.get(position), songIDs, position);
            }
        }
    }
}
