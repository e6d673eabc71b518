/*
 * Base holder for the add-songs-to-playlist layout: eleven public final view references, each set
 * once by the constructor. Static inflate and bind entry points pass fragment_playlist_add_song to
 * the data binding runtime. Callers get a subclass instance typed as this class and reach views
 * through the fields instead of looking them up by id. The overloads that take a component are
 * deprecated in favour of those that use the default component.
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

public abstract class FragmentPlaylistAddSongBinding extends ViewDataBinding {
    /**
     * The fields are final and assigned once, so they keep pointing at the views from the
     * inflation that built this binding.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backDetail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnDone;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView cboCheck;
    /**
     * FastScroller and BaseRecyclerView are app widget classes, so a type change in the layout
     * must be mirrored here and in the subclass casts.
     */
    @NonNull
    public final com.sylaza.vietmobi.music.library.widgets.FastScroller fastscroller;
    @NonNull
    public final android.widget.FrameLayout flDetail;
    @NonNull
    public final android.widget.TextView listEmpty;
    /**
     * main is the RelativeLayout the subclass takes from slot 1, a slot that has no entry in its
     * id table.
     */
    @NonNull
    public final android.widget.RelativeLayout main;
    @NonNull
    public final android.widget.TextView playlistTitle;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final com.sylaza.vietmobi.music.library.widgets.BaseRecyclerView recyclerview;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipRefresh;

    /**
     * backDetail, btnDone and cboCheck share the AppCompatImageView type, so swapping two of them
     * in the subclass call would compile and bind the wrong views.
     */
    protected FragmentPlaylistAddSongBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView backDetail
        , androidx.appcompat.widget.AppCompatImageView btnDone
        , androidx.appcompat.widget.AppCompatImageView cboCheck
        , com.sylaza.vietmobi.music.library.widgets.FastScroller fastscroller
        , android.widget.FrameLayout flDetail
        , android.widget.TextView listEmpty
        , android.widget.RelativeLayout main
        , android.widget.TextView playlistTitle
        , android.widget.ProgressBar progressBar
        , com.sylaza.vietmobi.music.library.widgets.BaseRecyclerView recyclerview
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipRefresh
    ) {
        // _localFieldCount is passed on as given; the subclass here sends 0, so no observable
        // fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.backDetail = backDetail;
        this.btnDone = btnDone;
        this.cboCheck = cboCheck;
        this.fastscroller = fastscroller;
        this.flDetail = flDetail;
        this.listEmpty = listEmpty;
        this.main = main;
        this.playlistTitle = playlistTitle;
        this.progressBar = progressBar;
        this.recyclerview = recyclerview;
        this.swipRefresh = swipRefresh;
    }

    @NonNull
    public static FragmentPlaylistAddSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless the app set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPlaylistAddSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The runtime picks the binding class from the layout id, and the cast assumes it is this
        // class. When attachToRoot is true, the view is added under root.
        return (FragmentPlaylistAddSongBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_playlist_add_song, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentPlaylistAddSongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPlaylistAddSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the view is left unattached and no parent layout params are
        // generated.
        return (FragmentPlaylistAddSongBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_playlist_add_song, null, false, component);
    }
    @NonNull
    public static FragmentPlaylistAddSongBinding bind(@NonNull View view) {
        // Wraps an existing view inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPlaylistAddSongBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to come from this layout so that the runtime returns this
        // binding type.
        return (FragmentPlaylistAddSongBinding)bind(component, view, R.layout.fragment_playlist_add_song);
    }
}
