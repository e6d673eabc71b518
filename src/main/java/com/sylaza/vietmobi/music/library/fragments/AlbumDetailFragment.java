package com.sylaza.vietmobi.music.library.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.databinding.FragmentAlbumDetailBinding;
import com.sylaza.vietmobi.music.library.adapters.AlbumSongsAdapter;
import com.sylaza.vietmobi.music.library.dataloaders.AlbumSongLoader;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.rx.RxJava2;
import com.sylaza.vietmobi.music.library.rx.Task;

import java.util.List;

/**
 * Songs of one album. Shown as a child in fl_detail (albums tab, search) or straight in
 * fragment_container; back pops whichever back stack added it.
 */
public class AlbumDetailFragment extends BaseFragment<FragmentAlbumDetailBinding> {

    /**
     * useTransition and transitionName are unused: every caller passes false and null.
     */
    public static AlbumDetailFragment newInstance(long albumId, boolean useTransition, String transitionName) {
        AlbumDetailFragment fragment = new AlbumDetailFragment();
        Bundle args = new Bundle();
        args.putLong("album_id", albumId);
        fragment.setArguments(args);
        return fragment;
    }

    public long getAlbumId() {
        return getArguments().getLong("album_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album_detail;
    }

    @Override
    public void initView() {
        binding.backDetail.setOnClickListener(v -> {
            // Every add of a detail goes on a back stack; replaced screens have none and fall back
            // to the host's back handling.
            if (getParentFragmentManager().getBackStackEntryCount() > 0) {
                getParentFragmentManager().popBackStack();
            } else if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        final Context context = getActivity();
        final long albumId = getAlbumId();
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
                if (getActivity() == null) return;
                if (!songs.isEmpty()) {
                    binding.albumTitle.setText(songs.get(0).albumName);
                }
                binding.recyclerview.setAdapter(new AlbumSongsAdapter(getActivity(), songs, albumId));
            }
        });
    }
}
