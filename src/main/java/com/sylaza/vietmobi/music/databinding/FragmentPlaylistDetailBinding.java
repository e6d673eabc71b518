/*
 * Base holder for the playlist detail layout, with six public final view references: title and
 * empty-state texts, the back button, a progress bar and the recycler list. Static inflate and
 * bind methods pass fragment_playlist_detail to the data binding runtime, which returns the
 * concrete subclass cast to this type. Overloads without a component use the default one.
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

public abstract class FragmentPlaylistDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView albumTitle;
    /**
     * Fields are assigned once in the constructor and never replaced, so they refer to the views
     * of the inflation that built this binding.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backDetail;
    /**
     * listEmpty and noData are both TextView, so only their position in the constructor call keeps
     * slots 4 and 6 apart.
     */
    @NonNull
    public final android.widget.TextView listEmpty;
    @NonNull
    public final android.widget.TextView noData;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final com.sylaza.vietmobi.music.library.widgets.BaseRecyclerView recyclerview;

    /**
     * Parameters arrive in field order, which differs from the subclass's slot order; for example,
     * albumTitle is slot 2 but comes first.
     */
    protected FragmentPlaylistDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView albumTitle
        , androidx.appcompat.widget.AppCompatImageView backDetail
        , android.widget.TextView listEmpty
        , android.widget.TextView noData
        , android.widget.ProgressBar progressBar
        , com.sylaza.vietmobi.music.library.widgets.BaseRecyclerView recyclerview
    ) {
        // The base constructor runs before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.albumTitle = albumTitle;
        this.backDetail = backDetail;
        this.listEmpty = listEmpty;
        this.noData = noData;
        this.progressBar = progressBar;
        this.recyclerview = recyclerview;
    }

    @NonNull
    public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when the app set none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot works as in LayoutInflater: when true, the inflated view is added to root.
        return (FragmentPlaylistDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_playlist_detail, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the view stays detached and no parent layout params apply.
        return (FragmentPlaylistDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_playlist_detail, null, false, component);
    }
    @NonNull
    public static FragmentPlaylistDetailBinding bind(@NonNull View view) {
        // For a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPlaylistDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to carry this layout's binding.
        return (FragmentPlaylistDetailBinding)bind(component, view, R.layout.fragment_playlist_detail);
    }
}
