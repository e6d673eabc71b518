/*
 * Shows every song on the device in a list with fast scrolling, pull to refresh and sort options,
 * and opens the player screen when a song is tapped. loadSongs is the only path that fills the
 * adapter. It runs at view setup, on refresh, after a sort change, on an UPDATE_DATA event and
 * when the search text becomes empty. While the search text is non-empty, text changes go to a
 * child SearchFragment of type "songs" instead. Playback changes reported through the music state
 * listener only redraw the rows.
 */
package com.sylaza.vietmobi.music.library.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.databinding.FragmentRecyclerviewBinding;
import com.sylaza.vietmobi.music.library.activities.BaseActivity;
import com.sylaza.vietmobi.music.library.activities.NowPlayingActivity;
import com.sylaza.vietmobi.music.library.adapters.SongsListAdapter;
import com.sylaza.vietmobi.music.library.dataloaders.SongLoader;
import com.sylaza.vietmobi.music.library.listeners.MusicStateListener;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.rx.RxJava2;
import com.sylaza.vietmobi.music.library.rx.Task;
import com.sylaza.vietmobi.music.library.utilitys.EmptyUtils;
import com.sylaza.vietmobi.music.library.utilitys.PreferencesUtility;
import com.sylaza.vietmobi.music.library.widgets.DividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SongsFragment extends BaseFragment<FragmentRecyclerviewBinding> implements MusicStateListener {
    private SongsListAdapter mAdapter;
    private PreferencesUtility mPreferences;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void initView() {
        ((BaseActivity) getActivity()).setMusicStateListenerListener(this);
        setUpAdapter();
        loadSongs();
        binding.swipRefresh.setOnRefreshListener(() -> {
            // The reload starts after 1500 ms on the main thread, and the spinner is stopped as
            // soon as loading begins, not when the songs arrive.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                reloadAdapter();
                binding.swipRefresh.setRefreshing(false);
            }, 1500);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart pairs with unregistration in onStop, so events arrive only while
        // the fragment is started. EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // Every String posted on the default bus reaches this method, but only "UPDATE_DATA"
        // triggers a reload.
        if (message.equals("UPDATE_DATA")) {
            loadSongs();
        }
    }

    private void setUpAdapter() {
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        binding.fastscroller.setRecyclerView(binding.recyclerview);
        binding.recyclerview.setAdapter(mAdapter);
        binding.recyclerview.addItemDecoration(new DividerItemDecoration(getBaseActivity(), LinearLayoutManager.VERTICAL));
        // The adapter is built with both flags false and attached again, so the RecyclerView ends
        // up using this instance.
        mAdapter = new SongsListAdapter(getBaseActivity(), false, false);
        binding.recyclerview.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClick(new SongsListAdapter.OnClickItemSongListener() {
            @Override
            public void onClickItem(Song song, long[] arraySongId, int posItem) {
                Bundle bundle = new Bundle();
                bundle.putLongArray("SONG_IDS", arraySongId);
                bundle.putInt("POSITION_SONG", posItem);
                bundle.putParcelable(Song.class.getName(), song);
                openActivity(NowPlayingActivity.class, bundle);
                mAdapter.notifyItemChanged(posItem);
            }
        });

    }

    @Override
    public void initData() {
        // The preferences are fetched once and reused. The sort menu depends on initData having
        // run first.
        if (mPreferences == null && getActivity() != null) {
            mPreferences = PreferencesUtility.getInstance(getActivity());
        }
    }

    @Override
    public void onMetaChanged() {
        // Any playback metadata change redraws every row. The guard covers callbacks that arrive
        // before setUpAdapter has built the adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void restartLoader() {

    }

    @Override
    public void onPlaylistChanged() {

    }

    private void reloadAdapter() {
        loadSongs();
    }

    @Override
    public void setTextChange(String data) {
        super.setTextChange(data);
        // An existing SearchFragment child receives the text, including blank text, which makes it
        // remove itself.
        if (getCurrentChildFragment() != null && getCurrentChildFragment() instanceof SearchFragment) {
            getCurrentChildFragment().setTextChange(data);
        } else if (EmptyUtils.isNotEmpty(data)) {
            // The first non-blank text opens a search of type "songs". That case in SearchFragment
            // ignores the id, so -1 is passed.
            openSearchFragment("songs", -1L);
        } else {
            loadSongs();
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call the system never asks the fragment for its sort menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.song_sort_by, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Each choice stores a sort order string in the preferences and then reloads the whole
            // list.
            case R.id.menu_sort_by_az:
                mPreferences.setSongSortOrder("title_key");
                reloadAdapter();
                return true;

            case R.id.menu_sort_by_za:
                mPreferences.setSongSortOrder("title_key DESC");
                reloadAdapter();
                return true;

            case R.id.menu_sort_by_artist:
                mPreferences.setSongSortOrder("artist");
                reloadAdapter();
                return true;

            case R.id.menu_sort_by_album:
                mPreferences.setSongSortOrder("album");
                reloadAdapter();
                return true;

            case R.id.menu_sort_by_year:
                mPreferences.setSongSortOrder("year DESC");
                reloadAdapter();
                return true;

            case R.id.menu_sort_by_duration:
                mPreferences.setSongSortOrder("duration DESC");
                reloadAdapter();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private void loadSongs() {
        // The progress bar is shown before loading and hidden once the result is applied, whether
        // or not any songs were found.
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
                // An empty result empties the adapter too and shows the empty view.
                if (data == null || data.size() == 0) {
                    mAdapter.setDataList(new ArrayList<>(), false);
                    binding.recyclerview.setEmptyView(getActivity(), binding.listEmpty, "No media found");
                } else {
                    mAdapter.setDataList(data, false);
                }
                binding.progressBar.setVisibility(View.GONE);
            }
        });

    }



}
