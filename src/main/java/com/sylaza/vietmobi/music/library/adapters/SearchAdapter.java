/*
 * Shows a mixed list of search results in a RecyclerView, where each entry is a Song, Album,
 * Artist, Playlist, Genre or String header and its runtime class picks the row layout and binding.
 * A caller hands in the list with updateSearchResults. getItemViewType then maps each entry to a
 * number, onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. Song rows
 * start playback of every song in the results from the tapped one, highlight the song now playing
 * and open a per-song popup menu. Playlist rows open the playlist screen, and other rows report
 * taps through the OnClickItemSearch callback. Playlist rows get their song count and runtime from
 * getAlbumArtUri through shared adapter fields, so that call must run just before those fields are
 * read.
 */
package com.sylaza.vietmobi.music.library.adapters;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.dataloaders.PlaylistLoader;
import com.sylaza.vietmobi.music.library.dataloaders.PlaylistSongLoader;
import com.sylaza.vietmobi.music.library.dataloaders.SongLoader;
import com.sylaza.vietmobi.music.library.dataloaders.TopTracksLoader;
import com.sylaza.vietmobi.music.library.dialogs.AddPlaylistDialog;
import com.sylaza.vietmobi.music.library.models.Album;
import com.sylaza.vietmobi.music.library.models.Artist;
import com.sylaza.vietmobi.music.library.models.Genre;
import com.sylaza.vietmobi.music.library.models.Playlist;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;
import com.sylaza.vietmobi.music.library.utilitys.NavigationUtils;
import com.sylaza.vietmobi.music.library.widgets.MusicVisualizer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Song taps go through the inherited playAll. The generic parameter is the inner ItemHolder, a
 * single holder class used for every row kind.
 */
public class SearchAdapter extends BaseSongAdapter<SearchAdapter.ItemHolder> {

    /**
     * Starts as the shared empty list, so getItemCount returns 0 until updateSearchResults
     * supplies entries.
     */
    private List<?> searchResults = Collections.emptyList();
    private final Activity mContext;
    /**
     * Album id of the first song found by the last getAlbumArtUri call, or -1 when that playlist
     * had no songs.
     */
    private long firstAlbumID = -1;
    /**
     * Scratch results of the last getAlbumArtUri call: the number of songs and their summed length
     * in whole seconds, read right after the call while a playlist row is bound.
     */
    private int songCountInt;
    private long totalRuntime;
    /**
     * When true, getAlbumArtUri treats position 0 as the recent-songs list rather than a stored
     * playlist.
     */
    private boolean showAuto;
    /**
     * Position of the song row last tapped or found playing, or -1 when there is none. A tap
     * rebinds that row so its highlight is cleared.
     */
    private int oldPos = -1;

    /**
     * The Activity is used for inflating menus, resources, content queries and navigation. The
     * add-to-playlist action also needs it to be an AppCompatActivity.
     */
    public SearchAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        // Type numbers match getItemViewType.
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_song, viewGroup, false);
                return new ItemHolder(v);
            case 1:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_album_search, viewGroup, false);
                return new ItemHolder(v);
            case 2:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_artist, viewGroup, false);
                return new ItemHolder(v);
            case 4:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_album_list, viewGroup, false);
                return new ItemHolder(v);
            case 5:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.genre_list_item_new, viewGroup, false);
                return new ItemHolder(v);
            case 10:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.search_section_header, viewGroup, false);
                return new ItemHolder(v);
        }

        // Reached for type 3, which getItemViewType returns for unrecognised entries. Such entries
        // get a song layout that onBindViewHolder leaves unfilled.
        v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_song, viewGroup, false);
        return new ItemHolder(v);
    }

    /**
     * Counts rows of one view type by scanning the whole list, so each call makes one
     * getItemViewType check per entry. For example, [header, song, album, song] gives 2 for type
     * 0.
     */
    private int getCountType(int type) {
        int count = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == type) {
                count++;
            }
        }
        return count;
    }

    /**
     * The ids of the song rows only, in list order, so the click handler passes the row's index
     * among the songs as the start index.
     */
    public long[] getSongIds() {
        // Sized by a first scan so the second loop fills the array exactly, with j advancing only
        // on song rows. For [header, songA, album, songB] the result is [A.id, B.id].
        long[] ret = new long[getCountType(0)];
        for (int i = 0, j = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == 0) {
                ret[j++] = ((Song) searchResults.get(i)).id;
            }
        }
        return ret;
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        // Dispatches on the same numbers as onCreateViewHolder, so each cast below matches the
        // entry's class.
        switch (getItemViewType(position)) {
            case 0:
                final Song localItem = (Song) searchResults.get(position);
                holder.title.setText(localItem.title);
                // The second line of a song row shows the album name.
                holder.songartist.setText(localItem.albumName);
                // Only layouts with a song_duration view have this field. Duration is in
                // milliseconds and is shown as whole seconds, so 215500 becomes 215.
                if (holder.duration != null)
                    holder.duration.setText(MusicMp3Utils.makeShortTimeString(mContext, localItem.duration / 1000));
                // The menu actions read the entry at this bound position when they are clicked.
                setOnPopupMenuListener(holder, position);
                // Loads art from the URI built from the album id, caching in memory and on disk
                // and showing a placeholder drawable while loading. Both listener callbacks do
                // nothing.
                ImageLoader.getInstance().displayImage(
                        MusicMp3Utils.getAlbumArtUri(localItem.albumId).toString(), holder.albumArt, new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnLoading(R.drawable.ic_song_error).cacheOnDisk(true).build(),
                        new SimpleImageLoadingListener() {

                            @Override
                            public void onLoadingComplete(String imageUri, View view,
                                                          Bitmap loadedBitmap) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                            }
                        });
                // Replaces the holder's own click listener for song rows, so OnClickItemSearch is
                // not called for them.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Converts the adapter position to an index among song rows only, matching
                        // the order of getSongIds. For [header, songA, album, songB], tapping
                        // songB at position 3 gives index 1, which selects B in [A, B].
                        int songIndex = 0;
                        for (int i = 0; i < position; i++)
                            if (getItemViewType(i) == 0) songIndex++;
                        playAll(mContext, getSongIds(), songIndex, localItem.albumId, MusicMp3Utils.IdType.Artist, false, localItem, true);

                        // Rebinds the tapped row and the previously recorded one so the highlight
                        // follows playback, then records this row in oldPos.
                        notifyItemChanged(position);

                        if (oldPos != -1) {
                            notifyItemChanged(oldPos);
                        }
                        oldPos = position;
                    }
                });
                // Both branches set the visualizer and background because holders are reused and
                // may still show a previous row's highlight.
                if (MusicPlayer.getCurrentAudioId() == localItem.id) {
                    System.out.println("UPDATTTTTT 1");
                    if (MusicPlayer.isPlaying()) {
                        holder.visualizer.setColor(R.color.gradient_left);
                        holder.visualizer.setVisibility(View.VISIBLE);
                        holder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.gradient_right));
                        // Records the playing row found while binding, so the next tap clears its
                        // highlight.
                        oldPos = position;
                    } else {
                        holder.visualizer.setVisibility(View.GONE);
                        holder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.background));
                    }
                } else {
                    System.out.println("UPDATTTTTT 2");
                    holder.visualizer.setVisibility(View.GONE);
                    holder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.background));
                }
                break;
            case 1:
                Album album = (Album) searchResults.get(position);
                holder.albumtitle.setText(album.title);
                // Joins the artist name and song count, for example "Name - 12 Songs".
                holder.albumartist.setText(album.artistName + " - " + album.songCount + " Songs");
                break;
            case 2:
                Artist artist = (Artist) searchResults.get(position);
                holder.artisttitle.setText(artist.name);
                // Plural resources pick the wording for each count, and makeCombinedString joins
                // the two labels into one line.
                String albumCount = MusicMp3Utils.makeLabel(mContext, R.plurals.Nalbums, artist.albumCount);
                String songCount = MusicMp3Utils.makeLabel(mContext, R.plurals.Nsongs, artist.songCount);
                holder.albumsongcount.setText(MusicMp3Utils.makeCombinedString(mContext, albumCount, songCount));
                break;
            case 4:
                final Playlist playlist = (Playlist) searchResults.get(position);
                holder.albumtitle.setText(playlist.name);
                // Fills songCountInt and totalRuntime for this playlist
                getAlbumArtUri(position, playlist.id);
                // Reads the fields just filled. Runtime is in seconds, so a playlist of 180000 ms
                // and 240000 ms songs shows 2 songs and the short time string for 420.
                holder.albumartist.setText(" " + songCountInt + " " + mContext.getString(R.string.songs) + " - " + MusicMp3Utils.makeShortTimeString(mContext, totalRuntime));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picks one of five colour resource ids; nextInt(5) returns 0 to 4, so its
                        // bound must equal the array length. The resource id itself, not a
                        // resolved colour, is passed to the playlist detail screen.
                        Random r = new Random();
                        int randomInt = r.nextInt(5);
                        int[] colors = new int[]{
                                R.color.pink_transparent,
                                R.color.green_transparent,
                                R.color.blue_transparent,
                                R.color.red_transparent,
                                R.color.purple_transparent
                        };
                        int color = colors[randomInt];
                        NavigationUtils.goToPlayListDetail(mContext, playlist.id, color, playlist.name);
                    }
                });
                break;
            case 5:
                // Any failure in the cast or the query is printed and swallowed, leaving whatever
                // text was set before it.
                try {
                    final Genre genre = (Genre) searchResults.get(position);
                    holder.genreName.setText(genre.genreName);
                    // This text stays when the query returns no cursor or throws.
                    holder.songNum.setText("No Song");
                    // Lists the genre's members on the external volume. Only the row count is
                    // used, so a two-column projection is enough.
                    Uri uri = MediaStore.Audio.Genres.Members.getContentUri("external", genre.genreId);
                    final String[] projection = new String[]{
                            MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.ALBUM_ID
                    };
                    String order = MediaStore.Audio.Media.DISPLAY_NAME;
                    Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, order);
                    if (cursor != null) {
                        // Uses the singular only for exactly one row: 1 gives "1 Song", while 0 or
                        // 3 give "0 Songs" or "3 Songs".
                        String qty = cursor.getCount() == 1 ? cursor.getCount() + " Song" : cursor.getCount() + " Songs";
                        holder.songNum.setText(qty);
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                // The string "Nothing found" hides the header instead of showing that text. Any
                // other string becomes the section title.
                if (!searchResults.get(position).equals("Nothing found")) {
                    holder.sectionHeader.setVisibility(View.VISIBLE);
                    holder.sectionHeader.setText((String) searchResults.get(position));
                } else {
                    holder.sectionHeader.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Loads the songs of the playlist at pos, stores their count in songCountInt and their summed
     * whole-second length in totalRuntime. It returns the first song's album-art URI, "nosongs"
     * when the playlist is empty, or null without a context. With showAuto set, position 0 reads
     * recent songs instead of the playlist id.
     */
    private String getAlbumArtUri(int pos, long id) {
        if (mContext != null) {
            // Reset so that a playlist without songs leaves -1 rather than the previous row's
            // album.
            firstAlbumID = -1;
            List<Song> songList;
            if (showAuto) {
                if (pos == 0) {
                    // The new loader is not kept; the songs come from the static
                    // TopTracksLoader.getCursor call that follows.
                    new TopTracksLoader(mContext, TopTracksLoader.QueryType.RecentSongs);
                    songList = SongLoader.getSongsForCursor(TopTracksLoader.getCursor());
                    songCountInt = songList.size();
                    totalRuntime = 0;
                    for (Song song : songList) {
                        // Sums whole seconds, for example 180000 and 240000 give 180 + 240 = 420,
                        // as the playlist branches below do.
                        totalRuntime += song.duration / 1000;
                    }
                    if (songCountInt != 0) {
                        firstAlbumID = songList.get(0).albumId;
                        return MusicMp3Utils.getAlbumArtUri(firstAlbumID).toString();
                    } else {
                        return "nosongs";
                    }
                } else {
                    songList = PlaylistSongLoader.getSongsInPlaylist(mContext, id);
                    songCountInt = songList.size();
                    // Each duration is truncated before it is added, so two songs of 1999 ms add 1
                    // + 1 = 2 seconds, not 3.
                    totalRuntime = 0;
                    for (Song song : songList) {
                        totalRuntime += song.duration / 1000;
                    }
                    if (songCountInt != 0) {
                        firstAlbumID = songList.get(0).albumId;
                        return MusicMp3Utils.getAlbumArtUri(firstAlbumID).toString();
                    } else {
                        return "nosongs";
                    }
                }
            } else {
                // Stored playlist: the same counting as above, keyed by the playlist id.
                songList = PlaylistSongLoader.getSongsInPlaylist(mContext, id);
                songCountInt = songList.size();
                totalRuntime = 0;
                for (Song song : songList) {
                    totalRuntime += song.duration / 1000;
                }
                if (songCountInt != 0) {
                    firstAlbumID = songList.get(0).albumId;
                    return MusicMp3Utils.getAlbumArtUri(firstAlbumID).toString();
                } else {
                    return "nosongs";
                }
            }
        }
        return null;
    }

    /**
     * Attaches a popup to a playlist row's menu icon. Position 0 gets the clear-recent menu and
     * other rows the playlist menu. The position and playlist id are captured when the listener is
     * set.
     */
    private void setOnPopupPlaylistMenuListener(final ItemHolder itemHolder, final int position, final long playlistID) {
        itemHolder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(mContext, v);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.action_delete_playlist:
                                // Deletes only after confirmation. The dialog names the playlist
                                // using the text of the holder's title view.
                                new MaterialDialog.Builder(itemHolder.itemView.getContext())
                                        .title("Delete playlist?")
                                        .content("Are you sure you want to delete playlist " + itemHolder.title.getText().toString() + " ?")
                                        .positiveText("Delete")
                                        .negativeText("Cancel")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                PlaylistLoader.deletePlaylists(itemHolder.itemView.getContext(), playlistID);
                                                // Removes the entry at the captured position and
                                                // redraws every row. The list passed to
                                                // updateSearchResults must support remove.
                                                searchResults.remove(position);
                                                notifyDataSetChanged();
                                            }
                                        })
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();

                                break;
                            case R.id.action_clear_auto_playlist:
                                // Only the first row is the recent list. Clearing it and rebinding
                                // that row recounts its songs and runtime.
                                if (position == 0) {
                                    MusicMp3Utils.clearRecent(itemHolder.itemView.getContext());
                                    notifyItemChanged(position);
                                }
                                break;
                        }
                        return false;
                    }
                });
                if (position == 0)
                    popupMenu.inflate(R.menu.menu_clear_play_list);
                else
                    popupMenu.inflate(R.menu.menu_playlist_detail);
                popupMenu.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchResults.size();
    }

    @Override
    public void onViewRecycled(ItemHolder holder) {

    }

    /**
     * Popup for a song row. Every action works on the song at the position captured when the row
     * was bound.
     */
    private void setOnPopupMenuListener(final ItemHolder itemHolder, final int position) {
        itemHolder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(mContext, v);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // A one-element id array for the play, play-next and queue actions. It is
                        // built for every choice, so the entry must be a Song.
                        long[] idList = new long[]{((Song) searchResults.get(position)).id};
                        switch (item.getItemId()) {
                            case R.id.popup_song_play:
                                // Starts playback of a list holding only this song, at index 0.
                                MusicPlayer.playAll(mContext, idList, 0, -1, MusicMp3Utils.IdType.NA, false);
                                break;
                            case R.id.popup_song_play_next:
                                MusicPlayer.playNext(mContext, idList, -1, MusicMp3Utils.IdType.NA);
                                break;
                            case R.id.popup_song_goto_album:
                                NavigationUtils.navigateToAlbum(mContext, ((Song) searchResults.get(position)).albumId, null);
                                break;
                            case R.id.popup_song_goto_artist:
                                NavigationUtils.navigateToArtist(mContext, ((Song) searchResults.get(position)).artistId, null);
                                break;
                            case R.id.popup_song_addto_queue:
                                MusicPlayer.addToQueue(mContext, idList, -1, MusicMp3Utils.IdType.NA);
                                break;
                            case R.id.popup_song_addto_playlist:
                                // Needs the activity to be an AppCompatActivity for its fragment
                                // manager, or the cast throws.
                                AddPlaylistDialog.newInstance((Song) searchResults.get(position)).show(((AppCompatActivity) mContext).getSupportFragmentManager(), "ADD_PLAYLIST");
                                break;
                            case R.id.popup_song_set_ringtone:
                                MusicMp3Utils.setRingtone(mContext, ((Song) searchResults.get(position)).id);
                                break;
                            case R.id.popup_song_search_music_video:
                                MusicMp3Utils.openSearchMusicVideo(mContext, ((Song) searchResults.get(position)).title, ((Song) searchResults.get(position)).artistName);
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
                popupMenu.inflate(R.menu.popup_song);
                // The shared song menu has a delete entry, which search results hide.
                popupMenu.getMenu().findItem(R.id.popup_song_delete).setVisible(false);
                popupMenu.show();
            }
        });
    }

    // View types: 0 song, 1 album, 2 artist, 4 playlist, 5 genre, 10 section header
    @Override
    public int getItemViewType(int position) {
        // Tests classes in order and returns the first match. An entry of any other class yields
        // 3.
        if (searchResults.get(position) instanceof Song)
            return 0;
        else if (searchResults.get(position) instanceof Album)
            return 1;
        else if (searchResults.get(position) instanceof Artist)
            return 2;
        else if (searchResults.get(position) instanceof Playlist)
            return 4;
        else if (searchResults.get(position) instanceof Genre)
            return 5;
        else if (searchResults.get(position) instanceof String)
            return 10;
        return 3;
    }

    /**
     * Stores the list by reference without copying it or notifying. The caller must call a notify
     * method, and later changes to that list show up here.
     */
    public void updateSearchResults(List results) {
        searchResults = results;
    }

    /**
     * Receives taps on rows that keep the holder's own click listener. When null, those taps are
     * ignored.
     */
    private OnClickItemSearch onClickItemSearch;

    public void setOnClickItemSearch(OnClickItemSearch onClickItemSearch) {
        this.onClickItemSearch = onClickItemSearch;
    }

    /**
     * Gets the tapped entry and the view type its holder was created for.
     */
    public interface OnClickItemSearch {
        void onClick(Object model, int viewType);
    }

    /**
     * A single holder class serves every row kind. It looks up all known child views, and
     * findViewById leaves null any view the inflated layout lacks, so binding uses only the fields
     * its type's layout provides.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView duration, title, songartist, albumsongcount, artisttitle, albumtitle, albumartist;
        protected ImageView menu;
        protected ImageView albumArt, artistImage;
        private final Context context;
        private final TextView genreName;
        private final TextView songNum;
        protected TextView sectionHeader;
        private LinearLayout llContent;
        private MusicVisualizer visualizer;

        public ItemHolder(View itemView) {
            super(itemView);
            duration = itemView.findViewById(R.id.song_duration);
            title = itemView.findViewById(R.id.song_title);
            songartist = itemView.findViewById(R.id.song_artist);
            albumsongcount = itemView.findViewById(R.id.album_song_count);
            artisttitle = itemView.findViewById(R.id.artist_name);
            albumtitle = itemView.findViewById(R.id.album_title);
            albumartist = itemView.findViewById(R.id.album_artist);
            albumArt = itemView.findViewById(R.id.albumArt);
            artistImage = itemView.findViewById(R.id.artistImage);
            menu = itemView.findViewById(R.id.popup_menu);
            llContent = itemView.findViewById(R.id.llContent);
            visualizer = itemView.findViewById(R.id.visualizer);
            context = this.itemView.getContext();
            genreName = this.itemView.findViewById(R.id.genre_name);
            songNum = this.itemView.findViewById(R.id.genre_count);
            sectionHeader = itemView.findViewById(R.id.section_header);
            // Default listener. Song and playlist binding replace it, so only album, artist,
            // genre, header and unknown rows reach onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Looks up the entry at the holder's current adapter position and passes it on with
            // the holder's view type.
            if (onClickItemSearch != null)
                onClickItemSearch.onClick(searchResults.get(getAdapterPosition()), getItemViewType());
        }
    }
}
