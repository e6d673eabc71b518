/*
 * Typed handle to an inflated fragment_rate_dialog tree with its cancel and rate text views. Each
 * static factory resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * fragment_rate_dialog layout id. The component-free overloads fill in
 * DataBindingUtil.getDefaultComponent().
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
 * The two buttons of the rate dialog.
 */
public abstract class FragmentRateDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView cancel;
    @NonNull
    public final android.widget.TextView rate;

    /**
     * The subclass passes slots 1 and 2 of its mapped views as cancel and rate, and 0 for
     * _localFieldCount.
     */
    protected FragmentRateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView cancel
        , android.widget.TextView rate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.rate = rate;
    }

    @NonNull
    public static FragmentRateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root. With false it stays detached,
        // and root, if any, only lends layout parameters.
        return ViewDataBinding.<FragmentRateDialogBinding>inflateInternal(inflater, R.layout.fragment_rate_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This inflates with no parent at all, so the result stays detached until the caller adds
        // it.
        return ViewDataBinding.<FragmentRateDialogBinding>inflateInternal(inflater, R.layout.fragment_rate_dialog, null, false, component);
    }
    public static FragmentRateDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRateDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The mapper yields a FragmentRateDialogBindingImpl for this layout id, or throws when the
        // root is not tagged layout/fragment_rate_dialog_0.
        return (FragmentRateDialogBinding)bind(component, view, R.layout.fragment_rate_dialog);
    }
}
