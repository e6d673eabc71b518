/*
 * Gives typed access to the views of fragment_play_music: a header and toolbar, texts for the song
 * title, artist, album, elapsed time and duration, a progress SeekBar, and a ViewPager with its
 * PageIndicatorView. It also exposes the controls previous, playpause with its wrapper, next,
 * shuffle and repeat. The inflate overloads resolve to ViewDataBinding.inflateInternal with this
 * layout's id, bind wraps an existing root, and overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so a concrete subclass locates the
 * views and passes them to the protected constructor.
 */
package com.sylaza.vietmobi.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.widgets.PlayPauseButton;
import com.sylaza.vietmobi.music.ui.widgets.viewpager.PageIndicatorView;

public abstract class FragmentPlayMusicBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final AppCompatImageView next;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final PlayPauseButton playpause;

  /**
   * It is typed as a plain View, so only View methods such as click listeners and visibility are
   * available without a cast.
   */
  @NonNull
  public final View playpausewrapper;

  @NonNull
  public final AppCompatImageView previous;

  @NonNull
  public final ImageView repeat;

  @NonNull
  public final AppCompatImageView shuffle;

  @NonNull
  public final TextView songAlbum;

  @NonNull
  public final TextView songArtist;

  @NonNull
  public final TextView songDuration;

  @NonNull
  public final TextView songElapsedTime;

  @NonNull
  public final SeekBar songProgress;

  @NonNull
  public final TextView songTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Sixteen views arrive in field-name order and are stored unchanged. _localFieldCount is
   * forwarded for the base class's observable tracking.
   */
  protected FragmentPlayMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headerView, AppCompatImageView next, PageIndicatorView pageIndicatorView,
      PlayPauseButton playpause, View playpausewrapper, AppCompatImageView previous,
      ImageView repeat, AppCompatImageView shuffle, TextView songAlbum, TextView songArtist,
      TextView songDuration, TextView songElapsedTime, SeekBar songProgress, TextView songTitle,
      Toolbar toolbar, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.next = next;
    this.pageIndicatorView = pageIndicatorView;
    this.playpause = playpause;
    this.playpausewrapper = playpausewrapper;
    this.previous = previous;
    this.repeat = repeat;
    this.shuffle = shuffle;
    this.songAlbum = songAlbum;
    this.songArtist = songArtist;
    this.songDuration = songDuration;
    this.songElapsedTime = songElapsedTime;
    this.songProgress = songProgress;
    this.songTitle = songTitle;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentPlayMusicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still shapes the layout parameters, but the caller adds the
    // view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayMusicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This deprecated form takes an explicit component; the other overloads pass the default one
    // here.
    return ViewDataBinding.<FragmentPlayMusicBinding>inflateInternal(inflater, R.layout.fragment_play_music, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the root comes back detached and without container layout
    // parameters.
    return ViewDataBinding.<FragmentPlayMusicBinding>inflateInternal(inflater, R.layout.fragment_play_music, null, false, component);
  }

  public static FragmentPlayMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by this layout's id, so view should be the root inflated from
    // fragment_play_music.
    return (FragmentPlayMusicBinding)bind(component, view, R.layout.fragment_play_music);
  }
}
