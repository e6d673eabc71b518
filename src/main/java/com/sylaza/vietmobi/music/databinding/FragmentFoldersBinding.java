/*
 * Binds the fragment_folders layout to a holder exposing twelve views. These include an app bar
 * LinearLayout, a back image, title and folder TextViews, a Switch, a shadow View, a FrameLayout
 * container, a RecyclerView and a ProgressBar. The holder only stores references;
 * FragmentFoldersBindingImpl locates the views and passes them into the constructor. Overloads
 * without a component obtain DataBindingUtil's default component and forward to deprecated
 * overloads. Those give R.layout.fragment_folders to ViewDataBinding.
 */
package com.sylaza.vietmobi.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;

public abstract class FragmentFoldersBinding extends ViewDataBinding {
  @NonNull
  public final TextView allfolders;

  @NonNull
  public final LinearLayout appbar;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final TextView dash;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView selectedfolder;

  @NonNull
  public final Switch switchAllFolder;

  /**
   * Typed as a plain View, so only View methods are available on tShadow without a cast.
   */
  @NonNull
  public final View tShadow;

  @NonNull
  public final TextView txtTitle;

  /**
   * Every field is final and set once here, in the same order as the parameters.
   * FragmentFoldersBindingImpl must supply the views in exactly this parameter order, which
   * differs from their slot order in its bindings array.
   */
  protected FragmentFoldersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allfolders, LinearLayout appbar, AppCompatImageView btnBack, TextView dash,
      FrameLayout fragmentContainer, RelativeLayout header, ProgressBar progressBar,
      RecyclerView recyclerview, TextView selectedfolder, Switch switchAllFolder, View tShadow,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allfolders = allfolders;
    this.appbar = appbar;
    this.btnBack = btnBack;
    this.dash = dash;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.selectedfolder = selectedfolder;
    this.switchAllFolder = switchAllFolder;
    this.tShadow = tShadow;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static FragmentFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives layout parameters; attachToRoot true additionally adds the inflated
    // tree to root.
    return ViewDataBinding.<FragmentFoldersBinding>inflateInternal(inflater, R.layout.fragment_folders, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and has no layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentFoldersBinding>inflateInternal(inflater, R.layout.fragment_folders, null, false, component);
  }

  public static FragmentFoldersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentFoldersBinding bind(@NonNull View view, @Nullable Object component) {
    // ClassCastException follows if the binding found for view is not a FragmentFoldersBinding.
    return (FragmentFoldersBinding)bind(component, view, R.layout.fragment_folders);
  }
}
