/*
 * Binds queue songs to rows that show title, artist and album art, plus a visualizer and a
 * highlighted background for the track that is currently playing. Each Song's isSelected flag
 * records which row was drawn as playing. Row taps and handlerReset clear those flags and call
 * notifyItemChanged, so the affected rows rebind against MusicPlayer's current state. A tap plays
 * the whole list starting at the tapped index, and each row's popup menu offers play, play-next,
 * navigation, playlist, delete, ringtone and video-search actions. The constructor stores the
 * caller's list reference, so removeSongAt changes that same list.
 */
package com.sylaza.vietmobi.music.ui.screen.play.viewpager.list;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.adapters.BaseSongAdapter;
import com.sylaza.vietmobi.music.library.dialogs.AddPlaylistDialog;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;
import com.sylaza.vietmobi.music.library.utilitys.NavigationUtils;
import com.sylaza.vietmobi.music.library.widgets.MusicVisualizer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class MusicAdapter extends BaseSongAdapter<MusicAdapter.ItemHolder> {


    private List<Song> arraylist;
    private AppCompatActivity mContext;
    /**
     * Starts at -1 so that row 0 is greater than it and is animated on its first appearance.
     */
    private int lastPosition = -1;
    /**
     * Static, so it is shared by every adapter instance; each constructor overwrites it with the
     * player's queue position.
     */
    public static int currentlyPlayingPosition;
    private OnClickItemListener onClickItemListener;

    public MusicAdapter(AppCompatActivity context, List<Song> arraylist) {
        this.arraylist = arraylist;
        this.mContext = context;
        currentlyPlayingPosition = MusicPlayer.getQueuePosition();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_song_sliding_queue, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, final int position) {
        final Song song = arraylist.get(position);
        itemHolder.title.setText(song.title);
        itemHolder.artist.setText(song.artistName);
        // A row is highlighted only when its song id matches the current audio id and the player
        // is playing, so a paused current track looks like any other row. isSelected mirrors this
        // choice, which lets later sweeps find the rows to clear.
        if (MusicPlayer.getCurrentAudioId() == song.id) {
            if (MusicPlayer.isPlaying()) {
                itemHolder.visualizer.setColor(mContext.getResources().getColor(R.color.gradient_left));
                itemHolder.visualizer.setVisibility(View.VISIBLE);
                itemHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.gradient_right));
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


        // While loading, the error drawable is shown as a placeholder. The bitmap is cached in
        // memory and on disk and fades in over 400 ms. The listener callbacks do nothing.
        ImageLoader.getInstance().displayImage(MusicMp3Utils.getAlbumArtUri(song.albumId).toString(),
                itemHolder.albumArt, new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .showImageOnLoading(R.drawable.ic_song_error)
                        .cacheOnDisk(true)
                        .displayer(new FadeInBitmapDisplayer(400))
                        .build(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }
                });
        // Listeners are reattached on every bind because holders are recycled, and each one
        // captures the position current at bind time.
        setOnPopupMenuListener(itemHolder, position);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Previously highlighted rows are cleared first, so after the redraw at most the
                // tapped row can show as playing.
                for (int i = 0; i < arraylist.size(); i++) {
                    if (arraylist.get(i).isSelected) {
                        arraylist.get(i).isSelected = false;
                        notifyItemChanged(i);
                    }
                }
                System.out.println("XXXXXxx "+position+ arraylist.get(position).title);
                // Every row's id is passed with the tapped index as the start, and then the queue
                // position is set to that same index.
                MusicPlayer.playAll(mContext, getSongIds(), position, -1, MusicMp3Utils.IdType.NA, false);
                MusicPlayer.setQueuePosition(position);
                // The tapped row rebinds, and it is highlighted only if isPlaying is already true
                // by then.
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Flagged rows are unflagged and redrawn, and the row of the current track is redrawn if
     * playing so it can gain its highlight. For example, if row 2 was flagged and the track at row
     * 5 is now playing, rows 2 and 5 are both rebound.
     */
    public void handlerReset(){
        for (int i = 0; i < arraylist.size(); i++) {
            if (arraylist.get(i).isSelected) {
                arraylist.get(i).isSelected = false;
                notifyItemChanged(i);
            } else if (MusicPlayer.getCurrentAudioId() == arraylist.get(i).id && MusicPlayer.isPlaying()){
                notifyItemChanged(i);
            }
        }
    }

    private void setOnPopupMenuListener(ItemHolder itemHolder, final int position) {
        itemHolder.popupMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(mContext, view);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // The captured position can be stale after a deletion shrinks the list;
                        // with 3 songs, position 3 is rejected here.
                        if (arraylist.size() == 0 || position >= arraylist.size()) {
                            return false;
                        }
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.popup_song_play) {
                            MusicPlayer.playAll(mContext, getSongIds(), position, -1, MusicMp3Utils.IdType.NA, false);
                        } else if (itemId == R.id.popup_song_play_next) {
                            // Only this one song's id is handed to playNext.
                            long[] ids = new long[]
                                    {arraylist.get(position).id};
                            MusicPlayer.playNext(mContext, ids, -1, MusicMp3Utils.IdType.NA);
                        } else if (itemId == R.id.popup_song_goto_album) {
                            NavigationUtils.goToAlbum(mContext, arraylist.get(position).albumId);
                        } else if (itemId == R.id.popup_song_goto_artist) {
                            NavigationUtils.goToArtist(mContext, arraylist.get(position).artistId);
                        } else if (itemId == R.id.popup_song_addto_playlist) {
                            AddPlaylistDialog.newInstance(arraylist.get(position)).show(mContext.getSupportFragmentManager(), "ADD_PLAYLIST");
                        } else if (itemId == R.id.popup_song_delete) {
                            long[] songtodelete = new long[]
                                    {arraylist.get(position).id};
                            // The adapter and row index are passed along with the id and title.
                            MusicMp3Utils.showDeleteDialog(mContext, arraylist.get(position).title, songtodelete, MusicAdapter.this, position);
                        } else if (itemId == R.id.popup_song_set_ringtone) {
                            MusicMp3Utils.setRingtone(mContext, arraylist.get(position).id);
                        } else if (itemId == R.id.popup_song_search_music_video) {
                            MusicMp3Utils.openSearchMusicVideo(mContext, arraylist.get(position).title, arraylist.get(position).artistName);
                        }
                        // False is returned for every item, whether or not an action matched.
                        return false;
                    }
                });
                popupMenu.inflate(R.menu.popup_song);
                popupMenu.show();
            }

        });
    }

    @Override
    public void removeSongAt(int i) {
        // Only the list changes here; no notify call is made in this method.
        arraylist.remove(i);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which also makes getSongIds return an empty array.
        return arraylist != null ? arraylist.size() : 0;
    }


    /**
     * Ids come out in list order, matching the indices that playAll receives as the start
     * position.
     */
    public long[] getSongIds() {
        long ret[] = new long[getItemCount()];
        for (int i = 0; i < getItemCount(); i++) {
            ret[i] = arraylist.get(i).id;
        }
        return ret;
    }


    /**
     * Scrolling down through rows 0 to 4 animates each one; scrolling back to row 2 does not,
     * because lastPosition is already 4.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.scale);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Looks up each row's views by id once, when a row is inflated, so binding only sets values on
     * them.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        protected ImageView albumArt;
        protected TextView duration;
        protected TextView title;
        protected TextView artist;
        private MusicVisualizer visualizer;
        protected ImageView popupMenu;
        private LinearLayout llContent;

        public ItemHolder(View view) {
            super(view);
            albumArt = view.findViewById(R.id.album_art);
            duration = view.findViewById(R.id.song_duration);
            title = view.findViewById(R.id.song_title);
            artist = view.findViewById(R.id.song_artist);
            visualizer = view.findViewById(R.id.visualizer);
            popupMenu = view.findViewById(R.id.popup_menu);
            llContent = view.findViewById(R.id.llContent);
        }

    }


    public interface OnClickItemListener {
        void onClickItem();
    }


}
