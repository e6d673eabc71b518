/*
 * Shows the songs of one playlist in a list, loading either the recently played tracks or a user
 * playlist, depending on the action string stored in the fragment arguments. initView builds a
 * fresh adapter and starts a Task through RxJava2.execute, whose updateUI fills that adapter and
 * hides the progress bar. The same initView runs again whenever a DeleteSongEvent or PlayListEvent
 * arrives on the main thread while the fragment is started. The options menu deletes the playlist
 * or clears an automatic list, and the back button posts a sticky FragmentModel event unless the
 * host is SearchActivity. playlistID is set only by the user-playlist load, and the adapter and
 * the delete dialog both read it.
 */
package com.sylaza.vietmobi.music.library.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.data.model.FragmentModel;
import com.sylaza.vietmobi.music.databinding.FragmentPlaylistDetailBinding;
import com.sylaza.vietmobi.music.event.DeleteSongEvent;
import com.sylaza.vietmobi.music.event.PlayListEvent;
import com.sylaza.vietmobi.music.library.activities.BaseActivity;
import com.sylaza.vietmobi.music.library.activities.SearchActivity;
import com.sylaza.vietmobi.music.library.adapters.PlaylistDetailAdapter;
import com.sylaza.vietmobi.music.library.dataloaders.PlaylistLoader;
import com.sylaza.vietmobi.music.library.dataloaders.PlaylistSongLoader;
import com.sylaza.vietmobi.music.library.dataloaders.SongLoader;
import com.sylaza.vietmobi.music.library.dataloaders.TopTracksLoader;
import com.sylaza.vietmobi.music.library.listeners.MusicStateListener;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.rx.RxJava2;
import com.sylaza.vietmobi.music.library.rx.Task;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;
import com.sylaza.vietmobi.music.library.widgets.DividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaylistDetailFragment extends BaseFragment<FragmentPlaylistDetailBinding> implements MusicStateListener {

    private PlaylistDetailAdapter mAdapter;
    private long playlistID;
    /**
     * Starts as an empty string, which matches no case in either switch; initView replaces it with
     * the ACTION_PLAYLIST argument.
     */
    private String action = "";

    /**
     * Stores every value in the arguments Bundle, which Android keeps when it recreates the
     * fragment; initView and loadUserCreatedPlaylist read the values back by these same keys.
     */
    public static PlaylistDetailFragment newInstance(long playlistID, String action, int foregroundColor, long albumID, String playlistName) {
        PlaylistDetailFragment frag = new PlaylistDetailFragment();
        Bundle args = new Bundle();
        args.putLong("playlist_id", playlistID);
        args.putString("ACTION_PLAYLIST", action);
        args.putInt("foreground_color", foregroundColor);
        args.putLong("album_id", albumID);
        args.putString("playlist_name", playlistName);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Returns 0 until the preIO step of loadUserCreatedPlaylist has run; loading recently played
     * tracks never sets it.
     */
    public long getPlaylistID(){
        return playlistID;
    }

    @Override
    public void initView() {
        // A new adapter is created on every call, so a reload after an event starts from an empty
        // list rather than adding to the old one.
        setUpAdapter();
        if (getArguments() != null) {
            action = getArguments().getString("ACTION_PLAYLIST");
            binding.albumTitle.setText(getArguments().getString("playlist_name"));
            if (action != null) {
                // Only these two actions start a load; any other value, including the toptracks
                // and lastadded actions handled in clearAutoPlaylists, leaves the new adapter
                // empty.
                switch (action) {
                    case "navigate_playlist_recent":
                        loadRecentlyPlayed();
                        break;
                    case "navigate_playlist":
                        loadUserCreatedPlaylist();
                        break;
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the pair balanced; EventBus
        // throws if the same subscriber registers twice. Events that arrive while the fragment is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteSongEvent(DeleteSongEvent event) {
        // Reruns the whole of initView, so the list is rebuilt from a fresh query rather than
        // having the deleted row removed.
        initView();
        Log.d("thent_", "loadPlaylistDetail");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayListEvent(PlayListEvent event) {
        initView();
        Log.d("thent_", "loadPlaylistDetail");
    }

    private void setUpAdapter() {
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // initView runs again on each event; the divider is added only the first time.
        if (binding.recyclerview.getItemDecorationCount() == 0)
            binding.recyclerview.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.item_divider_white));
        mAdapter = new PlaylistDetailAdapter((BaseActivity) getActivity());
        binding.recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        binding.backDetail.setOnClickListener(view -> {
            // This is an exact class comparison, so a subclass of SearchActivity takes the
            // backFragment path instead.
            if (getActivity().getClass() == SearchActivity.class) {
                getActivity().onBackPressed();
            } else {
                backFragment();
            }
        });
        // Any exception here, such as a ClassCastException when the host is not a BaseActivity, is
        // printed and ignored, and the fragment then gets no music state callbacks.
        try {
            ((BaseActivity) getActivity()).setMusicStateListenerListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void backFragment() {
        // Because the event is sticky, EventBus keeps the last FragmentModel, so a subscriber that
        // registers later still receives it.
        EventBus.getDefault().postSticky(new FragmentModel());
    }

    private void loadRecentlyPlayed() {
        // The songs come from the top-tracks cursor; this path never sets playlistID, so the
        // adapter gets whatever value it already holds, which is 0 on the first load.
        RxJava2.execute(new Task<List<Song>>() {
            @Override
            public void onPreExecute() {
                if (binding != null && binding.progressBar != null)
                    binding.progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public List<Song> preIO() {
                return SongLoader.getSongsForCursor(TopTracksLoader.getCursor());
            }

            @Override
            public void updateUI(List<Song> data) {
                // A null or empty result shows the listEmpty view with a message instead of rows;
                // in both branches the progress bar is hidden by the final line.
                if (data != null && data.size() > 0) {
                    mAdapter.setDataList(data, true);
                    mAdapter.setPlaylistId(playlistID);
                    mAdapter.notifyDataSetChanged();
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.recyclerview.setEmptyView(getActivity(), binding.listEmpty, "No media found");
                }
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void loadUserCreatedPlaylist() {
        RxJava2.execute(new Task<List<Song>>() {
            @Override
            public void onPreExecute() {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public List<Song> preIO() {
                // The id is read here, before updateUI passes it to the adapter, and it stays in
                // the field for the delete dialog; a missing key gives 0.
                playlistID = getArguments().getLong("playlist_id");
                return PlaylistSongLoader.getSongsInPlaylist(getActivity(), playlistID);
            }

            @Override
            public void updateUI(List<Song> data) {
                if (data != null && data.size() > 0) {
                    mAdapter.setDataList(data, true);
                    mAdapter.setPlaylistId(playlistID);
                    mAdapter.notifyDataSetChanged();
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.recyclerview.setEmptyView(getActivity(), binding.listEmpty, "No media found");
                }
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_playlist_detail, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Home is consumed at once; delete and clear fall through to the superclass after their
        // action runs.
        switch (item.getItemId()) {
            case android.R.id.home:
                return true;
            case R.id.action_delete_playlist:
                showDeletePlaylistDialog();
                break;
            case R.id.action_clear_auto_playlist:
                clearAutoPlaylists();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showDeletePlaylistDialog() {
        // The message uses the title text as it reads when the dialog is built.
        new MaterialDialog.Builder(getActivity())
                .title("Delete playlist?")
                .content("Are you sure you want to delete playlist " + binding.albumTitle.getText().toString() + " ?")
                .positiveText("Delete")
                .negativeText("Cancel")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Deletes by the playlistID field, which holds a real id only after a user
                        // playlist has been loaded.
                        PlaylistLoader.deletePlaylists(getActivity(), playlistID);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void clearAutoPlaylists() {
        // Each automatic list has its own clear call; an action that matches no case clears
        // nothing but still goes back.
        switch (action) {
            case "navigate_playlist_recent":
                MusicMp3Utils.clearRecent(getActivity());
                break;
            case "navigate_playlist_toptracks":
                MusicMp3Utils.clearTopTracks(getActivity());
                break;
            case "navigate_playlist_lastadded":
                MusicMp3Utils.clearLastAdded(getActivity());
                break;
        }
        // The back event is posted only while the fragment is still attached to an activity.
        if (getActivity() == null) return;
        backFragment();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getBaseActivity() != null) {
            // Removes this fragment and also pops the back stack, so a back-stack entry added with
            // it is unwound as well.
            getBaseActivity().getSupportFragmentManager().beginTransaction().remove(PlaylistDetailFragment.this).commit();
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the adapter rows each time the fragment comes back to the foreground.
        onMetaChanged();
    }

    @Override
    public void onPlaylistChanged() {
    }

    @Override
    public void onMetaChanged() {
        System.out.println("onMetaChanged");
        // mAdapter is null until setUpAdapter has run in initView, so a callback that arrives
        // earlier does nothing.
        if (mAdapter != null) {
            mAdapter.setPlaylist(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void restartLoader() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        // Layout id behind FragmentPlaylistDetailBinding, which supplies the recyclerview,
        // progressBar, albumTitle, listEmpty and backDetail views used above.
        return R.layout.fragment_playlist_detail;
    }

}
