/*
 * Typed handle to an inflated fragment_update_app tree exposing four text views: cancel, message,
 * title and update. Its factories inflate the layout or bind an existing root through
 * ViewDataBinding. They fill in DataBindingUtil.getDefaultComponent() when no component is given,
 * and the result is a FragmentUpdateAppBindingImpl from the module's mapper.
 */
package com.calmeren.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmeren.ads.R;

/**
 * Views of the update dialog: title, message and the two buttons.
 */
public abstract class FragmentUpdateAppBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView cancel;
    @NonNull
    public final android.widget.TextView message;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView update;

    /**
     * The parameters run cancel, message, title, update, but the subclass takes them from slots 3,
     * 2, 1 and 4, the order in which their ids were registered. Any reordering here must be
     * mirrored there.
     */
    protected FragmentUpdateAppBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView cancel
        , android.widget.TextView message
        , android.widget.TextView title
        , android.widget.TextView update
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.message = message;
        this.title = title;
        this.update = update;
    }

    @NonNull
    public static FragmentUpdateAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentUpdateAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the tree joins root; otherwise a non-null root only provides
        // layout parameters.
        return ViewDataBinding.<FragmentUpdateAppBinding>inflateInternal(inflater, R.layout.fragment_update_app, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentUpdateAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is used, so the tree stays detached.
        return ViewDataBinding.<FragmentUpdateAppBinding>inflateInternal(inflater, R.layout.fragment_update_app, null, false, component);
    }
    public static FragmentUpdateAppBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUpdateAppBinding bind(@NonNull View view, @Nullable Object component) {
        // This returns a FragmentUpdateAppBindingImpl when the root is tagged
        // layout/fragment_update_app_0; any other tag makes the mapper throw.
        return (FragmentUpdateAppBinding)bind(component, view, R.layout.fragment_update_app);
    }
}
