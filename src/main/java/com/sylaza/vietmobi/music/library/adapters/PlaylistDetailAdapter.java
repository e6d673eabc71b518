/*
 * Shows a list of songs in a RecyclerView, one row per song with title, artist, album art and a
 * highlight on the track that is playing, for either a stored playlist or a plain song list. Three
 * fields hold the shared state: arraylist is what the rows show, filterListSong is the full list
 * last passed to setDataList, and songIDs holds the ids in row order and is rebuilt each time
 * arraylist is replaced. Each row's overflow menu hands its action to MusicPlayer, NavigationUtils
 * or MusicMp3Utils, and a row tap starts playback from that row. The Filter narrows the rows by
 * title and swaps them in after a short delay. setDataList must run before rows bind, and
 * setPlaylistId before a song can be removed from a playlist.
 */
package com.sylaza.vietmobi.music.library.adapters;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;
import com.sylaza.vietmobi.music.library.utilitys.NavigationUtils;
import com.sylaza.vietmobi.music.library.widgets.BubbleTextGetter;
import com.sylaza.vietmobi.music.library.widgets.MusicVisualizer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Also supplies the fast-scroll bubble text through BubbleTextGetter.
 */
public class PlaylistDetailAdapter extends BaseSongAdapter<PlaylistDetailAdapter.ItemHolder> implements BubbleTextGetter {

    /**
     * Used for resources, popup menus, navigation and every playback call.
     */
    private final AppCompatActivity mContext;

    /**
     * The rows currently shown; after a non-empty filter this is a new filtered list rather than
     * the one given to setDataList.
     */
    private List<Song> arraylist;
    /**
     * Source list for filtering; until a filter replaces arraylist, both fields refer to the same
     * list object, so removals also change what the filter later reads.
     */
    private List<Song> filterListSong;
    /**
     * Ids parallel to arraylist, passed to playback so the queue follows on-screen order.
     */
    private long[] songIDs;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate.
     */
    private int lastPosition = -1;
    /**
     * Decides whether the "remove from playlist" menu item is made visible.
     */
    private boolean isPlaylist;
    /**
     * Playlist that the remove action edits.
     */
    private long playlistId;

    public PlaylistDetailAdapter(AppCompatActivity context) {
        this.mContext = context;
    }

    public void setPlaylist(boolean playlist) {
        isPlaylist = playlist;
    }

    public void setDataList(List<Song> songList, boolean isPlaylist) {
        if (arraylist == null){
            this.arraylist = songList;
            this.filterListSong = songList;
        } else {
            this.arraylist.clear();
            this.arraylist = songList;
            this.filterListSong = songList;
        }
        this.isPlaylist = isPlaylist;
        // Rebuilt only after arraylist is assigned, because getSongIds reads that field.
        this.songIDs = getSongIds();
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_playlist, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, final int position) {
        final Song localItem = arraylist.get(position);
        itemHolder.title.setText(localItem.title);
        itemHolder.artist.setText(localItem.artistName);

        // Art is looked up by album id with a placeholder while loading, and is cached in memory
        // and on disk so rows scrolled back into view do not fetch it again; the listener
        // callbacks only log.
        ImageLoader.getInstance().displayImage(
                MusicMp3Utils.getAlbumArtUri(localItem.albumId).toString(),
                itemHolder.albumArt,
                new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .showImageOnLoading(R.drawable.ic_song_error)
                        .cacheOnDisk(true)
                        .build(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        Log.d("thent_", isPlaylist + "| " + "true");
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        Log.d("thent_", isPlaylist + " | " + "false");
                    }
                });

        // Holders are recycled, so every branch sets both visualizer visibility and background;
        // otherwise a reused row could keep an old highlight. Only the current track while playing
        // gets the visualizer and highlighted background, while a paused current track looks like
        // any other row.
        if (MusicPlayer.getCurrentAudioId() == localItem.id) {
            System.out.println("UPDATTTTTT 1");
            if (MusicPlayer.isPlaying()) {
                itemHolder.visualizer.setColor(R.color.gradient_left);
                itemHolder.visualizer.setVisibility(View.VISIBLE);
                itemHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.gradient_right));
            } else {
                itemHolder.visualizer.setVisibility(View.GONE);
                itemHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.background));
            }
        } else {
            System.out.println("UPDATTTTTT 2");
            itemHolder.visualizer.setVisibility(View.GONE);
            itemHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.background));
        }
        // The listener captures this bind-time position, which is why later removals rebind the
        // rows below.
        setOnPopupMenuListener(itemHolder, position);
    }

    public void setPlaylistId(long playlistId) {
        this.playlistId = playlistId;
    }

    @Override
    public int getItemCount() {
        // Zero rows until setDataList has run.
        return (arraylist != null ? arraylist.size() : 0);
    }

    private void setOnPopupMenuListener(ItemHolder itemHolder, final int position) {

        itemHolder.popupMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each click, so the menu visibility below is applied
                // fresh every time.
                PopupMenu popup = new PopupMenu(mContext, v);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // position was captured at bind time; removals rebind the rows below
                        if (position >= arraylist.size()) {
                            return false;
                        }
                        if (arraylist.size() == 0) {
                            return false;
                        }
                        int itemId = item.getItemId();
                        if (itemId == R.id.popup_song_play) {
                            // Plays the whole displayed list starting at this row.
                            MusicPlayer.playAll(mContext, songIDs, position, -1, MusicMp3Utils.IdType.NA, false);
                        } else if (itemId == R.id.popup_song_play_next) {
                            // Only this one song is queued next.
                            long[] songIds = {arraylist.get(position).id};
                            MusicPlayer.playNext(mContext, songIds, -1, MusicMp3Utils.IdType.NA);
                        } else if (itemId == R.id.popup_song_goto_album) {
                            NavigationUtils.goToAlbum(mContext, arraylist.get(position).albumId);
                        } else if (itemId == R.id.popup_song_remove_playlist) {
                            // The song is removed from the stored playlist first, then from the
                            // adapter. removeSongAt also rebuilds songIDs, notifyItemRemoved
                            // animates only that row, and the rows below are rebound with their
                            // new positions.
                            long idSong = arraylist.get(position).id;
                            MusicMp3Utils.removeFromPlaylist(mContext, idSong, playlistId);
                            removeSongAt(position);
                            notifyItemRemoved(position);
                            // Rebinds every row after the removed one so their captured positions
                            // shift down: with 5 rows and position 1 removed, 4 remain and rows 1
                            // to 3 are rebound.
                            notifyItemRangeChanged(position, arraylist.size() - position);
                        } else if (itemId == R.id.popup_song_goto_artist) {
                            NavigationUtils.goToArtist(mContext, arraylist.get(position).artistId);
                        } else if (itemId == R.id.popup_song_addto_queue) {
                            long[] songIds = {arraylist.get(position).id};
                            MusicPlayer.addToQueue(mContext, songIds, -1, MusicMp3Utils.IdType.NA);
                        } else if (itemId == R.id.popup_song_set_ringtone) {
                            MusicMp3Utils.setRingtone(mContext, arraylist.get(position).id);
                        } else if (itemId == R.id.popup_song_search_music_video) {
                            MusicMp3Utils.openSearchMusicVideo(mContext, arraylist.get(position).title, arraylist.get(position).artistName);
                        }
                        return false;
                    }
                });
                popup.getMenuInflater().inflate(R.menu.popup_menu_file_two, popup.getMenu());
                popup.show();
                // Runs after show(); the remove item is set visible only for playlists, and
                // otherwise keeps the visibility the menu resource gives it.
                if (isPlaylist) {
                    popup.getMenu().findItem(R.id.popup_song_remove_playlist).setVisible(true);
                }
            }
        });
    }

    /**
     * Sized by getItemCount, so a null or empty list yields an empty array.
     */
    public long[] getSongIds() {
        long[] ret = new long[getItemCount()];
        for (int i = 0; i < getItemCount(); i++) {
            ret[i] = arraylist.get(i).id;
        }
        return ret;
    }

    @Override
    public String getTextToShowInBubble(final int pos) {
        if (arraylist != null && arraylist.size() != 0) {
            Character ch = arraylist.get(pos).title.charAt(0);
            if (Character.isDigit(ch))
                return "#";

            return Character.toString(ch);
        }
        return "";
    }

    /**
     * Slides in only rows beyond the furthest one animated so far, so rows animate once when first
     * scrolled down to and not when scrolling back up.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.abc_slide_in_bottom);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public void updateDataSet(List<Song> arraylist) {
        this.arraylist = arraylist;
        this.songIDs = getSongIds();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                final FilterResults results = new FilterResults();
                final String filterPattern = charSequence.toString();

                if (filterPattern.isEmpty()) {
                    // An empty query returns the whole list given to setDataList.
                    results.values = filterListSong;
                } else {
                    final List<Song> filteredItems = new ArrayList<Song>();
                    if (filterListSong != null) {
                        for (Song song : filterListSong) {
                            if (song.title != null && song.title.toLowerCase().contains(filterPattern.toLowerCase())) {
                                filteredItems.add(song);
                            }
                        }
                        results.values = filteredItems;
                    }
                }
                return results;
            }

            @Override
            protected void publishResults(final CharSequence charSequence, final FilterResults results) {
                // The Handler is created on the thread running publishResults, and the 100 ms
                // delay happens before the rows are swapped and fully refreshed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateDataSet((List<Song>) results.values);
                        notifyDataSetChanged();
                    }
                }, 100);
            }
        };
    }

    public Song getSongAt(int position) {
        return this.arraylist.get(position);
    }

    /**
     * Inserts into the shown list without rebuilding songIDs or notifying the adapter.
     */
    public void addSongTo(int position, Song song) {
        this.arraylist.add(position, song);
    }

    @Override
    public void removeSongAt(int position) {
        // Does nothing on an empty list; otherwise updateDataSet is passed the same list so
        // songIDs stays aligned with the rows after the removal.
        if (arraylist.size() > 0){
            arraylist.remove(position);
            updateDataSet(arraylist);
        }
    }

    /**
     * Finds the row's views once, and makes the whole row clickable.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView duration;
        protected TextView title;
        protected TextView artist;
        protected ImageView albumArt;
        protected ImageView popupMenu;
        private MusicVisualizer visualizer;
        private LinearLayout llContent;

        public ItemHolder(View v) {
            super(v);
            duration = v.findViewById(R.id.song_duration);
            title = v.findViewById(R.id.song_title);
            artist = v.findViewById(R.id.song_artist);
            albumArt = v.findViewById(R.id.albumArt);
            popupMenu = v.findViewById(R.id.popup_menu);
            llContent = v.findViewById(R.id.llContent);
            visualizer = v.findViewById(R.id.visualizer);
            v.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Reads the current adapter position rather than a bind-time one, passing the full
            // songIDs and the tapped song. It then rebinds that row so its highlight reflects the
            // new playback state.
            playAll(mContext, songIDs, getAdapterPosition(), arraylist.get(getAdapterPosition()).albumId,
                    MusicMp3Utils.IdType.Artist, false, arraylist.get(getAdapterPosition()), true);
            notifyItemChanged(getAdapterPosition());
        }
    }
}
