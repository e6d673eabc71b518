/*
 * Gives typed access to the icon and title views of a custom_tablayout tree. The static inflate
 * and bind methods either create that tree or take an existing one. CustomTablayoutBindingImpl
 * then pulls each view out of the tree and passes it to the constructor.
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
 * One tab of the custom tab layout: an icon above a title.
 */
public abstract class CustomTablayoutBinding extends ViewDataBinding {
    /**
     * Taken from slot 1 of the Impl's lookup, and tabTitle from slot 2. Both are final, so they
     * point at the same views for the binding's whole life.
     */
    @NonNull
    public final android.widget.ImageView tabIcon;
    @NonNull
    public final android.widget.TextView tabTitle;

    /**
     * The Impl passes 0 for _localFieldCount because this layout observes no fields.
     */
    protected CustomTablayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView tabIcon
        , android.widget.TextView tabTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabIcon = tabIcon;
        this.tabTitle = tabTitle;
    }

    @NonNull
    public static CustomTablayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The deprecated overloads take an explicit component. The other overloads pass
     * DataBindingUtil.getDefaultComponent() and end here.
     */
    @Deprecated
    @NonNull
    public static CustomTablayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CustomTablayoutBinding>inflateInternal(inflater, R.layout.custom_tablayout, root, attachToRoot, component);
    }
    @NonNull
    public static CustomTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CustomTablayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add the returned root to a
        // container itself.
        return ViewDataBinding.<CustomTablayoutBinding>inflateInternal(inflater, R.layout.custom_tablayout, null, false, component);
    }
    public static CustomTablayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an inflated custom_tablayout tree, because the lookup uses that
     * layout id.
     */
    @Deprecated
    public static CustomTablayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (CustomTablayoutBinding)bind(component, view, R.layout.custom_tablayout);
    }
}
