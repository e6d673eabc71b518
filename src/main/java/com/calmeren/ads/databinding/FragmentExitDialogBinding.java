/*
 * Typed handle to an inflated fragment_exit_dialog tree, exposing the viewAds frame and the cancel
 * and exit text views. Inflating the layout and wrapping an existing root both end in a
 * FragmentExitDialogBindingImpl. The mapper builds it only when the root is tagged
 * layout/fragment_exit_dialog_0.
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
 * Views of the exit dialog: the ad container and the two buttons.
 */
public abstract class FragmentExitDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView cancel;
    @NonNull
    public final android.widget.TextView exit;
    @NonNull
    public final android.widget.FrameLayout viewAds;

    /**
     * The parameter order is cancel, exit, viewAds, and the subclass fills them from its slots 2,
     * 3 and 1, so any reordering here must be matched there. It passes 0 for _localFieldCount, as
     * it watches no observable fields.
     */
    protected FragmentExitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView cancel
        , android.widget.TextView exit
        , android.widget.FrameLayout viewAds
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.exit = exit;
        this.viewAds = viewAds;
    }

    @NonNull
    public static FragmentExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass DataBindingUtil.getDefaultComponent() to the
        // deprecated form that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentExitDialogBinding>inflateInternal(inflater, R.layout.fragment_exit_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the tree detached.
        return ViewDataBinding.<FragmentExitDialogBinding>inflateInternal(inflater, R.layout.fragment_exit_dialog, null, false, component);
    }
    public static FragmentExitDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentExitDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is sound for this layout id, since the mapper either returns a
        // FragmentExitDialogBindingImpl or throws.
        return (FragmentExitDialogBinding)bind(component, view, R.layout.fragment_exit_dialog);
    }
}
