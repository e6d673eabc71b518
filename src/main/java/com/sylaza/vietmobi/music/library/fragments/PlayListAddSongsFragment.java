/*
 * Shows every song on the device as a checkable list so the user can add songs to the playlist
 * whose id and name are passed in the arguments. Songs load through an RxJava2 Task that shows a
 * progress bar, then fills the adapter or shows an empty view. Done adds each checked song to the
 * playlist, posts a PlayListEvent and leaves the screen. Leaving never pops the fragment itself;
 * it posts a sticky FragmentModel on the default EventBus for the host to act on. A sort menu
 * saves a sort order to preferences and reloads, and search text goes to a child search fragment.
 */
package com.sylaza.vietmobi.music.library.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.data.model.FragmentModel;
import com.sylaza.vietmobi.music.databinding.FragmentPlaylistAddSongBinding;
import com.sylaza.vietmobi.music.event.PlayListEvent;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.activities.BaseActivity;
import com.sylaza.vietmobi.music.library.adapters.SongsPlayListAdapter;
import com.sylaza.vietmobi.music.library.dataloaders.SongLoader;
import com.sylaza.vietmobi.music.library.listeners.MusicStateListener;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.rx.RxJava2;
import com.sylaza.vietmobi.music.library.rx.Task;
import com.sylaza.vietmobi.music.library.utilitys.EmptyUtils;
import com.sylaza.vietmobi.music.library.utilitys.EventBusUtil;
import com.sylaza.vietmobi.music.library.utilitys.PreferencesUtility;
import com.sylaza.vietmobi.music.library.widgets.DividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PlayListAddSongsFragment extends BaseFragment<FragmentPlaylistAddSongBinding> implements MusicStateListener {

    private SongsPlayListAdapter mAdapter;
    private PreferencesUtility mPreferences;
    /**
     * Tracks the select-all box; each tap flips it and pushes the new state to every row through
     * setAllCheck.
     */
    private boolean isCheck = false;

    /**
     * The only way to set the arguments; initView and the Done button read "playlist_name" and
     * "playlist_id", so creating the fragment any other way leaves them missing.
     */
    public static PlayListAddSongsFragment newInstance(long playlistId, String playlistName) {
        PlayListAddSongsFragment fragment = new PlayListAddSongsFragment();
        Bundle args = new Bundle();
        args.putString("playlist_name", playlistName);
        args.putLong("playlist_id", playlistId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host activity must be a BaseActivity, since this fragment registers with it as the music
     * state listener before building the list.
     */
    @Override
    public void initView() {
        ((BaseActivity) getActivity()).setMusicStateListenerListener(this);
        setUpAdapter();
        loadSongs();
        binding.swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 1.5 s the load is started and the spinner is stopped at once, so the
                // spinner does not wait for the new data to arrive.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadAdapter();
                        binding.swipRefresh.setRefreshing(false);
                    }
                }, 1500);
            }
        });

        binding.backDetail.setOnClickListener(view -> onBackPressed());
        binding.playlistTitle.setText(getArguments().getString("playlist_name"));
        binding.cboCheck.setOnClickListener(view -> {
            isCheck = !isCheck;
            if (isCheck) {
                binding.cboCheck.setImageResource(R.drawable.ic_check_box_activated);
            } else {
                binding.cboCheck.setImageResource(R.drawable.ic_check_box);
            }
            mAdapter.setAllCheck(isCheck);
        });

        // Adds each checked song with its own addListToPlaylist call, one id at a time; with none
        // checked it only shows a toast and stays open.
        binding.btnDone.setOnClickListener(view -> {
            if (mAdapter == null) return;
            int size = mAdapter.getListCheck().size();

            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    long[] list = new long[]{mAdapter.getListCheck().get(i).id};
                    MusicPlayer.addListToPlaylist(getActivity(), list, getArguments().getLong("playlist_id"));
                }
                // The plural resource takes the count twice: once to pick the plural form and once
                // as the format argument, so 3 checked songs give the "3 tracks" form.
                String message =
                        getResources().getQuantityString(R.plurals.NNNtrackstoplaylist, size, size);
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                EventBusUtil.post(new PlayListEvent());
                // Leaving goes through onBackPressed, which posts the sticky event instead of
                // popping the fragment here.
                onBackPressed();
            } else {
                Toast.makeText(getBaseActivity(), "Please select at least one song from the playlist", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void setUpAdapter() {
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getBaseActivity()));

        binding.fastscroller.setRecyclerView(binding.recyclerview);
        binding.recyclerview.setAdapter(mAdapter);
        binding.recyclerview.addItemDecoration(new DividerItemDecoration(getBaseActivity(), LinearLayoutManager.VERTICAL));

        mAdapter = new SongsPlayListAdapter(getBaseActivity(), false);
        binding.recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Sort menu handlers write through mPreferences, so it is filled here once an activity is
        // attached.
        if (mPreferences == null && getActivity() != null) {
            mPreferences = PreferencesUtility.getInstance(getActivity());
        }
    }

    @Override
    public void onPlaylistChanged() {

    }

    @Override
    public void restartLoader() {

    }

    /**
     * Redraws the rows when the playing track's metadata changes.
     */
    @Override
    public void onMetaChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void reloadAdapter() {
        loadSongs();
    }

    @Override
    public void setTextChange(String data) {
        super.setTextChange(data);
        // While a search child is shown it gets the text; otherwise non-empty text opens a song
        // search, and clearing the text reloads the full list.
        if (getCurrentChildFragment() != null && getCurrentChildFragment() instanceof SearchFragment) {
            getCurrentChildFragment().setTextChange(data);
        } else if (EmptyUtils.isNotEmpty(data)) {
            openSearchFragment("songs", -1);
        } else {
            loadSongs();
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.song_sort_by, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each sort item saves its order string to preferences and then reloads the whole song
        // list.
        if (id == R.id.menu_sort_by_az) {
            mPreferences.setSongSortOrder("title_key");
            reloadAdapter();
            return true;
        } else if (id == R.id.menu_sort_by_za) {
            mPreferences.setSongSortOrder("title_key DESC");
            reloadAdapter();
            return true;
        } else if (id == R.id.menu_sort_by_artist) {
            mPreferences.setSongSortOrder("artist");
            reloadAdapter();
            return true;
        } else if (id == R.id.menu_sort_by_album) {
            mPreferences.setSongSortOrder("album");
            reloadAdapter();
            return true;
        } else if (id == R.id.menu_sort_by_year) {
            mPreferences.setSongSortOrder("year DESC");
            reloadAdapter();
            return true;
        } else if (id == R.id.menu_sort_by_duration) {
            mPreferences.setSongSortOrder("duration DESC");
            reloadAdapter();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadSongs() {
        // preIO supplies the song list and updateUI applies it; on a null or empty result the
        // empty view reads "No media found" and the adapter keeps its earlier rows.
        RxJava2.execute(new Task<ArrayList<Song>>() {
            @Override
            public void onPreExecute() {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public ArrayList<Song> preIO() {
                return SongLoader.getAllSongs(getActivity());
            }

            @Override
            public void updateUI(ArrayList<Song> data) {
                if (data != null && data.size() != 0) {
                    mAdapter.setDataList(data);
                } else {
                    binding.recyclerview.setEmptyView(getActivity(), binding.listEmpty, "No media found");
                }
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A sticky post is kept by the bus, so a subscriber that registers later still receives
        // this FragmentModel(true).
        EventBus.getDefault().postSticky(new FragmentModel(true));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_playlist_add_song;
    }

}
