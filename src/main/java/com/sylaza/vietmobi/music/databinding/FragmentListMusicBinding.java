/*
 * Gives typed access to the fragment_list_music layout, whose only exposed view is the queue
 * RecyclerView. Each inflate overload ends in ViewDataBinding.inflateInternal with this layout's
 * id, and bind wraps a view that already exists. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentListMusicBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView queueRecyclerview;

  /**
   * A subclass passes in the RecyclerView it has already located. _localFieldCount tells the base
   * class how many observable slots to track.
   */
  protected FragmentListMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView queueRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.queueRecyclerview = queueRecyclerview;
  }

  @NonNull
  public static FragmentListMusicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root as a child. With false, root
    // only supplies the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListMusicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentListMusicBinding>inflateInternal(inflater, R.layout.fragment_list_music, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentListMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag return a detached root view, which the caller must add
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentListMusicBinding>inflateInternal(inflater, R.layout.fragment_list_music, null, false, component);
  }

  public static FragmentListMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListMusicBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentListMusicBinding)bind(component, view, R.layout.fragment_list_music);
  }
}
