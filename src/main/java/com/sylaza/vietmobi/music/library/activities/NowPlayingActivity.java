/*
 * Runs the now-playing screen: transport buttons, a seek bar and a two-page view pager whose page
 * 0 is a PlayControlMusicFragment and page 1 a ListMusicFragment, with a page indicator kept in
 * step. initData can start playback of the songs passed in the launching intent, then
 * setSongDetails reads title, artist, duration, play state, shuffle and repeat from the static
 * MusicPlayer calls and redraws them. mUpdateProgress reposts itself on the seek bar every 250 ms
 * to move the progress and elapsed time, until onPause sets activityPaused; onResume starts it
 * again. The player callbacks onMetaChanged and onPlaylistChanged refresh both pages. The activity
 * keeps only UI state; playback state is always read back from MusicPlayer.
 */
package com.sylaza.vietmobi.music.library.activities;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.databinding.ActivityNowplayingBinding;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.adapters.BaseQueueAdapter;
import com.sylaza.vietmobi.music.library.adapters.BaseSongAdapter;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.rx.RxJava2;
import com.sylaza.vietmobi.music.library.rx.Task;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;
import com.sylaza.vietmobi.music.library.utilitys.NavigationUtils;
import com.sylaza.vietmobi.music.ui.screen.play.viewpager.CubeOutPageTransformer;
import com.sylaza.vietmobi.music.ui.screen.play.viewpager.PlayMusicViewPager;
import com.sylaza.vietmobi.music.ui.screen.play.viewpager.control.PlayControlMusicFragment;
import com.sylaza.vietmobi.music.ui.screen.play.viewpager.list.ListMusicFragment;
import com.sylaza.vietmobi.music.ui.utils.EmptyUtils;
import com.sylaza.vietmobi.music.ui.widgets.viewpager.animation.type.AnimationType;

/**
 * Clicks on play/pause, next, previous, shuffle and repeat all arrive in onClick through this
 * class as the listener; back and more have their own lambdas.
 */
public class NowPlayingActivity extends com.sylaza.vietmobi.music.base.BaseActivity<ActivityNowplayingBinding> implements View.OnClickListener {
    private PlayMusicViewPager pagerAdapter;
    /**
     * Tick counter for mUpdateProgress; it starts at 0 and only its sign decides whether the loop
     * reposts.
     */
    private int overflowcounter = 0;
    /**
     * True between onPause and onResume; while it is true, mUpdateProgress stops reposting itself.
     */
    boolean activityPaused = false;
    /**
     * Set to true by a play/pause click and read in updateSongDetails.
     */
    private boolean duetoplaypause = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nowplaying;
    }

    @Override
    public void initView() {
        binding.playpause.setOnClickListener(this);
        binding.next.setOnClickListener(this);
        binding.previous.setOnClickListener(this);
        binding.shuffle.setOnClickListener(this);
        binding.repeat.setOnClickListener(this);
        setUpViewPager();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        bannerUtils.loadBanner(this, R.id.adView);
    }

    private void setUpViewPager() {
        // The adapter is given the button's current played state when it is built, so the pages
        // start in the same state as the button.
        pagerAdapter = new PlayMusicViewPager(getSupportFragmentManager(), binding.playpause.isPlayed());
        // The first argument draws pages in reverse order, which lets the cube transform overlap
        // pages the right way while swiping.
        binding.viewpager.setPageTransformer(true, new CubeOutPageTransformer());
        binding.viewpager.setAdapter(pagerAdapter);
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the indicator on every selection, whether it comes from a swipe or from
                // code.
                binding.pageIndicatorView.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.pageIndicatorView.setAnimationType(AnimationType.DROP);
        binding.pageIndicatorView.setInteractiveAnimation(true);
        binding.pageIndicatorView.setFadeOnIdle(true);

        // Back and more get their own listeners here rather than going through onClick.
        binding.btnBack.setOnClickListener(view -> onBackPressed());

        binding.btnMore.setOnClickListener(view -> NavigationUtils.navigateToEqualizer(this));
    }

    @Override
    public void initData() {

        // Playback is started only when the intent carries a Song under its class name. "SONG_IDS"
        // and "POSITION_SONG" give the queue and the start index; a missing position reads as 0.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(Song.class.getName())) {
            final Song song = getIntent().getParcelableExtra(Song.class.getName());
            final long[] songIds = getIntent().getExtras().getLongArray("SONG_IDS");
            final int position = getIntent().getExtras().getInt("POSITION_SONG");

            if (song != null) {
                // Shows the passed song's title and artist at once, before the player reports its
                // own metadata; an empty title becomes "Play Music" and an empty artist "Unknow".
                runOnUiThread(() -> {
                    binding.txtTitle.setText(EmptyUtils.isNotEmpty(song.title) ? song.title : "Play Music");
                    binding.txtSubTitle.setText(EmptyUtils.isNotEmpty(song.artistName) ? song.artistName : "Unknow");
                });
            }

            // playAlls is run from the task's preIO step with this activity, the id list, the
            // start position and the passed song; the other callbacks are empty, so nothing here
            // waits for the queue to start.
            RxJava2.execute(new Task<Object>() {
                @Override
                public Object preIO() {
                    BaseSongAdapter.playAlls(NowPlayingActivity.this, songIds, position,
                            -1, MusicMp3Utils.IdType.NA, false, song, false);
                    return null;
                }

                @Override
                public void onPreExecute() {
                }

                @Override
                public void updateUI(Object o) {
                }
            });
        }

        // Runs with or without the extras, so the controls always show whatever MusicPlayer holds
        // now.
        runOnUiThread(this::setSongDetails);
    }

    public void setSongDetails() {
        if (binding.playpause != null) {
            // The play icon is set first; updateSongDetails then calls updatePlayPauseButton,
            // which switches it from MusicPlayer's real state.
            binding.playpause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
        }
        updateSongDetails();
        setSeekBarListener();
        updateShuffleState();
        updateRepeatState();
    }

    public void updateSongDetails() {

        if (!duetoplaypause) {
            duetoplaypause = false;
        }

        setSongTitleSize();

        updatePlayPauseButton();

        //set time duration max
        binding.songDuration.setText(MusicMp3Utils.makeShortTimeString(this, MusicPlayer.duration() / 1000));
        // The seek bar range is in milliseconds, while the duration text uses seconds, e.g. 215000
        // ms gives max 215000 and the text for 215 seconds.
        binding.songProgress.setMax((int) MusicPlayer.duration());
        if (mUpdateProgress != null) {
            // Removing a pending run before posting keeps repeated metadata updates from starting
            // a second progress loop.
            binding.songProgress.removeCallbacks(mUpdateProgress);
        }

        binding.songProgress.postDelayed(mUpdateProgress, 10);

    }

    private void setSeekBarListener() {
        if (binding.songProgress != null) {
            binding.songProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only drags by the user seek; the setProgress calls from mUpdateProgress
                    // arrive with fromUser false, so they never seek back into the player.
                    if (fromUser) {
                        MusicPlayer.seek(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    public void updatePlayPauseButton() {

        // The button changes only when its state differs from MusicPlayer, so repeated calls do
        // not redraw the icon.
        if (MusicPlayer.isPlaying()) {
            if (!binding.playpause.isPlayed()) {
                binding.playpause.setPlayed(true);
                binding.playpause.updateImagePlayPause();
            }
        } else {
            if (binding.playpause.isPlayed()) {
                binding.playpause.setPlayed(false);
                binding.playpause.updateImagePlayPause();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result runs initData again; while the launching intent still holds the
        // Song extra, this restarts its queue too.
        initData();
    }

    protected void setSongTitleSize() {
        // A null name leaves the text as it was; an empty name shows the fallback text.
        if (MusicPlayer.getTrackName() != null) {
            binding.txtTitle.setText(EmptyUtils.isNotEmpty(MusicPlayer.getTrackName()) ? MusicPlayer.getTrackName() : "Play Music");
        }
        if (MusicPlayer.getArtistName() != null) {
            binding.txtSubTitle.setText(EmptyUtils.isNotEmpty(MusicPlayer.getArtistName()) ? MusicPlayer.getArtistName() : "Unknow");
        }
        // The disc animation follows the button's played state, not MusicPlayer directly.
        if (getCurrentFragment(0) != null) {
            getCurrentFragment(0).rotateImageAnimation(binding.playpause.isPlayed());
        }
    }

    private PlayControlMusicFragment getCurrentFragment(int position) {
        try {
            // instantiateItem returns the fragment for that page; any exception, such as a failed
            // cast, is printed and turns into null so callers can skip the page.
            return (PlayControlMusicFragment) pagerAdapter.instantiateItem(binding.viewpager, position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            // Position is in milliseconds, like the seek bar max set in updateSongDetails.
            long position = MusicPlayer.position();
            // calculate elapsed time
            if (binding.songProgress != null) {
                binding.songProgress.setProgress((int) position);
                if (binding.songElapsedTime != null) {
                    binding.songElapsedTime.setText(MusicMp3Utils.makeShortTimeString(NowPlayingActivity.this, position / 1000));
                }
            }

            // Trace from 0: the decrement gives -1, the condition holds, the increment brings it
            // back to 0 and the run is posted again. While paused the counter stays at -1 and no
            // run is posted, until onResume posts one.
            overflowcounter--;
            if (overflowcounter < 0 && !activityPaused && binding.songProgress != null) {
                // post message to run again in 250 msec
                overflowcounter++;
                binding.songProgress.postDelayed(mUpdateProgress, 250);
            }
        }
    };

    private void updateRotateImage() {
        if (getCurrentFragment(0) != null) {
            getCurrentFragment(0).rotateImageAnimation(binding.playpause.isPlayed());
        }
    }

    @Override
    public void onClick(View v) {
        // Next and previous wait 200 ms and then update the disc rotation, call the player and
        // copy the queue position; play/pause flips the icon at once and toggles the player 200 ms
        // later.
        switch (v.getId()) {
            case R.id.next:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateRotateImage();
                        MusicPlayer.next();
                        notifyPlayingDrawableChange();
                    }
                }, 200);
                break;
            case R.id.playpause:
                // The icon is flipped before the player call, so updateRotateImage below already
                // sees the new played state.
                duetoplaypause = true;
                //update image của chính btn play/pause
                if (!binding.playpause.isPlayed()) {
                    binding.playpause.setPlayed(true);
                    binding.playpause.updateImagePlayPause();
                } else {
                    binding.playpause.setPlayed(false);
                    binding.playpause.updateImagePlayPause();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MusicPlayer.playOrPause();
                    }
                }, 200);
                updateRotateImage();
                break;
            case R.id.previous:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateRotateImage();
                        MusicPlayer.previous(NowPlayingActivity.this, false);
                        notifyPlayingDrawableChange();
                    }
                }, 200);
                break;
            case R.id.repeat:
                // After cycling, both icons are redrawn; mode 1 and mode 2 each get a toast, and
                // mode 0 shows none.
                MusicPlayer.cycleRepeat();
                updateRepeatState();
                updateShuffleState();
                if (MusicPlayer.getRepeatMode() == 1) {
                    Toast.makeText(this, "Play music sequential current song", Toast.LENGTH_SHORT).show();
                } else if (MusicPlayer.getRepeatMode() == 2) {
                    Toast.makeText(this, "Play music sequential", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.shuffle:
                MusicPlayer.cycleShuffle();
                updateShuffleState();
                updateRepeatState();
                // Any shuffle mode other than 0 gets the toast; turning shuffle off is silent.
                if (MusicPlayer.getShuffleMode() != 0) {
                    Toast.makeText(this, "Play music random", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    public void notifyPlayingDrawableChange() {
        // Static field, read by queue adapters to know which row is playing.
        BaseQueueAdapter.currentlyPlayingPosition = MusicPlayer.getQueuePosition();
    }

    public void updateShuffleState() {
        if (binding.shuffle != null) {
            // Shuffle mode 0 shows the plain icon, and every other mode shows the enabled icon.
            if (MusicPlayer.getShuffleMode() == 0) {
                binding.shuffle.setImageDrawable(getResources().getDrawable(R.drawable.ic_shuffle));
            } else {
                binding.shuffle.setImageDrawable(getResources().getDrawable(R.drawable.ic_shuffle_enable));
            }
        }
    }

    public void updateRepeatState() {
        if (binding.repeat != null) {
            if (MusicPlayer.getRepeatMode() == 0) {
                binding.repeat.setImageDrawable(getResources().getDrawable(R.drawable.ic_repeat));
            } else {
                binding.repeat.setImageDrawable(getResources().getDrawable(R.drawable.ic_repeat_enable));
            }

            // This chain sets the final icon: 0 plain, 1 repeat-one, 2 enabled, so mode 1 ends on
            // ic_repeat_one.
            if (MusicPlayer.getRepeatMode() == 0)
                binding.repeat.setImageDrawable(getResources().getDrawable(R.drawable.ic_repeat));
            else if (MusicPlayer.getRepeatMode() == 1)
                binding.repeat.setImageDrawable(getResources().getDrawable(R.drawable.ic_repeat_one));
            else if (MusicPlayer.getRepeatMode() == 2)
                binding.repeat.setImageDrawable(getResources().getDrawable(R.drawable.ic_repeat_enable));
        }
    }

    @Override
    public void restartLoader() {

    }

    @Override
    public void onPause() {
        super.onPause();
        activityPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        activityPaused = false;
        if (binding.songProgress != null) {
            binding.playpause.updateImagePlayPause();
            // Restarts the progress loop that onPause stopped and redraws the play/pause icon.
            binding.songProgress.postDelayed(mUpdateProgress, 10);
        }
    }

    @Override
    public void onPlaylistChanged() {
        // The disc rotation is refreshed first, then every queue page that has a view rebuilds its
        // list.
        updateRotateImage();
        // The queue page keeps the list it was built with, and the pages are built before the
        // queue started in initData arrives, so a new queue rebuilds that list.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ListMusicFragment && fragment.getView() != null) {
                ((ListMusicFragment) fragment).initData();
            }
        }
    }

    @Override
    public void onMetaChanged() {
        updateSongDetails();
        updateRotateImage();
        // Passes the new metadata to both pages: the queue list is told the track changed and the
        // control page reloads its album art.
        if (pagerAdapter.instantiateItem(binding.viewpager, 1) != null) {
            ((ListMusicFragment) pagerAdapter.instantiateItem(binding.viewpager, 1)).onMetaChanged();
            ((PlayControlMusicFragment) pagerAdapter.instantiateItem(binding.viewpager, 0)).updateImageAlbumArt();
        }
    }
}
