/*
 * Typed handle to an inflated fragment_remove_ads_dialog tree, exposing only its tvYes text view.
 * The subclass locates the view and stores it here. The inflate and bind factories return a
 * FragmentRemoveAdsDialogBindingImpl, created by the module's mapper for the
 * fragment_remove_ads_dialog layout id.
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
 * The confirm button of the remove-ads dialog.
 */
public abstract class FragmentRemoveAdsDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvYes;

    /**
     * tvYes arrives from slot 1 of the subclass's mapped views, with 0 passed as _localFieldCount.
     */
    protected FragmentRemoveAdsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvYes
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvYes = tvYes;
    }

    @NonNull
    public static FragmentRemoveAdsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component fills in for the one this overload lacks, and the deprecated
        // overload then inflates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRemoveAdsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRemoveAdsDialogBinding>inflateInternal(inflater, R.layout.fragment_remove_ads_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRemoveAdsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRemoveAdsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the tree is returned unattached.
        return ViewDataBinding.<FragmentRemoveAdsDialogBinding>inflateInternal(inflater, R.layout.fragment_remove_ads_dialog, null, false, component);
    }
    public static FragmentRemoveAdsDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRemoveAdsDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // A root tagged other than layout/fragment_remove_ads_dialog_0 makes the mapper throw
        // IllegalArgumentException; an untagged root throws RuntimeException.
        return (FragmentRemoveAdsDialogBinding)bind(component, view, R.layout.fragment_remove_ads_dialog);
    }
}
