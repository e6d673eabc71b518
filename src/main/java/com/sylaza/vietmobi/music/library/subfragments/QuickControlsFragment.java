/*
 * Views are looked up once in onCreateView and kept in fields. onMetaChanged copies the player's
 * track name, artist and playing state into them. It runs when the host reports a change and again
 * on every resume, so the bar is current when the screen comes back. The fragment registers itself
 * with its host only when that host is a BaseActivity.
 */
package com.sylaza.vietmobi.music.library.subfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.databinding.FragmentPlaybackControlsBinding;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.activities.BaseActivity;
import com.sylaza.vietmobi.music.library.listeners.MusicStateListener;
import com.sylaza.vietmobi.music.library.utilitys.NavigationUtils;
import com.sylaza.vietmobi.music.library.widgets.PlayPauseButton;

/**
 * The bar at the bottom of the main screen: the current song's title and artist and a play/pause
 * button; a tap elsewhere on it opens Now Playing. It follows the player as a MusicStateListener
 * of its host.
 */
public class QuickControlsFragment extends Fragment implements MusicStateListener {
    private FragmentPlaybackControlsBinding binding;
    private TextView title;
    private TextView artist;
    private PlayPauseButton playPause;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPlaybackControlsBinding.inflate(inflater, container, false);
        title = binding.rootView.findViewById(R.id.song_title);
        artist = binding.rootView.findViewById(R.id.song_artist);
        playPause = binding.rootView.findViewById(R.id.playpause);
        playPause.setOnClickListener(v -> MusicPlayer.playOrPause());
        binding.rootView.setOnClickListener(v -> NavigationUtils.navigateToNowplaying(getActivity(), false));
        // On any other host nothing here registers the fragment, so the bar is then refreshed only
        // from onResume.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setMusicStateListenerListener(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        onMetaChanged();
    }

    @Override
    public void onMetaChanged() {
        // The host can report a change before onCreateView has set the fields, or after the view
        // is gone and getView() is null. Both cases are skipped.
        if (binding == null || getView() == null) return;
        title.setText(MusicPlayer.getTrackName());
        artist.setText(MusicPlayer.getArtistName());
        playPause.setPlayed(MusicPlayer.isPlaying());
        playPause.updateImagePlayPause();
    }

    /**
     * Nothing in this bar depends on the playlist or on a loader.
     */
    @Override
    public void onPlaylistChanged() {
    }

    @Override
    public void restartLoader() {
    }
}
