/*
 * Binds the fragment_album_detail layout to a holder with a title text, a back image and a
 * RecyclerView. These are the same three fields and types that FragmentActionBinding exposes, but
 * they come from a different layout resource. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants, which call
 * ViewDataBinding with the layout id.
 */
package com.sylaza.vietmobi.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;

public abstract class FragmentAlbumDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final AppCompatImageView backDetail;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The three views are stored once as final references; the first three arguments are passed to
   * the ViewDataBinding constructor untouched.
   */
  protected FragmentAlbumDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView albumTitle, AppCompatImageView backDetail, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumTitle = albumTitle;
    this.backDetail = backDetail;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static FragmentAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated tree is added to root. If root is non-null but
    // attachToRoot is false, root supplies only layout parameters.
    return ViewDataBinding.<FragmentAlbumDetailBinding>inflateInternal(inflater, R.layout.fragment_album_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent: root is null and attachToRoot is false, so the caller must attach
    // the returned root view itself.
    return ViewDataBinding.<FragmentAlbumDetailBinding>inflateInternal(inflater, R.layout.fragment_album_detail, null, false, component);
  }

  public static FragmentAlbumDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentAlbumDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this class; a binding of any other class makes the cast throw
    // ClassCastException.
    return (FragmentAlbumDetailBinding)bind(component, view, R.layout.fragment_album_detail);
  }
}
