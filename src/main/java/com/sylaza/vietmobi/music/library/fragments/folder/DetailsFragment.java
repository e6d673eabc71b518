/*
 * Shows the files of one folder as a list inside a parent fragment, and drives that parent's
 * folder header while this fragment is attached. newInstance stores the path in the arguments,
 * onCreate reads it back, and onCreateView works out the title, puts it in the parent's header
 * views, loads the folder's songs through FolderLoader and binds them with the inner adapter. The
 * adapter and every row holder share the fragment's songList object, so any change made through
 * the adapter is seen by all rows. A row tap builds the id list to play on a background task and
 * then starts playback, while the row's menu button opens a popup of per-song actions. onDetach
 * puts the header back to its plain state.
 */
package com.sylaza.vietmobi.music.library.fragments.folder;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.adapters.BaseSongAdapter;
import com.sylaza.vietmobi.music.library.dataloaders.FolderLoader;
import com.sylaza.vietmobi.music.library.dialogs.AddPlaylistDialog;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;
import com.sylaza.vietmobi.music.library.utilitys.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailsFragment extends Fragment {
    /**
     * Key under which newInstance stores the folder path and onCreate reads it back.
     */
    private static final String ARG_FOLDER_PATH = "param1";
    /**
     * Stays null if the fragment is created without arguments, and onCreateView reads it without a
     * check, so instances should come from newInstance.
     */
    private String folderPath;

    /**
     * Android rebuilds fragments through this no-argument constructor, and folderPath then comes
     * back from the saved arguments in onCreate.
     */
    public DetailsFragment() {

    }

    /**
     * The folder path supplies both the title and the songs loaded for this screen.
     */
    public static DetailsFragment newInstance(String folderPath) {
        DetailsFragment fragment = new DetailsFragment();
        Bundle args = new Bundle();

        // The path goes into the arguments rather than a field so it is still there when the
        // fragment is recreated.
        args.putString(ARG_FOLDER_PATH, folderPath);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments folderPath is left null.
        if (getArguments() != null) {
            folderPath = getArguments().getString(ARG_FOLDER_PATH);
        }
    }

    /**
     * The list, the adapter and the header fields below are set only in onCreateView, and only
     * when the parent fragment already has a view.
     */
    private RecyclerView list;
    private FolderSongsAdapter adapter;
    private Context context;
    private ArrayList<Song> songList;
    /**
     * all, selected, dash and shadow live in the parent fragment's layout, not in this fragment's
     * own view.
     */
    private TextView all;
    private TextView selected;
    private TextView dash;
    private View shadow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        // Takes the last path segment as the title. Starting at length-2 means a trailing slash is
        // never taken as the separator: "/storage/Music/" stops at the slash at index 8 and gives
        // "Music/", and "/a/Music" gives "Music". folderPath must be non-null, and an empty path
        // makes the substring index -1 and throws.
        int i = folderPath.length()-2;
        for (; i > 0; i--) {
            if (folderPath.charAt(i) == '/') {
                break;
            }
        }
        String title = folderPath.substring(i+1, folderPath.length());

        // If the parent's view does not exist yet, this whole block is skipped: the list gets no
        // adapter and the header fields stay null.
        if (getParentFragment().getView() != null) {
            shadow = getParentFragment().getView().findViewById(R.id.t_shadow);
            all = getParentFragment().getView().findViewById(R.id.allfolders);
            dash = getParentFragment().getView().findViewById(R.id.dash);
            selected = getParentFragment().getView().findViewById(R.id.selectedfolder);
            // The header shows the "all" label dimmed to half opacity, then the dash and the
            // folder title at full opacity, and onDetach sets these back.
            dash.setAlpha(1);
            selected.setAlpha(1);
            all.setAlpha(0.5f);
            selected.setText(title);

            context = getActivity();
            list = view.findViewById(R.id.list);

            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy < 0)
                        onScrollUp(dy);
                    else
                        onScrollDown(dy);
                }

                private void onScrollUp(int dy) {

                }

                private void onScrollDown(int dy) {

                }
            });

            // The adapter reads songList each time it is asked for data, so creating it before the
            // songs are loaded is fine as long as the load comes before setAdapter.
            adapter = new FolderSongsAdapter();
            // The folder is read here, on the UI thread, before the list shows anything.
            songList = FolderLoader.getSongsByFolder(folderPath);
            setRecyclerViewLayoutManager(list);
            list.setAdapter(adapter);

            shadow.setAlpha(0);
            all.setEnabled(true);
            all.setClickable(true);

            // Tapping the "all" label pops the top entry of the parent's child fragment back
            // stack.
            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getParentFragment() != null && getParentFragment().getChildFragmentManager() != null) {
                        getParentFragment().getChildFragmentManager().popBackStack();
                    }
                }
            });
        }

        return view;
    }

    public void setRecyclerViewLayoutManager(RecyclerView recyclerView) {
        // With no layout manager yet, as on the first call from onCreateView, the list starts at
        // row 0.
        int scrollPosition = 0;

        // If a layout manager has already been set, get current scroll position.
        if (recyclerView.getLayoutManager() != null) {
            // The cast assumes any layout manager already set is a LinearLayoutManager.
            scrollPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }

        // A new LinearLayoutManager is set each time, and the earlier first fully visible row is
        // then scrolled back into view.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.scrollToPosition(scrollPosition);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the header changes from onCreateView: the "all" label stops taking clicks and
        // goes back to full opacity, and the title and dash are hidden.
        all.setEnabled(false);
        all.setClickable(false);
        selected.setText(null);
        selected.setAlpha(0);
        dash.setAlpha(0);
        all.setAlpha(1);
    }


    /**
     * Serves rows straight from the fragment's songList, so the list shows whatever that object
     * holds at the moment it is drawn.
     */
    public class FolderSongsAdapter extends BaseSongAdapter<FolderSongsAdapter.SongFileViewHolder> {
        @Override
        public SongFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.song_item, parent, false);

            // Each holder gets the same list object as the adapter, not a copy.
            return new SongFileViewHolder(view, songList);
        }

        @Override
        public void onBindViewHolder(SongFileViewHolder holder, int position) {
            // The position is passed so the holder can hide the divider under the last row.
            holder.update(songList.get(position), position, context);
        }

        @Override
        public int getItemCount() {
            // Gives zero rows when the songs were never loaded because the parent's view was
            // missing.
            return songList != null ? songList.size() : 0;
        }

        public Song getSongAt(int index) {
            return songList.get(index);
        }

        /**
         * The song is inserted without any change notification from this method.
         */
        public void addSongTo(int index, Song song) {
            songList.add(index, song);
        }

        @Override
        public void removeSongAt(int position) {
            songList.remove(position);
            // Unlike addSongTo, removal then passes the shortened list to updateDataSet from
            // BaseSongAdapter.
            updateDataSet(songList);
        }

        public class SongFileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
            /**
             * Same object as the fragment's songList.
             */
            private ArrayList<Song> songList;
            /**
             * Filled once when the holder is built.
             */
            private long songIDs[];
            private TextView songName, detailText;
            private ImageView imageView;
            private View divider;

            protected int index;
            protected Song reference;
            private Context context;

            public long[] getSongIds() {
                // Reads the ids in list order and keeps the -1 ids. For ids [5, -1, 7] it returns
                // [5, -1, 7], unlike the row tap, which drops the -1.
                List<Song> songs = new ArrayList<>(songList);
                long[] ret = new long[songs.size()];
                for (int i = 0; i < songs.size(); i++) {
                    ret[i] = songs.get(i).id;
                }

                return ret;
            }

            public SongFileViewHolder(View itemView, ArrayList<Song> songList) {
                super(itemView);
                this.songList = songList;
                songName = itemView.findViewById(R.id.songTitle);
                detailText = itemView.findViewById(R.id.songArtist);
                imageView = itemView.findViewById(R.id.list_image);
                divider = itemView.findViewById(R.id.divider);
                ImageView expandedMenu = itemView.findViewById(R.id.expanded_menu);

                itemView.setOnClickListener(this);
                expandedMenu.setOnClickListener(this);

                // Filled when the holder is created; Play from the menu reads the ids afresh, as
                // rows may have been deleted since.
                songIDs = getSongIds();
            }

            /**
             * Called on every bind. It saves the song, row index and context that the click
             * handlers use later.
             */
            public void update(Song song, int index, Context context) {
                this.reference = song;
                this.index = index;
                this.context = context;

                // The display name is the text after the last slash, so "/sdcard/Music/a.mp3"
                // shows "a.mp3". A path with no slash gives -1 here, and the whole path is shown.
                int i = song.location.lastIndexOf('/');
                String songTitle = song.location.substring(i + 1, song.location.length());
                // The detail line shows the file size from FolderLoader, not an artist.
                String songDetail = FolderLoader.getFileSize(song.location);

                songName.setText(songTitle);
                detailText.setText(songDetail);
                // Only three spellings of each extension get a matching icon, so "song.Mp3" gets
                // the mp3 icon while "song.mP3" falls through to the general icon.
                if (song.location.endsWith(".mp3") || song.location.endsWith(".Mp3") || song.location.endsWith(".MP3")) {
                    imageView.setImageResource(R.drawable.file_mp3);
                } else if (song.location.endsWith(".wav") || song.location.endsWith(".Wav") || song.location.endsWith(".WAV")) {
                    imageView.setImageResource(R.drawable.file_wav);
                } else if (song.location.endsWith(".ogg") || song.location.endsWith(".Ogg") || song.location.endsWith(".OGG")) {
                    imageView.setImageResource(R.drawable.file_ogg);
                } else if (song.location.endsWith(".flac") || song.location.endsWith(".Flac") || song.location.endsWith(".FLAC")) {
                    imageView.setImageResource(R.drawable.file_flac);
                } else {
                    imageView.setImageResource(R.drawable.file_general);
                }
                // Every row shows a half-faded divider except the last row of the shared list.
                divider.setAlpha(0.5f);
                if (index == songList.size()-1) {
                    divider.setAlpha(0);
                }
            }

            @Override
            public void onClick(final View v) {
                // The menu button also sends its click here, so this branch handles it and returns
                // before the row-tap playback code runs.
                if (v.getId() == R.id.expanded_menu) {
                    // The row index is taken when the menu opens, and every action chosen from the
                    // menu uses that index.
                    final int position = getAdapterPosition();
                    // The platform PopupMenu is used here, not the androidx one this class
                    // implements the listener for.
                    android.widget.PopupMenu popupMenu = new android.widget.PopupMenu(context, v);
                    popupMenu.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            int resID = item.getItemId();

                            if (resID == R.id.popup_song_play) {
                                // Play passes the unfiltered ids from getSongIds with the row
                                // position, so any -1 ids stay in the list and positions line up
                                // with the rows.
                                MusicPlayer.playAll(context, getSongIds(), position, -1, MusicMp3Utils.IdType.NA, false);
                            } else if (resID == R.id.popup_song_goto_album) {
                                NavigationUtils.goToAlbum(context, songList.get(position).albumId);
                            } else if (resID == R.id.popup_song_goto_artist) {
                                NavigationUtils.goToArtist(context, songList.get(position).artistId);
                            } else if (resID == R.id.popup_song_addto_queue) {
                                // The queue call takes an array, so the single song's id is
                                // wrapped in one.
                                long[] list = new long[1];
                                list[0] = songList.get(position).id;
                                MusicPlayer.addToQueue(context, list, -1, MusicMp3Utils.IdType.NA);
                            } else if (resID == R.id.popup_song_addto_playlist) {
                                // The context must be an AppCompatActivity, because the dialog is
                                // shown with its support fragment manager.
                                AddPlaylistDialog.newInstance(songList.get(position)).show(((AppCompatActivity) context).getSupportFragmentManager(), "ADD_PLAYLIST");
                            } else if (resID == R.id.popup_song_delete) {
                                long[] list = new long[1];
                                list[0] = songList.get(position).id;
                                // The adapter and row position are handed to the delete dialog
                                // along with the id and title.
                                MusicMp3Utils.showDeleteDialog(context, songList.get(position).title, list, FolderSongsAdapter.this, position);
                            } else if (resID == R.id.popup_song_delete) {
                                long[] list = new long[1];
                                list[0] = songList.get(position).id;
                                MusicMp3Utils.showDeleteDialog(context, songList.get(position).title, list, FolderSongsAdapter.this, position);
                            } else if (resID == R.id.popup_song_set_ringtone) {
                                MusicMp3Utils.setRingtone(itemView.getContext(), songList.get(position).id, songList.get(position).location);
                            } else if (resID == R.id.popup_song_search_music_video) {
                                // The title comes from the row captured when the menu opened, but
                                // the artist comes from the song this holder last bound.
                                MusicMp3Utils.openSearchMusicVideo(context, songList.get(position).title, reference.artistName);
                            }

                            // Returning false leaves the menu event marked as not consumed.
                            return false;
                        }
                    });
                    popupMenu.inflate(R.menu.popup_menu_file);
                    popupMenu.show();

                    // Without this return, a menu-button tap would also start playback below.
                    return;
                }

                // The tapped song is taken here, on the UI thread, while the holder has a position.
                if (songList == null || getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                final Song tapped = songList.get(getAdapterPosition());
                // Builds the id list to play, skipping songs whose id is -1, and finds the tapped
                // song's index in that filtered list. For ids [5, -1, 7], tapping 7 gives songIds
                // [5, 7] and position 1. With duplicate ids the last match wins, and an id with no
                // match leaves position at -1.
                new AsyncTask<Folder, Void, Folder>() {
                    @Override
                    protected Folder doInBackground(Folder... f) {
                        // The id is taken from the song captured on the UI thread, not looked up
                        // again by position in the background.
                        long id = tapped.id;
                        // A first pass counts the songs whose id is not -1, so the array below has
                        // exactly that many slots.
                        int elements = 0;
                        for(Song s: songList) {
                            if (s.id != -1)
                                elements++;
                        }
                        long[] songIds = new long[elements];
                        int counter = 0;
                        int position = -1;
                        for (int i = 0; i < songList.size(); i++) {
                            if (songList.get(i).id != -1) {
                                songIds[counter] = songList.get(i).id;
                                if (songList.get(i).id == id)
                                    position = counter;
                                counter++;
                            }

                        }
                        // Folder only carries the filtered id array and the tapped song's index in
                        // it back to onPostExecute.
                        Folder result =  new Folder();
                        result.position = position;
                        result.songIds = songIds;
                        return result;

                    }

                    @Override
                    protected void onPostExecute(Folder f) {
                        super.onPostExecute(f);
                        // onPostExecute runs on the UI thread, so the playback call below is made
                        // from there.
                        if (f == null)
                            return;
                        // The view's context must be an Activity. The song passed along is the
                        // tapped one.
                        FolderSongsAdapter.this.playAll((Activity) v.getContext(), f.songIds, f.position, -1,
                                MusicMp3Utils.IdType.NA, false, tapped, false);
                    }
                }.execute();
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Reads the item id, ignores it, and returns false.
                item.getItemId();
                return false;
            }
        }
    }
}
