/*
 * Binds the fragment_genre_detail layout to a holder exposing a title TextView, a back image, a
 * BaseRecyclerView named list, an empty-list TextView and a LinearLayout named main. Overloads
 * without a component fetch DataBindingUtil's default component and forward to deprecated
 * overloads. Those overloads give R.layout.fragment_genre_detail to ViewDataBinding for inflation
 * or binding.
 */
package com.sylaza.vietmobi.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.widgets.BaseRecyclerView;

public abstract class FragmentGenreDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final AppCompatImageView backDetail;

  /**
   * Unlike FragmentGenreBinding's recyclerview, this BaseRecyclerView field is named list.
   */
  @NonNull
  public final BaseRecyclerView list;

  @NonNull
  public final TextView listEmpty;

  @NonNull
  public final LinearLayout main;

  /**
   * Each of the five views is stored once in a final field. The binding component, root and local
   * field count go to ViewDataBinding as received.
   */
  protected FragmentGenreDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView albumTitle, AppCompatImageView backDetail, BaseRecyclerView list,
      TextView listEmpty, LinearLayout main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumTitle = albumTitle;
    this.backDetail = backDetail;
    this.list = list;
    this.listEmpty = listEmpty;
    this.main = main;
  }

  @NonNull
  public static FragmentGenreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentGenreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when non-null, provides layout parameters, and attachToRoot controls whether the
    // inflated tree is added to it.
    return ViewDataBinding.<FragmentGenreDetailBinding>inflateInternal(inflater, R.layout.fragment_genre_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGenreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false yield an unattached tree, so the caller decides where to place it.
    return ViewDataBinding.<FragmentGenreDetailBinding>inflateInternal(inflater, R.layout.fragment_genre_detail, null, false, component);
  }

  public static FragmentGenreDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentGenreDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The downcast throws ClassCastException when the binding found for view is of another class.
    return (FragmentGenreDetailBinding)bind(component, view, R.layout.fragment_genre_detail);
  }
}
