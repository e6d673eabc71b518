/*
 * Binds the fragment_genre layout to a holder exposing a FrameLayout detail container, an
 * empty-list TextView, a ProgressBar, a BaseRecyclerView from the library widgets package and a
 * SwipeRefreshLayout. FragmentGenreBindingImpl finds these views and passes them in. Overloads
 * without a component fetch DataBindingUtil's default component and delegate to deprecated
 * variants. Those variants pass R.layout.fragment_genre to ViewDataBinding.
 */
package com.sylaza.vietmobi.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.widgets.BaseRecyclerView;

public abstract class FragmentGenreBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flDetail;

  @NonNull
  public final TextView listEmpty;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The field has the app's BaseRecyclerView type, so its extra members are available without
   * casting.
   */
  @NonNull
  public final BaseRecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipRefresh;

  /**
   * All five view fields are final and assigned once, in parameter order. The Impl subclass has to
   * match this order when it pulls views from its slot array.
   */
  protected FragmentGenreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flDetail, TextView listEmpty, ProgressBar progressBar,
      BaseRecyclerView recyclerview, SwipeRefreshLayout swipRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flDetail = flDetail;
    this.listEmpty = listEmpty;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.swipRefresh = swipRefresh;
  }

  @NonNull
  public static FragmentGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters; attachToRoot true also adds the tree to root.
    return ViewDataBinding.<FragmentGenreBinding>inflateInternal(inflater, R.layout.fragment_genre, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGenreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree, with no parent and no parent layout parameters, because root is
    // null and attachToRoot is false.
    return ViewDataBinding.<FragmentGenreBinding>inflateInternal(inflater, R.layout.fragment_genre, null, false, component);
  }

  public static FragmentGenreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentGenreBinding bind(@NonNull View view, @Nullable Object component) {
    // If view is bound to another binding class, this cast throws ClassCastException.
    return (FragmentGenreBinding)bind(component, view, R.layout.fragment_genre);
  }
}
