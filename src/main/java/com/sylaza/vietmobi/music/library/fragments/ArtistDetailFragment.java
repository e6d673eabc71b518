/*
 * Shows the songs of one artist. newInstance stores the artist id in the arguments; initView wires
 * the back button and inflates the song list layout into the container; initData loads the
 * artist's songs through ArtistSongLoader and binds them. The header title takes the artist name
 * from the first loaded song, so an artist with no songs keeps the title the layout gives it.
 * musicBinding is created in initView and read in updateUI, so the view must exist before the load
 * result is bound.
 */
package com.sylaza.vietmobi.music.library.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.databinding.FragmentArtistDetailBinding;
import com.sylaza.vietmobi.music.databinding.FragmentArtistMusicBinding;
import com.sylaza.vietmobi.music.library.adapters.SearchAdapter;
import com.sylaza.vietmobi.music.library.dataloaders.ArtistSongLoader;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.rx.RxJava2;
import com.sylaza.vietmobi.music.library.rx.Task;

import java.util.List;

/**
 * Songs of one artist, listed in fragment_artist_music inside the container frame. Rows are
 * SearchAdapter song rows (tap plays the list, popup with the song actions).
 */
public class ArtistDetailFragment extends BaseFragment<FragmentArtistDetailBinding> {

    /**
     * Binding of the song list layout that initView inflates into binding.container; null until
     * initView runs.
     */
    private FragmentArtistMusicBinding musicBinding;

    /**
     * useTransition and transitionName are unused: every caller passes false and null.
     */
    public static ArtistDetailFragment newInstance(long artistId, boolean useTransition, String transitionName) {
        ArtistDetailFragment fragment = new ArtistDetailFragment();
        // The id goes into the arguments bundle under artist_id so that it is restored when the
        // fragment is recreated; getArtistID reads the same key.
        Bundle args = new Bundle();
        args.putLong("artist_id", artistId);
        fragment.setArguments(args);
        return fragment;
    }

    public long getArtistID() {
        // Requires the fragment to have been made through newInstance: without an arguments
        // bundle, getArguments() is null and this call throws.
        return getArguments().getLong("artist_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_artist_detail;
    }

    @Override
    public void initView() {
        binding.backDetail.setOnClickListener(v -> {
            // Same back handling as AlbumDetailFragment.
            if (getParentFragmentManager().getBackStackEntryCount() > 0) {
                getParentFragmentManager().popBackStack();
            } else if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        // attachToRoot is true, so the song list is added straight into binding.container with no
        // separate addView.
        musicBinding = FragmentArtistMusicBinding.inflate(getLayoutInflater(), binding.container, true);
        musicBinding.recyclerViewSongs.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        // The context and id are captured before the load starts, and preIO uses these captured
        // values.
        final Context context = getActivity();
        final long artistId = getArtistID();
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
                // When the fragment no longer has an activity by the time the songs arrive, the
                // result is dropped and nothing is bound.
                if (getActivity() == null) return;
                // The title comes from the first song's artistName, and an empty list leaves it
                // unchanged. For example, songs [A by X, B by X] set the title to X.
                if (!songs.isEmpty()) {
                    binding.albumTitle.setText(songs.get(0).artistName);
                }
                // Each load builds a new adapter and fills it before attaching it to the list.
                SearchAdapter adapter = new SearchAdapter(getActivity());
                adapter.updateSearchResults(songs);
                musicBinding.recyclerViewSongs.setAdapter(adapter);
            }
        });
    }
}
