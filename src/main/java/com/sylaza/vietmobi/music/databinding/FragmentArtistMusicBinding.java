/*
 * Binds the fragment_artist_music layout to a holder whose only field is a RecyclerView for songs.
 * Component-free inflate and bind overloads fetch DataBindingUtil's default component and delegate
 * to the deprecated ones. Those pass R.layout.fragment_artist_music to ViewDataBinding.
 */
package com.sylaza.vietmobi.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;

public abstract class FragmentArtistMusicBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewSongs;

  /**
   * The single view reference is final and assigned here once; the other arguments go straight to
   * ViewDataBinding.
   */
  protected FragmentArtistMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewSongs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewSongs = recyclerViewSongs;
  }

  @NonNull
  public static FragmentArtistMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentArtistMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree joins root; with a non-null root and false,
    // root supplies only layout parameters.
    return ViewDataBinding.<FragmentArtistMusicBinding>inflateInternal(inflater, R.layout.fragment_artist_music, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArtistMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArtistMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false produce a parentless tree for the caller to attach.
    return ViewDataBinding.<FragmentArtistMusicBinding>inflateInternal(inflater, R.layout.fragment_artist_music, null, false, component);
  }

  public static FragmentArtistMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentArtistMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // A binding of a different class makes this cast throw ClassCastException.
    return (FragmentArtistMusicBinding)bind(component, view, R.layout.fragment_artist_music);
  }
}
