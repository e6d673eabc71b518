/*
 * Now-playing screen that wires the play/pause, next, previous, shuffle and repeat buttons to
 * MusicPlayer and shows title, artist, duration and progress. A pager holds a control page at
 * position 0 and a queue list at position 1, with a page indicator kept in step. initData
 * registers this fragment as the activity's MusicStateListener, so onMetaChanged and
 * onPlaylistChanged then refresh the views and forward to the pager pages. A self-rescheduling
 * runnable on the seek bar polls MusicPlayer.position, and the fragmentPaused flag set in onPause
 * and cleared in onResume decides whether it keeps reposting.
 */
package com.sylaza.vietmobi.music.ui.screen.play;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.databinding.FragmentPlayMusicBinding;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.activities.BaseActivity;
import com.sylaza.vietmobi.music.library.adapters.BaseQueueAdapter;
import com.sylaza.vietmobi.music.library.listeners.MusicStateListener;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;
import com.sylaza.vietmobi.music.ui.screen.play.viewpager.CubeOutPageTransformer;
import com.sylaza.vietmobi.music.ui.screen.play.viewpager.PlayMusicViewPager;
import com.sylaza.vietmobi.music.ui.screen.play.viewpager.control.PlayControlMusicFragment;
import com.sylaza.vietmobi.music.ui.screen.play.viewpager.list.ListMusicFragment;
import com.sylaza.vietmobi.music.ui.utils.EmptyUtils;
import com.sylaza.vietmobi.music.ui.widgets.viewpager.animation.type.AnimationType;

public class PlayMusicFragment extends BaseFragment<FragmentPlayMusicBinding> implements View.OnClickListener, MusicStateListener {

    private PlayMusicViewPager pagerAdapter;
    private int overflowcounter = 0;
    boolean fragmentPaused = false;
    private boolean duetoplaypause = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_music;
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

    private void setUpViewPager() {
        setUpToolbar();
        // The pager adapter receives the play/pause button's played flag as it is at creation
        // time.
        pagerAdapter = new PlayMusicViewPager(getChildFragmentManager(), binding.playpause.isPlayed());
        binding.viewpager.setPageTransformer(true, new CubeOutPageTransformer());
        binding.viewpager.setAdapter(pagerAdapter);
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator dot on the page the user swiped to.
                binding.pageIndicatorView.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setUpToolbar() {
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The up arrow enabled above behaves like the system back button.
        binding.toolbar.setNavigationOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        binding.pageIndicatorView.setAnimationType(AnimationType.DROP);
        binding.pageIndicatorView.setInteractiveAnimation(true);
        binding.pageIndicatorView.setFadeOnIdle(true);
        setMusicStateListener();
        setSongDetails();
    }

    public void setMusicStateListener() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setMusicStateListenerListener(this);
        }
    }

    public void setSongDetails() {
        // The play icon is set directly before the state-based refresh below, which redraws the
        // button only when its played flag differs from MusicPlayer.isPlaying.
        if (binding.playpause != null && getActivity() != null) {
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
        // Duration is in milliseconds and is divided for display, e.g. 215000 becomes 215 seconds;
        // the seek bar max stays in milliseconds so it matches the positions set by
        // mUpdateProgress.
        binding.songDuration.setText(MusicMp3Utils.makeShortTimeString(getActivity(), MusicPlayer.duration() / 1000));
        binding.songProgress.setMax((int) MusicPlayer.duration());

        // Removing the pending run first keeps repeated calls, e.g. one per onMetaChanged, from
        // starting extra polling loops.
        if (mUpdateProgress != null) {
            binding.songProgress.removeCallbacks(mUpdateProgress);
        }
        binding.songProgress.postDelayed(mUpdateProgress, 10);

    }

    private void setSeekBarListener() {
        if (binding.songProgress != null) {
            binding.songProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
                    // Only drags by the user seek; the runnable's own setProgress calls report
                    // fromuser false and so never trigger a seek.
                    if (fromuser) {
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
        // Touches the button only when its flag disagrees with the player, avoiding needless
        // redraws.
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
        // Any activity result re-registers the listener and refreshes all song details.
        initData();
    }

    protected void setSongTitleSize() {

        // A null name leaves the previous toolbar text; an empty one falls back to the fixed
        // label.
        if (MusicPlayer.getTrackName() != null) {
            binding.toolbar.setTitle(EmptyUtils.isNotEmpty(MusicPlayer.getTrackName()) ? MusicPlayer.getTrackName() : "Play Music");
        }
        if (MusicPlayer.getArtistName() != null) {
            binding.toolbar.setSubtitle(EmptyUtils.isNotEmpty(MusicPlayer.getArtistName()) ? MusicPlayer.getArtistName() : "Unknow");
        }
        if (getCurrentFragment(0) != null) {
            getCurrentFragment(0).rotateImageAnimation(binding.playpause.isPlayed());
        }
    }

    private PlayControlMusicFragment getCurrentFragment(int position) {
        try {
            // Any failure, including a page that is not a PlayControlMusicFragment, is logged and
            // turned into null, which callers skip.
            return (PlayControlMusicFragment) pagerAdapter.instantiateItem(binding.viewpager, position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void updateRotateImage() {
        if (getCurrentFragment(0) != null) {
            getCurrentFragment(0).rotateImageAnimation(binding.playpause.isPlayed());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playpause:
                // The button flips at once, while the real toggle runs 200 ms later on the calling
                // thread's looper; the rotation below follows the new button state right away.
                duetoplaypause = true;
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

            case R.id.next:
                // The track change is delayed 200 ms, and the rotation is updated before
                // MusicPlayer.next runs.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        updateRotateImage();
                        MusicPlayer.next();
                        notifyPlayingDrawableChange();
                    }

                }, 200);
                break;

            case R.id.previous:
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        updateRotateImage();
                        // After the switch, the queue position is copied into the adapters' static
                        // field.
                        MusicPlayer.previous(getActivity(), false);
                        notifyPlayingDrawableChange();
                    }
                }, 200);
                break;

            case R.id.shuffle:
                // Both icons are refreshed after cycling so whatever MusicPlayer now reports for
                // either mode is shown; the toast appears only when shuffle ends up non-zero.
                MusicPlayer.cycleShuffle();
                updateShuffleState();
                updateRepeatState();
                if (MusicPlayer.getShuffleMode() != 0) {
                    Toast.makeText(getBaseActivity(), "Play music random", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.repeat:
                MusicPlayer.cycleRepeat();
                updateRepeatState();
                updateShuffleState();
                // Mode 1 repeats the current song, 2 plays the queue in sequence, and 0 shows no
                // toast.
                if (MusicPlayer.getRepeatMode() == 1) {
                    Toast.makeText(getBaseActivity(), "Play music sequential current song", Toast.LENGTH_SHORT).show();
                } else if (MusicPlayer.getRepeatMode() == 2) {
                    Toast.makeText(getBaseActivity(), "Play music sequential", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    public void notifyPlayingDrawableChange() {
        // Static field shared with the queue adapters so they can mark the playing row.
        BaseQueueAdapter.currentlyPlayingPosition = MusicPlayer.getQueuePosition();
    }

    public void updateShuffleState() {
        if (binding.shuffle != null && getActivity() != null) {
            // Mode 0 shows the plain icon; any other value shows the enabled one.
            if (MusicPlayer.getShuffleMode() == 0) {
                binding.shuffle.setImageDrawable(getResources().getDrawable(R.drawable.ic_shuffle));
            } else {
                binding.shuffle.setImageDrawable(getResources().getDrawable(R.drawable.ic_shuffle_enable));
            }
        }
    }

    public void updateRepeatState() {
        if (binding.repeat != null && getActivity() != null) {
            System.out.println("TEEEEEEEE" + MusicPlayer.getRepeatMode());
            if (MusicPlayer.getRepeatMode() == 0) {
                binding.repeat.setImageDrawable(getResources().getDrawable(R.drawable.ic_repeat));
            } else {
                binding.repeat.setImageDrawable(getResources().getDrawable(R.drawable.ic_repeat_enable));
            }
            // This chain overrides the icon set just above for modes 0 to 2; only values outside
            // that range keep the enabled icon from the first block.
            if (MusicPlayer.getRepeatMode() == 0) {
                binding.repeat.setImageDrawable(getResources().getDrawable(R.drawable.ic_repeat));
            } else if (MusicPlayer.getRepeatMode() == 1) {
                binding.repeat.setImageDrawable(getResources().getDrawable(R.drawable.ic_repeat_one));
            } else if (MusicPlayer.getRepeatMode() == 2) {
                binding.repeat.setImageDrawable(getResources().getDrawable(R.drawable.ic_repeat_enable));
            }
        }
    }

    // Refreshes the seek bar and elapsed time, rescheduling itself every 250 ms while not paused
    public Runnable mUpdateProgress = new Runnable() {
        public void run() {
            long position = MusicPlayer.position();
            if (binding.songProgress != null) {
                // Position is in milliseconds, the same unit as the max set in updateSongDetails.
                binding.songProgress.setProgress((int) position);
                if (binding.songElapsedTime != null && getActivity() != null) {
                    binding.songElapsedTime.setText(MusicMp3Utils.makeShortTimeString(getActivity(), position / 1000));
                }
            }
            // Starting from 0, each run drops the counter to -1 and raises it back to 0 before
            // reposting, so the loop continues while not paused. A run during a pause leaves it at
            // -1, and later runs keep it there, still reposting.
            overflowcounter--;
            if (overflowcounter < 0 && !fragmentPaused && binding.songProgress != null) {
                overflowcounter++;
                binding.songProgress.postDelayed(mUpdateProgress, 250);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // The pending run still fires once, but it does not repost.
        fragmentPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentPaused = false;
        if (binding.songProgress != null) {
            // Restarts the loop; pending callbacks are not removed here, unlike in
            // updateSongDetails.
            binding.songProgress.postDelayed(mUpdateProgress, 10);
        }
    }

    @Override
    public void restartLoader() {

    }

    @Override
    public void onPlaylistChanged() {
        updateRotateImage();
    }

    @Override
    public void onMetaChanged() {
        // Refreshes this screen first, then forwards the change to the queue page at position 1 so
        // its list reflects the new track.
        updateSongDetails();
        updateRotateImage();
        // update list in queue
        ListMusicFragment listMusicFragment = (ListMusicFragment) pagerAdapter.instantiateItem(binding.viewpager, 1);
        if (listMusicFragment != null) {
            listMusicFragment.onMetaChanged();
        }
    }
}
