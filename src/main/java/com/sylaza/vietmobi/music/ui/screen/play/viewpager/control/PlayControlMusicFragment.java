/*
 * Shows the current track's album art and starts or stops its rotation according to a play flag.
 * newInstance stores the flag. initView builds a 500 ms animator that targets the art view, and
 * initData loads the art and then applies the flag. updateImageAlbumArt and rotateImageAnimation
 * are public and return early when the binding or its art view is absent, so outside code can call
 * them to refresh this page.
 */
package com.sylaza.vietmobi.music.ui.screen.play.viewpager.control;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.view.View;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.databinding.FragmentPlayControlMusicBinding;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class PlayControlMusicFragment extends BaseFragment<FragmentPlayControlMusicBinding> {

    private boolean isPlay = false;

    private AnimatorSet verticalLineRotateAnim;

    public static PlayControlMusicFragment newInstance(boolean isPlay) {
        PlayControlMusicFragment playControlMusicFragment = new PlayControlMusicFragment();
        // Kept in a plain field and read later by initData to set the initial rotation state.
        playControlMusicFragment.isPlay = isPlay;
        return playControlMusicFragment;
    }

    @Override
    public void initView() {
        // The duration set in code replaces whatever duration the animator resource declares.
        verticalLineRotateAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.vertical_line_rotate);
        verticalLineRotateAnim.setDuration(500);
        verticalLineRotateAnim.setTarget(binding.albumArt);
    }

    @Override
    public void initData() {
        updateImageAlbumArt();
        rotateImageAnimation(isPlay);
    }

    public void updateImageAlbumArt() {
        // The binding can be null before the view exists, and this method is public, so it may be
        // called that early.
        if (binding == null || binding.albumArt == null) return;
        // The URI is built from the player's current album id, the bitmap is cached in memory, and
        // the disc drawable is shown if loading fails. Both listener callbacks are empty.
        ImageLoader.getInstance().displayImage(MusicMp3Utils.getAlbumArtUri(MusicPlayer.getCurrentAlbumId()).toString(),
                binding.albumArt, new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .showImageOnFail(R.drawable.ic_disc).build(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }
                });
    }


    public void rotateImageAnimation(boolean isPlay) {
        System.out.println("XXXX"+isPlay);
        // Same guard as for the art: the flag is ignored while there is no view to act on.
        if (binding == null || binding.albumArt == null) return;
        // Playing sets the art view's speed to 0.3, while paused stops it rather than only slowing
        // it.
        if (isPlay) {
            binding.albumArt.setSpeed(0.3f);
        } else {
            binding.albumArt.stop();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_control_music;
    }
}
