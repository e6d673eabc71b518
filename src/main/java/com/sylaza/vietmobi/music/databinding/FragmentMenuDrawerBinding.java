/*
 * Exposes the views of fragment_menu_drawer: the navigation LinearLayout, the menu RecyclerView
 * and the nested NavHeaderBinding for the included header. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal with this layout's id, and bind wraps an existing root view.
 * Every overload without a component argument supplies DataBindingUtil.getDefaultComponent().
 */
package com.sylaza.vietmobi.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;

public abstract class FragmentMenuDrawerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutNavigation;

  @NonNull
  public final RecyclerView menuList;

  /**
   * This is a binding object rather than a view, so the header's views are reached through it
   * rather than directly.
   */
  @NonNull
  public final NavHeaderBinding navHeader;

  protected FragmentMenuDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutNavigation, RecyclerView menuList, NavHeaderBinding navHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNavigation = layoutNavigation;
    this.menuList = menuList;
    this.navHeader = navHeader;
  }

  @NonNull
  public static FragmentMenuDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root decides the layout parameters and, when attachToRoot is true, also becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMenuDrawerBinding>inflateInternal(inflater, R.layout.fragment_menu_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the returned root gets no container layout parameters until the caller
    // adds it.
    return ViewDataBinding.<FragmentMenuDrawerBinding>inflateInternal(inflater, R.layout.fragment_menu_drawer, null, false, component);
  }

  public static FragmentMenuDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMenuDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup by layout id, so view should be a root inflated from
    // fragment_menu_drawer.
    return (FragmentMenuDrawerBinding)bind(component, view, R.layout.fragment_menu_drawer);
  }
}
