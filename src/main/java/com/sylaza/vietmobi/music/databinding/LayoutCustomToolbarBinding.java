/*
 * Exposes the eight id-bearing views of layout_custom_toolbar as final typed fields: the title and
 * titleRight text views, the ivLeft, ivRight and ivRightNext images, the rlSearch layout, the
 * edtSearch field and the imageClear image. The inflate overloads build the tree and bind wraps an
 * existing one. The data binding library routes both to LayoutCustomToolbarBindingImpl, whose
 * constructor picks each view out of its id slot and passes it here.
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
 * Views of layout_custom_toolbar, inflated by ToolbarApp into itself.
 */
public abstract class LayoutCustomToolbarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText edtSearch;
    @NonNull
    public final android.widget.ImageView imageClear;
    @NonNull
    public final android.widget.ImageView ivLeft;
    @NonNull
    public final android.widget.ImageView ivRight;
    @NonNull
    public final android.widget.ImageView ivRightNext;
    @NonNull
    public final android.widget.RelativeLayout rlSearch;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView titleRight;

    /**
     * Arguments come in field-name order, not layout order. The Impl maps slots 7, 8, 1, 4, 3, 6,
     * 2, 5 onto them, so adding a view means changing both lists together.
     */
    protected LayoutCustomToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText edtSearch
        , android.widget.ImageView imageClear
        , android.widget.ImageView ivLeft
        , android.widget.ImageView ivRight
        , android.widget.ImageView ivRightNext
        , android.widget.RelativeLayout rlSearch
        , android.widget.TextView title
        , android.widget.TextView titleRight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtSearch = edtSearch;
        this.imageClear = imageClear;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.ivRightNext = ivRightNext;
        this.rlSearch = rlSearch;
        this.title = title;
        this.titleRight = titleRight;
    }

    @NonNull
    public static LayoutCustomToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the toolbar is added to root; either way the returned binding is
        // for the inflated layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutCustomToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutCustomToolbarBinding>inflateInternal(inflater, R.layout.layout_custom_toolbar, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutCustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutCustomToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller must add the binding's root view to a parent itself.
        return ViewDataBinding.<LayoutCustomToolbarBinding>inflateInternal(inflater, R.layout.layout_custom_toolbar, null, false, component);
    }
    public static LayoutCustomToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutCustomToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view inflated from layout_custom_toolbar; the cast
        // depends on that layout id.
        return (LayoutCustomToolbarBinding)bind(component, view, R.layout.layout_custom_toolbar);
    }
}
