/*
 * Base holder for a list layout built around a swipe-to-refresh recycler. It also holds a fast
 * scroller, a progress bar, an empty-state text, a FrameLayout and the main RelativeLayout. The
 * constructor stores the seven views once in public final fields. The static inflate and bind
 * methods send fragment_recyclerview to the data binding runtime and cast the returned binding to
 * this type; the overloads without a component use the default component.
 */
package com.sylaza.vietmobi.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylaza.vietmobi.music.R;

public abstract class FragmentRecyclerviewBinding extends ViewDataBinding {
    /**
     * FastScroller and BaseRecyclerView are app widgets, so their types here must match what the
     * layout declares for a subclass cast to succeed.
     */
    @NonNull
    public final com.sylaza.vietmobi.music.library.widgets.FastScroller fastscroller;
    @NonNull
    public final android.widget.FrameLayout flDetail;
    @NonNull
    public final android.widget.TextView listEmpty;
    @NonNull
    public final android.widget.RelativeLayout main;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final com.sylaza.vietmobi.music.library.widgets.BaseRecyclerView recyclerview;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipRefresh;

    /**
     * Each view parameter has a distinct type, so swapping two arguments fails to compile rather
     * than binding the wrong view.
     */
    protected FragmentRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.sylaza.vietmobi.music.library.widgets.FastScroller fastscroller
        , android.widget.FrameLayout flDetail
        , android.widget.TextView listEmpty
        , android.widget.RelativeLayout main
        , android.widget.ProgressBar progressBar
        , com.sylaza.vietmobi.music.library.widgets.BaseRecyclerView recyclerview
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipRefresh
    ) {
        // _localFieldCount goes to the base unchanged and sizes its tracking of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.fastscroller = fastscroller;
        this.flDetail = flDetail;
        this.listEmpty = listEmpty;
        this.main = main;
        this.progressBar = progressBar;
        this.recyclerview = recyclerview;
        this.swipRefresh = swipRefresh;
    }

    @NonNull
    public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when the app set none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot works as in LayoutInflater: when true, the new view is added under root.
        // The cast assumes the runtime maps this layout id to this type.
        return (FragmentRecyclerviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recyclerview, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the parented form but with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent leaves the view detached, with no parent layout params applied.
        return (FragmentRecyclerviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recyclerview, null, false, component);
    }
    @NonNull
    public static FragmentRecyclerviewBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to have been inflated from this layout.
        return (FragmentRecyclerviewBinding)bind(component, view, R.layout.fragment_recyclerview);
    }
}
