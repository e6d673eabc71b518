/*
 * Shows the current play queue. initView gives the list a vertical layout, and initData loads the
 * queue songs through QueueLoader, then sets a MusicAdapter over the loaded songs.
 */
package com.sylaza.vietmobi.music.library.fragments;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.databinding.FragmentListMusicBinding;
import com.sylaza.vietmobi.music.library.dataloaders.QueueLoader;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.rx.RxJava2;
import com.sylaza.vietmobi.music.library.rx.Task;
import com.sylaza.vietmobi.music.ui.screen.play.viewpager.list.MusicAdapter;

import java.util.List;

/**
 * MainActivity's navigate_queue screen: the play queue in the Now Playing queue rows; a tap plays
 * that row (MusicAdapter moves the queue position there).
 */
public class QueueFragment extends BaseFragment<FragmentListMusicBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_music;
    }

    @Override
    public void initView() {
        binding.queueRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        // Captured before the load so that QueueLoader receives the context the fragment had when
        // loading began.
        final Context context = getActivity();
        RxJava2.execute(new Task<List<Song>>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public List<Song> preIO() {
                return QueueLoader.getQueueSongs(context);
            }

            @Override
            public void updateUI(List<Song> songs) {
                // Nothing is bound once the fragment has no base activity, because MusicAdapter is
                // built with that activity.
                if (getBaseActivity() == null) return;
                // A new adapter is built on every load, over the queue exactly as QueueLoader
                // returned it.
                binding.queueRecyclerview.setAdapter(new MusicAdapter(getBaseActivity(), songs));
            }
        });
    }
}
