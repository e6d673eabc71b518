/*
 * Shows one album's songs in a list. newInstance puts the album id into the fragment's arguments.
 * initView wires the back button and gives the list a vertical layout. initData hands
 * RxJava2.execute a Task: its preIO loads the songs with AlbumSongLoader, and its updateUI sets
 * the header title and the adapter.
 */
package com.sylaza.vietmobi.music.ui.screen.action;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.databinding.FragmentActionBinding;
import com.sylaza.vietmobi.music.library.adapters.AlbumSongsAdapter;
import com.sylaza.vietmobi.music.library.dataloaders.AlbumSongLoader;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.rx.RxJava2;
import com.sylaza.vietmobi.music.library.rx.Task;

import java.util.List;

/**
 * "Go to album" from the player: MainActivity opens it for NAVIGATE_ALBUM_ACTION with the album's
 * songs.
 */
public class AlbumActionFragment extends BaseFragment<FragmentActionBinding> {

    public static AlbumActionFragment newInstance(long albumId, boolean useTransition, String transitionName) {
        AlbumActionFragment fragment = new AlbumActionFragment();
        Bundle args = new Bundle();
        // The key "album_id" must match the one initData reads back.
        args.putLong("album_id", albumId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_action;
    }

    @Override
    public void initView() {
        binding.backDetail.setOnClickListener(v -> {
            // The click can arrive after the fragment has left its activity, when getActivity() is
            // null.
            if (getActivity() != null) getActivity().onBackPressed();
        });
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        // Captured before the task is built so preIO uses this context rather than calling
        // getActivity() itself.
        final Context context = getActivity();
        final long albumId = getArguments().getLong("album_id");
        RxJava2.execute(new Task<List<Song>>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public List<Song> preIO() {
                return AlbumSongLoader.getSongsForAlbum(context, albumId);
            }

            @Override
            public void updateUI(List<Song> songs) {
                // Loading can finish after the fragment has been detached; then nothing is
                // touched.
                if (getActivity() == null) return;
                // With no songs the header keeps the layout's text. Otherwise the first song's
                // album name serves as the title.
                if (!songs.isEmpty()) {
                    binding.albumTitle.setText(songs.get(0).albumName);
                }
                binding.recyclerview.setAdapter(new AlbumSongsAdapter(getActivity(), songs, albumId));
            }
        });
    }
}
