package com.sylaza.vietmobi.music.library.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.calmeren.app.activity.BaseVMActivity;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.listeners.MusicStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity that hears the player while it lives, and passes what it hears to the
 * MusicStateListeners its fragments set (several may be set; each is kept once). A listener that
 * is a fragment no longer added is skipped.
 */
public abstract class BaseActivity extends BaseVMActivity {
    private final List<MusicStateListener> musicStateListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MusicPlayer.bind(this);
    }

    @Override
    protected void onDestroy() {
        MusicPlayer.unbind(this);
        musicStateListeners.clear();
        super.onDestroy();
    }

    public void setMusicStateListenerListener(MusicStateListener listener) {
        if (listener != null && !musicStateListeners.contains(listener)) {
            musicStateListeners.add(listener);
        }
    }

    public void onMetaChanged() {
        for (MusicStateListener listener : liveListeners()) listener.onMetaChanged();
    }

    public void onPlaylistChanged() {
        for (MusicStateListener listener : liveListeners()) listener.onPlaylistChanged();
    }

    public void restartLoader() {
        for (MusicStateListener listener : liveListeners()) listener.restartLoader();
    }

    private List<MusicStateListener> liveListeners() {
        List<MusicStateListener> live = new ArrayList<>();
        for (MusicStateListener listener : musicStateListeners) {
            if (!(listener instanceof Fragment) || ((Fragment) listener).isAdded()) live.add(listener);
        }
        return live;
    }
}
