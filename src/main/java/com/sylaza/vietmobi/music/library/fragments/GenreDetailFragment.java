/*
 * Shows the songs of one genre as a list under a title made of the genre name and the song count.
 * The genre id and name are stored in the fragment arguments by newInstance and read back in
 * onCreate. initView then loads the songs through GenreLoader inside an RxJava2 task, and its
 * updateUI step fills the RecyclerView through GenreSongsAdapter. While started, the fragment is
 * registered on EventBus so a DeleteSongEvent reloads the list, and as the hosting activity's
 * MusicStateListener it redraws rows on meta changes.
 */
package com.sylaza.vietmobi.music.library.fragments;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.data.model.GenreEvent;
import com.sylaza.vietmobi.music.databinding.FragmentGenreDetailBinding;
import com.sylaza.vietmobi.music.event.DeleteSongEvent;
import com.sylaza.vietmobi.music.library.activities.BaseActivity;
import com.sylaza.vietmobi.music.library.activities.SearchActivity;
import com.sylaza.vietmobi.music.library.adapters.BaseSongAdapter;
import com.sylaza.vietmobi.music.library.dataloaders.GenreLoader;
import com.sylaza.vietmobi.music.library.fragments.genre.SongViewHolderBlank;
import com.sylaza.vietmobi.music.library.listeners.MusicStateListener;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.rx.RxJava2;
import com.sylaza.vietmobi.music.library.rx.Task;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GenreDetailFragment extends BaseFragment<FragmentGenreDetailBinding> implements
        MusicStateListener {
    /**
     * Album art URI of the first song's album, rebuilt on each successful load.
     */
    private Uri uri;
    private TextView albumTitle;
    private RecyclerView list;
    private ImageView backDetail;
    /**
     * Stays 0 when the fragment has no arguments, and then initView skips the query because it
     * checks genreID > 0.
     */
    private long genreID;
    private int frameColor;
    /**
     * Holds the most recently created instance. Each newInstance call replaces it, and getInstance
     * returns that instance rather than this one.
     */
    private static GenreDetailFragment fragment;


    private String genreName="";
    /**
     * Shared by reference with the adapter, so a removeSongAt call in the adapter also shrinks
     * this list, and a reload clears and refills it.
     */
    private ArrayList<Song> songEntries = new ArrayList<>();

    private GenreSongsAdapter adapter;

    /**
     * The keys "genreid" and "genre_name" must match the ones onCreate reads back.
     */
    public static GenreDetailFragment newInstance(long genreId, String genreName) {
        fragment = new GenreDetailFragment();
        Bundle args = new Bundle();
        args.putLong("genreid", genreId);
        args.putString("genre_name", genreName);
        fragment.setArguments(args);
        return fragment;

    }

    public static GenreDetailFragment getInstance() {
        return fragment;
    }

    public long getGenreID() {
        return genreID;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The genreID > 0 check in initView depends on these values having been read.
        if (getArguments() != null) {
            genreID = getArguments().getLong("genreid");
            genreName= getArguments().getString("genre_name");
        }
    }

    @Override
    public void setTextChange(String s) {
        super.setTextChange(s);
        System.out.println("DDDDD"+s);

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_genre_detail;
    }

    /**
     * The cast requires the host activity to be a BaseActivity, and the registration is what makes
     * onMetaChanged get called.
     */
    @Override
    public void initData() {
        ((BaseActivity) getActivity()).setMusicStateListenerListener(this);

    }

    @Override
    public void restartLoader() {

    }

    @Override
    public void initView() {
        initView(binding.getRoot());
        setupToolbar();
    }

    @Override
    public void onStart() {
        super.onStart();
        // DeleteSongEvent is delivered only between onStart and onStop, because this registration
        // is undone in onStop.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteSongEvent(DeleteSongEvent event) {
        // Rebuilds the view lookups and queries again, and a non-empty result creates a new
        // adapter.
        initView();
        Log.d("thent_","loadGenreDetail");
    }

    /**
     * Must run after initView(View), which assigns backDetail.
     */
    private void setupToolbar() {
        backDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity()==null)
                    return;
                // An exact class match, so a subclass of SearchActivity takes the sticky event
                // branch instead.
                if (getActivity().getClass()== SearchActivity.class)
                    getActivity().onBackPressed();
                else{
                    // the parent genre fragment removes this detail view
                    EventBus.getDefault().postSticky(new GenreEvent());

                }
            }
        });
    }

    private void initView(final View rootView) {

        backDetail = rootView.findViewById(R.id.back_detail);
        list = rootView.findViewById(R.id.list);
        albumTitle = rootView.findViewById(R.id.album_title);

        // A one-element array, so the anonymous task can change the text while capturing only a
        // final local.
        final String[] countText = {""};

        final Uri artworkUri = Uri
                .parse("content://media/external/audio/albumart");
        // When genreID is 0 or negative, no query runs and the list keeps whatever it showed
        // before.
        if (genreID > 0) {
            RxJava2.execute(new Task<ArrayList<Song>>() {

                @Override
                public void onPreExecute() {
                }

                @Override
                public ArrayList<Song> preIO() {
                    return GenreLoader.getSongForGenre(rootView.getContext(), genreID);
                }

                @Override
                public void updateUI(ArrayList<Song> data) {

                    // A null or empty result leaves songEntries and any earlier adapter untouched
                    // and only sets the empty view.
                    if (data != null && data.size() > 0) {
                        songEntries.clear();
                        songEntries.addAll(data);
                        adapter = new GenreSongsAdapter(songEntries);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        layoutManager.setOrientation(RecyclerView.VERTICAL);
                        list.setLayoutManager(layoutManager);
                        list.setAdapter(adapter);
                        if (songEntries != null && songEntries.size() > 0) {
                            long albumId = songEntries.get(0).albumId;
                            uri = ContentUris.withAppendedId(artworkUri, albumId);
                            int size = songEntries.size();
                            // For example, 1 gives "1 song" and 3 gives "3 songs", so the title
                            // reads "Rock (3 songs )".
                            countText[0] = size + " " + (size > 1 ? "songs" : "song");
                        }
                        albumTitle.setText(genreName+ " (" + countText[0] + " )");
                    } else {

                        binding.list.setEmptyView(getActivity(),
                                binding.listEmpty, "No media found");
                    }
                }
            });

        }
    }


    @Override
    public void onPlaylistChanged() {

    }

    /**
     * adapter stays null until the first non-empty load, so earlier meta changes are ignored.
     */
    @Override
    public void onMetaChanged() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Works on the list it is given rather than on a copy, so songEntries and songList are the
     * same list.
     */
    public class GenreSongsAdapter extends BaseSongAdapter<SongViewHolderBlank> {
        private List<Song> songList;

        public GenreSongsAdapter(List<Song> songList) {
            this.songList = songList;
        }

        @Override
        public SongViewHolderBlank onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.song_item, parent, false);

            // The holder gets the list and the adapter so it can act on its own row.
            return new SongViewHolderBlank(itemView, songList,this);

        }

        @Override
        public void onBindViewHolder(SongViewHolderBlank holder, int position) {
            holder.update(songList.get(position), position, getActivity());
        }

        @Override
        public int getItemCount() {
            return songList != null ? songList.size() : 0;
        }

        @Override
        public void removeSongAt(int position) {
            // Later items shift down one place, so removing index 1 from [a, b, c] leaves [a, c],
            // and the changed list is then passed to updateDataSet.
            songList.remove(position);
            updateDataSet(songList);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The manager calls run only when the fragment is attached to a base activity.
        if (getBaseActivity()!= null){

            // Removes this fragment from the manager that holds it, and then pops that back stack.
            getParentFragmentManager().beginTransaction().remove(this).commit();
            getParentFragmentManager().popBackStack();

        }

    }
}
