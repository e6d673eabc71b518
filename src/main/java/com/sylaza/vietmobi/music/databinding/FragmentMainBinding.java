/*
 * Holds typed references to five views of a fragment_main tree, created through the static inflate
 * or bind overloads. FragmentMainBindingImpl finds each view by its id and passes it to the
 * constructor. The fields are final, so they keep those views for the binding's life.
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
 * Views of fragment_main: toolbar, tabs and pager, plus the panel shown while storage permission
 * is missing.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
    /**
     * Fills slot 5, the last of the six slots in the Impl's lookup; slot 0 is the root.
     */
    @NonNull
    public final android.widget.Button btnGrantPermission;
    @NonNull
    public final android.widget.LinearLayout llPermission;
    @NonNull
    public final com.sylaza.vietmobi.music.ui.widgets.tablayout.TabLayout tabs;
    @NonNull
    public final com.sylaza.vietmobi.music.ui.widgets.toolbar.ToolbarApp toolbarApp;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewpager;

    /**
     * Parameters run alphabetically, not in slot order. The Impl passes slots 5, 4, 2, 1 and 3 in
     * that sequence. Reordering them here without changing the Impl would put a view in the wrong
     * field or fail its cast.
     */
    protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnGrantPermission
        , android.widget.LinearLayout llPermission
        , com.sylaza.vietmobi.music.ui.widgets.tablayout.TabLayout tabs
        , com.sylaza.vietmobi.music.ui.widgets.toolbar.ToolbarApp toolbarApp
        , androidx.viewpager.widget.ViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGrantPermission = btnGrantPermission;
        this.llPermission = llPermission;
        this.tabs = tabs;
        this.toolbarApp = toolbarApp;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths end in inflateInternal with R.layout.fragment_main. When attachToRoot
        // is true, the new tree is added to root.
        return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given here, so the caller must attach the returned root view itself.
        return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
    }
    public static FragmentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a fragment_main tree.
        return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
    }
}
