/*
 * Gives typed access to fragment_play_list_news: a FrameLayout flDetail, a RecyclerView and a
 * SwipeRefreshLayout named swipRefresh. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and bind wraps an already inflated root.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.sylaza.vietmobi.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylaza.vietmobi.music.R;

public abstract class FragmentPlayListNewsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flDetail;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipRefresh;

  /**
   * The views are passed in field-name order, so a subclass must match each one by name.
   */
  protected FragmentPlayListNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flDetail, RecyclerView recyclerview, SwipeRefreshLayout swipRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flDetail = flDetail;
    this.recyclerview = recyclerview;
    this.swipRefresh = swipRefresh;
  }

  @NonNull
  public static FragmentPlayListNewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters. With attachToRoot true, it also becomes the parent of
    // the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayListNewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlayListNewsBinding>inflateInternal(inflater, R.layout.fragment_play_list_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayListNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayListNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root itself.
    return ViewDataBinding.<FragmentPlayListNewsBinding>inflateInternal(inflater, R.layout.fragment_play_list_news, null, false, component);
  }

  public static FragmentPlayListNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayListNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup keys on this layout's id, so view is expected to be a root inflated from it.
    return (FragmentPlayListNewsBinding)bind(component, view, R.layout.fragment_play_list_news);
  }
}
