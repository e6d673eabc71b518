/*
 * Base holder for the playback controls layout, exposing its FrameLayout root as rootView. The
 * static inflate and bind methods pass fragment_playback_controls to the data binding runtime,
 * which builds the concrete subclass and returns it cast to this type.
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

public abstract class FragmentPlaybackControlsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout rootView;

    /**
     * Subclasses pass views already cast from the mapped array; _localFieldCount goes to the base
     * unchanged.
     */
    protected FragmentPlaybackControlsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentPlaybackControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPlaybackControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while this layout id maps to this binding type. attachToRoot follows
        // LayoutInflater: when true, the view is added to root.
        return (FragmentPlaybackControlsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_playback_controls, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentPlaybackControlsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPlaybackControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view stays unattached and no parent layout params are
        // applied.
        return (FragmentPlaybackControlsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_playback_controls, null, false, component);
    }
    @NonNull
    public static FragmentPlaybackControlsBinding bind(@NonNull View view) {
        // The component-free form of bind, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPlaybackControlsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (FragmentPlaybackControlsBinding)bind(component, view, R.layout.fragment_playback_controls);
    }
}
