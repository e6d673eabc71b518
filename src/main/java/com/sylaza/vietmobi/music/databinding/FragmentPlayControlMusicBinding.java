/*
 * Gives typed access to fragment_play_control_music, exposing albumArt, a RotatingFanView, and
 * albumArtBlurred, an AppCompatImageView. The inflate overloads resolve to
 * ViewDataBinding.inflateInternal with this layout's id, and bind wraps an existing root.
 * Overloads that omit the component default to DataBindingUtil.getDefaultComponent().
 */
package com.sylaza.vietmobi.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.ui.widgets.RotatingFanView;

public abstract class FragmentPlayControlMusicBinding extends ViewDataBinding {
  @NonNull
  public final RotatingFanView albumArt;

  @NonNull
  public final AppCompatImageView albumArtBlurred;

  /**
   * The views arrive already located by a subclass; the base only stores them in final fields.
   */
  protected FragmentPlayControlMusicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RotatingFanView albumArt, AppCompatImageView albumArtBlurred) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumArt = albumArt;
    this.albumArtBlurred = albumArtBlurred;
  }

  @NonNull
  public static FragmentPlayControlMusicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added under root. With false, root is used only
    // to build the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayControlMusicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlayControlMusicBinding>inflateInternal(inflater, R.layout.fragment_play_control_music, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayControlMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayControlMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with no parent, the root gets no container layout parameters.
    return ViewDataBinding.<FragmentPlayControlMusicBinding>inflateInternal(inflater, R.layout.fragment_play_control_music, null, false, component);
  }

  public static FragmentPlayControlMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayControlMusicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by this layout's id, so view should be the root inflated from this
    // layout.
    return (FragmentPlayControlMusicBinding)bind(component, view, R.layout.fragment_play_control_music);
  }
}
