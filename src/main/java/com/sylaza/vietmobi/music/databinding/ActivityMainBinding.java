/*
 * Typed holder for the seven views of activity_main, plus the factories that create it. The
 * protected constructor only stores views that its subclass has already cast out of the inflated
 * tree. The inflate and bind overloads route through ViewDataBinding with R.layout.activity_main,
 * and the shorter ones first supply the default component.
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
 * Views of activity_main. MainActivity reaches them through findViewById; the fields mirror the ids.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Fields are final and set once in the constructor, so a binding never swaps its views.
     */
    @NonNull
    public final android.widget.FrameLayout adView;
    @NonNull
    public final android.view.View castMiniController;
    @NonNull
    public final android.widget.RelativeLayout contentRoot;
    /**
     * drawerLayout is the layout root: the implementation fills it from slot 0, not from an id
     * entry.
     */
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;
    @NonNull
    public final android.widget.FrameLayout navView;
    @NonNull
    public final android.widget.FrameLayout quickcontrolsContainer;

    /**
     * Parameters arrive in alphabetical order of field name, and the subclass must match them
     * argument by argument. Four are FrameLayouts (adView, fragmentContainer, navView,
     * quickcontrolsContainer), so swapping two of them would still compile.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout adView
        , android.view.View castMiniController
        , android.widget.RelativeLayout contentRoot
        , androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , android.widget.FrameLayout fragmentContainer
        , android.widget.FrameLayout navView
        , android.widget.FrameLayout quickcontrolsContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.castMiniController = castMiniController;
        this.contentRoot = contentRoot;
        this.drawerLayout = drawerLayout;
        this.fragmentContainer = fragmentContainer;
        this.navView = navView;
        this.quickcontrolsContainer = quickcontrolsContainer;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, root only supplies layout parameters and
        // the caller adds the view itself.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned tree is detached and its root's layout attributes
        // are not resolved against a container.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // Yields the binding for a view already inflated from activity_main; the cast assumes that
        // layout.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
