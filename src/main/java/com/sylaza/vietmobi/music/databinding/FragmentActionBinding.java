/*
 * Binds the fragment_action layout to a holder that exposes a title TextView, a back
 * AppCompatImageView and a RecyclerView. Each overload that takes no component fetches
 * DataBindingUtil's default component and forwards it to a deprecated overload. Those overloads
 * pass R.layout.fragment_action to ViewDataBinding, so every creation path ends in one of two
 * library calls.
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

public abstract class FragmentActionBinding extends ViewDataBinding {
  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final AppCompatImageView backDetail;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Each view reference is final and assigned only here, so a holder keeps pointing at the same
   * views for its whole life. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected FragmentActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView albumTitle, AppCompatImageView backDetail, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumTitle = albumTitle;
    this.backDetail = backDetail;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static FragmentActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, the inflater takes layout parameters from root; when attachToRoot is
    // true it also adds the new tree to root.
    return ViewDataBinding.<FragmentActionBinding>inflateInternal(inflater, R.layout.fragment_action, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false gives a detached tree that takes no layout parameters from any
    // parent.
    return ViewDataBinding.<FragmentActionBinding>inflateInternal(inflater, R.layout.fragment_action, null, false, component);
  }

  public static FragmentActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for this view belongs to another
    // class.
    return (FragmentActionBinding)bind(component, view, R.layout.fragment_action);
  }
}
