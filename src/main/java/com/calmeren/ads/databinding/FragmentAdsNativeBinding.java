/*
 * Typed handle to an inflated fragment_ads_native tree that exposes its cardAds view. The static
 * factories either inflate the layout or wrap a view already inflated. Each overload without a
 * component passes DataBindingUtil.getDefaultComponent() on to the one that takes it. The concrete
 * object is a FragmentAdsNativeBindingImpl, built by the module's mapper once the root's tag
 * matches.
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
 * Holds the native ad card of fragment_ads_native.
 */
public abstract class FragmentAdsNativeBinding extends ViewDataBinding {
    @NonNull
    public final com.calmeren.app.ads.NativeAdsCardView cardAds;

    /**
     * The subclass finds cardAds itself, in slot 1 of its mapped views, and passes 0 for
     * _localFieldCount.
     */
    protected FragmentAdsNativeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.calmeren.app.ads.NativeAdsCardView cardAds
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardAds = cardAds;
    }

    @NonNull
    public static FragmentAdsNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAdsNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the tree is added to root; otherwise a non-null root only
        // supplies layout parameters.
        return ViewDataBinding.<FragmentAdsNativeBinding>inflateInternal(inflater, R.layout.fragment_ads_native, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAdsNativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAdsNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAdsNativeBinding>inflateInternal(inflater, R.layout.fragment_ads_native, null, false, component);
    }
    public static FragmentAdsNativeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAdsNativeBinding bind(@NonNull View view, @Nullable Object component) {
        // The mapper builds a FragmentAdsNativeBindingImpl for this layout id, so the cast holds;
        // a root not tagged layout/fragment_ads_native_0 throws instead.
        return (FragmentAdsNativeBinding)bind(component, view, R.layout.fragment_ads_native);
    }
}
