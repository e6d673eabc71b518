/*
 * Typed entry points for inflating or binding activity_base_splash. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id fixed, and both bind overloads end in the
 * inherited three-argument bind. The shorter forms only supply DataBindingUtil's default component
 * before delegating. No view fields are declared, so callers get only the root through the base
 * class.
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
 * Binding for activity_base_splash. The splash layout has no ids, so only the root is held.
 */
public abstract class ActivityBaseSplashBinding extends ViewDataBinding {
    /**
     * _localFieldCount goes straight to ViewDataBinding; the implementation shown passes 0.
     */
    protected ActivityBaseSplashBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityBaseSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBaseSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the tree is added to root; with false, root only supplies layout
        // parameters.
        return ViewDataBinding.<ActivityBaseSplashBinding>inflateInternal(inflater, R.layout.activity_base_splash, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBaseSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBaseSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false leaves the tree detached, and the root's layout attributes are
        // not resolved against any container.
        return ViewDataBinding.<ActivityBaseSplashBinding>inflateInternal(inflater, R.layout.activity_base_splash, null, false, component);
    }
    public static ActivityBaseSplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBaseSplashBinding bind(@NonNull View view, @Nullable Object component) {
        // Putting the component first, then the view and layout id, selects the inherited static
        // bind, so this does not recurse into the overload above.
        return (ActivityBaseSplashBinding)bind(component, view, R.layout.activity_base_splash);
    }
}
