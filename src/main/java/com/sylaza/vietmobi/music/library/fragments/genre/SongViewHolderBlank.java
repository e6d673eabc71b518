/*
 * Binds one song of a shared list into a row and handles its taps. The adapter builds the holder
 * with the list and itself. update fills the text, album art and divider for one index and stores
 * the activity that the click handlers need. A row tap plays the whole list from the tapped
 * position through the adapter. A tap on the menu button opens a popup whose items act on the song
 * at that position. Clicks before the first update do nothing, since activity is still null.
 */
package com.sylaza.vietmobi.music.library.fragments.genre;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.adapters.BaseSongAdapter;
import com.sylaza.vietmobi.music.library.dialogs.AddPlaylistDialog;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;
import com.sylaza.vietmobi.music.library.utilitys.NavigationUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A song row (song_item) of a genre's list: title, artist and album art, a tap plays the list
 * from this row, and the menu holds the song actions of the folder song rows.
 */
public class SongViewHolderBlank extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * The list the adapter binds from; adapter positions index into it.
     */
    private final List<Song> songList;
    private final BaseSongAdapter adapter;
    private final TextView songName, detailText;
    private final ImageView imageView;
    private final View divider;
    /**
     * Set on every update and null until the first bind; onClick returns early while it is null.
     */
    private FragmentActivity activity;

    public SongViewHolderBlank(View itemView, List<Song> songList, BaseSongAdapter adapter) {
        super(itemView);
        this.songList = songList;
        this.adapter = adapter;
        songName = itemView.findViewById(R.id.songTitle);
        detailText = itemView.findViewById(R.id.songArtist);
        imageView = itemView.findViewById(R.id.list_image);
        divider = itemView.findViewById(R.id.divider);
        // One listener serves both the row and its menu button, and onClick tells them apart by
        // view id.
        itemView.setOnClickListener(this);
        itemView.findViewById(R.id.expanded_menu).setOnClickListener(this);
    }

    public void update(Song song, int index, FragmentActivity activity) {
        this.activity = activity;
        songName.setText(song.title);
        detailText.setText(song.artistName);
        // Art is looked up by album id and cached in memory and on disk. The error drawable shows
        // while loading and on failure.
        ImageLoader.getInstance().displayImage(MusicMp3Utils.getAlbumArtUri(song.albumId).toString(), imageView,
                new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnLoading(R.drawable.ic_song_error)
                        .showImageOnFail(R.drawable.ic_song_error).cacheOnDisk(true).build());
        // The last row hides its divider.
        divider.setAlpha(index == songList.size() - 1 ? 0 : 0.5f);
    }

    /**
     * Ids of the whole list in list order, so index i of the result matches adapter position i and
     * playback can start at the tapped row.
     */
    private long[] getSongIds() {
        long[] ret = new long[songList.size()];
        for (int i = 0; i < songList.size(); i++) {
            ret[i] = songList.get(i).id;
        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time because rows can move after binding. RecyclerView
        // reports NO_POSITION for a row that is no longer in the adapter's data.
        final int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || activity == null) {
            return;
        }
        if (v.getId() != R.id.expanded_menu) {
            // A row tap plays every song of the list starting at position, and also passes the
            // tapped Song itself.
            adapter.playAll(activity, getSongIds(), position, -1, MusicMp3Utils.IdType.NA, false, songList.get(position), true);
            return;
        }
        PopupMenu popupMenu = new PopupMenu(activity, v);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The list may shrink between opening the popup and picking an item, since
                // position was captured when the menu button was tapped; an out-of-range position
                // does nothing.
                if (position >= songList.size()) {
                    return false;
                }
                Song song = songList.get(position);
                // A one-id array for the actions that take id lists, such as add to queue and
                // delete.
                long[] list = new long[]{song.id};
                int resID = item.getItemId();
                if (resID == R.id.popup_song_play) {
                    // Play calls MusicPlayer directly, unlike the row tap, which goes through the
                    // adapter's playAll.
                    MusicPlayer.playAll(activity, getSongIds(), position, -1, MusicMp3Utils.IdType.NA, false);
                } else if (resID == R.id.popup_song_goto_album) {
                    NavigationUtils.goToAlbum(activity, song.albumId);
                } else if (resID == R.id.popup_song_goto_artist) {
                    NavigationUtils.goToArtist(activity, song.artistId);
                } else if (resID == R.id.popup_song_addto_queue) {
                    MusicPlayer.addToQueue(activity, list, -1, MusicMp3Utils.IdType.NA);
                } else if (resID == R.id.popup_song_addto_playlist) {
                    AddPlaylistDialog.newInstance(song).show(activity.getSupportFragmentManager(), "ADD_PLAYLIST");
                } else if (resID == R.id.popup_song_delete) {
                    MusicMp3Utils.showDeleteDialog(activity, song.title, list, adapter, position);
                } else if (resID == R.id.popup_song_set_ringtone) {
                    MusicMp3Utils.setRingtone(activity, song.id, song.location);
                } else if (resID == R.id.popup_song_search_music_video) {
                    MusicMp3Utils.openSearchMusicVideo(activity, song.title, song.artistName);
                }
                // Returns false for every item, whether or not the item was handled.
                return false;
            }
        });
        popupMenu.inflate(R.menu.popup_menu_file);
        popupMenu.show();
    }
}
