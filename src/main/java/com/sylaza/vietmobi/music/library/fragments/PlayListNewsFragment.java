/*
 * Builds the rows of the Playlist tab and rebuilds them whenever their counts may have changed.
 * loadPlaylists fills items with a recently played Playlist (id -1) at index 0, then the stored
 * playlists, then a String create row last. It also sums the recently played runtime into
 * recentRuntime, which PlaylistAdapter reads when it binds row 0. Reloads come from initData,
 * swipe to refresh, track changes, FragmentModel events, an emptied search text, and the clear,
 * delete and create actions. Row positions map back into items to open a playlist or show its
 * menu.
 */
package com.sylaza.vietmobi.music.library.fragments;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.data.model.FragmentModel;
import com.sylaza.vietmobi.music.databinding.FragmentPlayListNewsBinding;
import com.sylaza.vietmobi.music.library.activities.BaseActivity;
import com.sylaza.vietmobi.music.library.adapters.SearchAdapter;
import com.sylaza.vietmobi.music.library.dataloaders.PlaylistLoader;
import com.sylaza.vietmobi.music.library.dataloaders.SongLoader;
import com.sylaza.vietmobi.music.library.dataloaders.TopTracksLoader;
import com.sylaza.vietmobi.music.library.listeners.MusicStateListener;
import com.sylaza.vietmobi.music.library.models.Playlist;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.rx.RxJava2;
import com.sylaza.vietmobi.music.library.rx.Task;
import com.sylaza.vietmobi.music.library.utilitys.EmptyUtils;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;
import com.sylaza.vietmobi.music.library.utilitys.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Playlist tab: "Recently played" first, then the user's playlists as SearchAdapter playlist
 * rows, and a last row that creates a playlist. A tap opens the playlist in fl_detail; a long press
 * offers clear (recently played) or delete / add songs (user playlists). A new track reloads the
 * rows, so "Recently played" counts it.
 */
public class PlayListNewsFragment extends BaseFragment<FragmentPlayListNewsBinding> implements MusicStateListener {

    /**
     * Mixed list of Playlist rows and one trailing String. updateUI clears and refills it in
     * place, then notifies the adapter.
     */
    private final List<Object> items = new ArrayList<>();
    private PlaylistAdapter mAdapter;
    /**
     * Total recently played runtime in whole seconds. preIO writes it and row 0 displays it; it
     * stays 0 until the first load finishes.
     */
    private long recentRuntime;

    public static PlayListNewsFragment newInstance() {
        return new PlayListNewsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_list_news;
    }

    @Override
    public void initView() {
        ((BaseActivity) getActivity()).setMusicStateListenerListener(this);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new PlaylistAdapter(getActivity());
        // Handed over before any load has run, so the list starts empty.
        mAdapter.updateSearchResults(items);
        // Only the last row (a String, view type 10) keeps the holder's own click listener.
        mAdapter.setOnClickItemSearch((model, viewType) -> showCreatePlaylistDialog());
        binding.recyclerview.setAdapter(mAdapter);
        // Pull to refresh reloads the rows, and updateUI turns the spinner off when they arrive.
        binding.swipRefresh.setOnRefreshListener(this::loadPlaylists);
    }

    @Override
    public void initData() {
        loadPlaylists();
    }

    @Override
    public void onMetaChanged() {
        loadPlaylists();
    }

    @Override
    public void restartLoader() {
    }

    @Override
    public void onPlaylistChanged() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only while started; onStop unregisters, so a stopped fragment does not
        // receive FragmentModel events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * PlaylistDetailFragment (back, clear) and PlayListAddSongsFragment (back, Done) post this
     * sticky: the open child closes and the list reloads its counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentModel(FragmentModel event) {
        // Only the two screens that post this event are closed; any other open child, such as
        // search, stays.
        BaseFragment child = getCurrentChildFragment();
        if (child instanceof PlaylistDetailFragment || child instanceof PlayListAddSongsFragment) {
            getChildFragmentManager().popBackStack();
        }
        // Reloads even when no child was open, so counts changed by those screens show up.
        loadPlaylists();
    }

    @Override
    public void setTextChange(String data) {
        super.setTextChange(data);
        // Routes the search text. An open search or add-songs child filters the text itself.
        // Otherwise, non-empty text opens a search scoped either to the open playlist (its id) or
        // to all playlists (-1), and empty text restores the list by reloading.
        BaseFragment child = getCurrentChildFragment();
        if (child instanceof SearchFragment || child instanceof PlayListAddSongsFragment) {
            child.setTextChange(data);
        } else if (EmptyUtils.isNotEmpty(data)) {
            openSearchFragment(child instanceof PlaylistDetailFragment ? "playlistdetail" : "playlist",
                    child instanceof PlaylistDetailFragment ? ((PlaylistDetailFragment) child).getPlaylistID() : -1);
        } else {
            loadPlaylists();
        }
    }

    private void loadPlaylists() {
        // Captured once here so that preIO uses this context for the loaders and the row labels.
        final Context context = getActivity();
        RxJava2.execute(new Task<List<Object>>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public List<Object> preIO() {
                // Also prepares the cursor PlaylistDetailFragment reads for "navigate_playlist_recent".
                new TopTracksLoader(context, TopTracksLoader.QueryType.RecentSongs);
                // Reads the cursor that the loader on the line above prepared, so these two lines
                // must stay in this order.
                List<Song> recent = SongLoader.getSongsForCursor(TopTracksLoader.getCursor());
                long runtime = 0;
                for (Song song : recent) {
                    // Durations are milliseconds, and each is truncated to whole seconds before it
                    // is added. For example, 61500 ms and 30999 ms give 61 + 30 = 91 seconds.
                    runtime += song.duration / 1000;
                }
                // Kept on the fragment rather than in the returned list because Playlist has no
                // runtime field.
                recentRuntime = runtime;
                List<Object> result = new ArrayList<>();
                // The recently played pseudo playlist must stay at index 0, because openPlaylist,
                // showPlaylistMenu and PlaylistAdapter all treat position 0 as this row.
                result.add(new Playlist(-1, context.getString(R.string.recently_played), recent.size()));
                result.addAll(PlaylistLoader.getPlaylists(context));
                // A String as the last item makes it the create row, view type 10, which keeps the
                // click from setOnClickItemSearch.
                result.add(context.getString(R.string.create_playlist));
                return result;
            }

            @Override
            public void updateUI(List<Object> data) {
                // The result is discarded if the fragment lost its activity while loading.
                if (getActivity() == null) return;
                items.clear();
                items.addAll(data);
                mAdapter.notifyDataSetChanged();
                // Ends the swipe spinner for every reload, including reloads that were not started
                // by a swipe.
                binding.swipRefresh.setRefreshing(false);
            }
        });
    }

    private void openPlaylist(int position) {
        Playlist playlist = (Playlist) items.get(position);
        // Position 0 opens the recent tracks in this fragment's own detail container with the
        // navigate_playlist_recent type. Every other row goes through NavigationUtils with the
        // stored playlist id.
        if (position == 0) {
            addFragmentDetail(PlaylistDetailFragment.newInstance(playlist.id, "navigate_playlist_recent", 0, -1, playlist.name));
        } else {
            NavigationUtils.goToPlayListDetail(this, playlist.id, -1, playlist.name);
        }
    }

    private void showPlaylistMenu(View anchor, final int position) {
        final Playlist playlist = (Playlist) items.get(position);
        PopupMenu popupMenu = new PopupMenu(getActivity(), anchor);
        // Row 0 gets only the clear menu. User playlists get the playlist detail menu plus an Add
        // songs item, which has no id of its own and is therefore handled by the final else
        // branch.
        if (position == 0) {
            popupMenu.inflate(R.menu.menu_clear_play_list);
        } else {
            popupMenu.inflate(R.menu.menu_playlist_detail);
            popupMenu.getMenu().add(R.string.add_songs);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_clear_auto_playlist) {
                // Clears the recent history and reloads, so the count and runtime of row 0 drop.
                MusicMp3Utils.clearRecent(getActivity());
                loadPlaylists();
            } else if (item.getItemId() == R.id.action_delete_playlist) {
                // Deletion runs only after confirmation, and Cancel leaves the playlist untouched.
                new AlertDialog.Builder(getActivity())
                        .setTitle("Delete playlist?")
                        .setMessage("Are you sure you want to delete playlist " + playlist.name + " ?")
                        .setPositiveButton("Delete", (dialog, which) -> {
                            PlaylistLoader.deletePlaylists(getActivity(), playlist.id);
                            loadPlaylists();
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
            } else {
                NavigationUtils.goToPlayListAddList(this, playlist.id, playlist.name);
            }
            // Returns true for every item, so the menu click counts as handled.
            return true;
        });
        popupMenu.show();
    }

    /**
     * A new playlist opens straight in the add-songs screen.
     */
    private void showCreatePlaylistDialog() {
        final EditText input = new EditText(getActivity());
        input.setHint(R.string.playlist_name);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.create_playlist)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The name is trimmed first, so a name made only of spaces counts as blank; a
                    // blank name closes the dialog without creating a playlist.
                    String name = input.getText().toString().trim();
                    if (name.isEmpty()) return;
                    long id = PlaylistLoader.createPlaylist(getActivity(), name);
                    // The list reloads with the new row while the add-songs screen for the new id
                    // opens.
                    loadPlaylists();
                    NavigationUtils.goToPlayListAddList(this, id, name);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * SearchAdapter rows; playlist rows open in this fragment's fl_detail instead of the activity's,
     * and row 0 shows the recently played count, which SearchAdapter computes only with showAuto.
     */
    private class PlaylistAdapter extends SearchAdapter {

        PlaylistAdapter(Activity context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, final int position) {
            // Row 0 is bound here rather than by SearchAdapter. Its subtitle is the song count,
            // the songs label and recentRuntime as a short time string; for example, 12 songs give
            // " 12 songs - " followed by that string.
            if (position == 0) {
                Playlist recent = (Playlist) items.get(0);
                ((TextView) holder.itemView.findViewById(R.id.album_title)).setText(recent.name);
                ((TextView) holder.itemView.findViewById(R.id.album_artist)).setText(" " + recent.songCount + " " + getString(R.string.songs)
                        + " - " + MusicMp3Utils.makeShortTimeString(getActivity(), recentRuntime));
            } else {
                super.onBindViewHolder(holder, position);
            }
            // Rows of view type 4, the playlist rows here, get open and long press handlers. The
            // position captured at bind time indexes items.
            if (getItemViewType(position) == 4) {
                holder.itemView.setOnClickListener(v -> openPlaylist(position));
                holder.itemView.setOnLongClickListener(v -> {
                    showPlaylistMenu(v, position);
                    return true;
                });
            }
        }
    }
}
