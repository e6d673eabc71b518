/*
 * Puts a PlaylistDetailFragment in the fragment container, built from the launching intent, and
 * closes the screen when a FragmentModel event arrives on the default EventBus. The subscription
 * runs only from onStart to onStop, so a FragmentModel posted while the screen is stopped is not
 * delivered here and does not close it.
 */
package com.sylaza.vietmobi.music.library.activities;

import android.content.Intent;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.data.model.FragmentModel;
import com.sylaza.vietmobi.music.databinding.ActivityPlaylistDetailBinding;
import com.sylaza.vietmobi.music.library.fragments.PlaylistDetailFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts a PlaylistDetailFragment built from the extras NavigationUtils.navigateToPlaylistDetail
 * sends; the intent's action selects what the fragment loads.
 */
public class PlaylistDetailActivity extends com.sylaza.vietmobi.music.base.BaseActivity<ActivityPlaylistDetailBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_playlist_detail;
    }

    @Override
    public void initView() {
        // After recreation the fragment manager has already restored the fragment into the
        // container, and building a new one would replace it and drop its state.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            Intent intent = getIntent();
            // Missing extras fall back to -1 for both ids and 0 for the colour, and the action may
            // be null.
            PlaylistDetailFragment fragment = PlaylistDetailFragment.newInstance(intent.getLongExtra("playlist_id", -1),
                    intent.getAction(), intent.getIntExtra("foreground_color", 0),
                    intent.getLongExtra("album_id", -1), intent.getStringExtra("playlist_name"));
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering after super.onStop pairs with registering in onStart, so a start never
        // registers twice.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The fragment's back button and its clear action post FragmentModel; here that closes the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentModel(FragmentModel event) {
        finish();
    }
}
