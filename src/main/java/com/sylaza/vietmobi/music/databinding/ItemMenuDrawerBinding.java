/*
 * Gives a drawer row's icon and title as typed fields, reached either by inflating
 * item_menu_drawer or by binding a row that is already inflated. Either way
 * ItemMenuDrawerBindingImpl builds the object: it maps the root LinearLayout to slot 0, icon to 1
 * and title to 2, and hands the last two to this constructor.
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
 * One drawer row: icon and title.
 */
public abstract class ItemMenuDrawerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView title;

    /**
     * The local field count is 0 because the row observes no data; the fields are set once here
     * and never change.
     */
    protected ItemMenuDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public static ItemMenuDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemMenuDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMenuDrawerBinding>inflateInternal(inflater, R.layout.item_menu_drawer, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMenuDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemMenuDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the row's root layout params stay unresolved until
        // something attaches it.
        return ViewDataBinding.<ItemMenuDrawerBinding>inflateInternal(inflater, R.layout.item_menu_drawer, null, false, component);
    }
    public static ItemMenuDrawerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMenuDrawerBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view that is the root of an inflated item_menu_drawer.
        return (ItemMenuDrawerBinding)bind(component, view, R.layout.item_menu_drawer);
    }
}
