/*
 * Factory and holder for activity_playlist_detail's one id'd view, fragmentContainer. The
 * overloads without a component fill in DataBindingUtil's default and delegate. Every path
 * therefore reaches inflateInternal or the inherited bind with R.layout.activity_playlist_detail.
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

/**
 * Binding for activity_playlist_detail: a single container for the playlist detail fragment.
 */
public abstract class ActivityPlaylistDetailBinding extends ViewDataBinding {
    /**
     * Set once from slot 1 of the implementation's binding array; slot 0 is the root FrameLayout,
     * which stays private there.
     */
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;

    protected ActivityPlaylistDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout fragmentContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static ActivityPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root still supplies layout parameters, but the caller must add
        // the view.
        return ViewDataBinding.<ActivityPlaylistDetailBinding>inflateInternal(inflater, R.layout.activity_playlist_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the returned root view is unattached.
        return ViewDataBinding.<ActivityPlaylistDetailBinding>inflateInternal(inflater, R.layout.activity_playlist_detail, null, false, component);
    }
    public static ActivityPlaylistDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPlaylistDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The component-first argument order picks ViewDataBinding's static bind instead of
        // recursing into this overload.
        return (ActivityPlaylistDetailBinding)bind(component, view, R.layout.activity_playlist_detail);
    }
}
