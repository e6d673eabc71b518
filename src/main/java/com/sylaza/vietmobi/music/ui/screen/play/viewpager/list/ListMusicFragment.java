/*
 * Shows the playback queue in a vertical list and refreshes row highlighting when the track
 * changes. onCreateView inflates the layout through data binding. onActivityCreated then builds
 * the adapter from QueueLoader's queue songs, so the binding exists before setupSlidingQueue uses
 * it. onMetaChanged, inherited from the now-playing base class, asks the adapter to redraw its
 * selected and playing rows.
 */
package com.sylaza.vietmobi.music.ui.screen.play.viewpager.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.databinding.FragmentListMusicBinding;
import com.sylaza.vietmobi.music.library.dataloaders.QueueLoader;
import com.sylaza.vietmobi.music.library.nowplaying.BaseNowplayingFragment;
import com.sylaza.vietmobi.music.ui.screen.play.viewpager.onClickItemMusicListener;

public class ListMusicFragment extends BaseNowplayingFragment {

    private FragmentListMusicBinding binding;
    private MusicAdapter adapter;
    private onClickItemMusicListener onClickItemMusicListener;

    public static ListMusicFragment newInstance(onClickItemMusicListener onClickItemMusicListener) {
        ListMusicFragment listMusicFragment = new ListMusicFragment();
        // Held on the instance as given to newInstance; no argument bundle is involved.
        listMusicFragment.onClickItemMusicListener = onClickItemMusicListener;
        return listMusicFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_music, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so binding is non-null when the recycler view is configured.
        initData();
    }

    public void initData() {
        setupSlidingQueue();
    }

    /**
     * Setup the sliding queue recyclerview
     */
    private void setupSlidingQueue() {
        binding.queueRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The activity is cast to AppCompatActivity because the adapter needs its support fragment
        // manager to show dialogs.
        adapter = new MusicAdapter((AppCompatActivity) getActivity(), QueueLoader.getQueueSongs(getActivity()));
        binding.queueRecyclerview.setAdapter(adapter);
    }

    @Override
    public void onMetaChanged() {
        // Track changes can arrive before the list is built; in that case there is nothing to
        // redraw.
        if (adapter != null) {
            adapter.handlerReset();
        }
    }
}
