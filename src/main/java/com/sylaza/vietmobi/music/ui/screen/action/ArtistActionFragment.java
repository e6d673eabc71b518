/*
 * Lists the songs of one artist. The artist id travels in the fragment's arguments from
 * newInstance to initData. initData passes a Task to RxJava2.execute: preIO fetches the songs
 * through ArtistSongLoader, and updateUI titles the header with the artist name and fills the
 * list. The list's vertical layout is set beforehand in initView.
 */
package com.sylaza.vietmobi.music.ui.screen.action;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.databinding.FragmentActionBinding;
import com.sylaza.vietmobi.music.library.adapters.SearchAdapter;
import com.sylaza.vietmobi.music.library.dataloaders.ArtistSongLoader;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.rx.RxJava2;
import com.sylaza.vietmobi.music.library.rx.Task;

import java.util.List;

/**
 * "Go to artist" from the player: MainActivity opens it for NAVIGATE_ARTIST_ACTION with the
 * artist's songs.
 */
public class ArtistActionFragment extends BaseFragment<FragmentActionBinding> {

    public static ArtistActionFragment newInstance(long artistId, boolean useTransition, String transitionName) {
        ArtistActionFragment fragment = new ArtistActionFragment();
        Bundle args = new Bundle();
        args.putLong("artist_id", artistId);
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
            if (getActivity() != null) getActivity().onBackPressed();
        });
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        final Context context = getActivity();
        // getArguments() is null for an instance not made by newInstance, so this call needs that
        // factory.
        final long artistId = getArguments().getLong("artist_id");
        RxJava2.execute(new Task<List<Song>>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public List<Song> preIO() {
                return ArtistSongLoader.getSongsForArtist(context, artistId);
            }

            @Override
            public void updateUI(List<Song> songs) {
                // Skips the update if the fragment was detached while the songs loaded.
                if (getActivity() == null) return;
                // An empty result leaves the header text from the layout, though the list still
                // gets an empty adapter.
                if (!songs.isEmpty()) {
                    binding.albumTitle.setText(songs.get(0).artistName);
                }
                // SearchAdapter takes its songs through updateSearchResults rather than its
                // constructor.
                SearchAdapter adapter = new SearchAdapter(getActivity());
                adapter.updateSearchResults(songs);
                binding.recyclerview.setAdapter(adapter);
            }
        });
    }
}
