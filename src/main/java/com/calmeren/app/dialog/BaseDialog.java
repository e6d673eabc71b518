/*
 * DialogFragment base that inflates a data binding for its content and removes the title bar and
 * window background. It sizes the window to a fraction of the screen width and plays optional
 * enter and exit animator sets on the content root. Subclasses supply the layout, the width
 * fraction and the animations. init and then initView run once the view exists. Dismissal through
 * dismissAllowingStateLoss waits for the exit animation before the fragment is removed.
 */
package com.calmeren.app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog over the binding of getContentViewId(). Its width is setWidthScale() of the screen;
 * setEnterAnim/setExitAnim (null for none) run on the content when it shows and is dismissed.
 */
public abstract class BaseDialog<B extends ViewDataBinding> extends DialogFragment {

    /**
     * Set in onCreateView; null until then, and null for any dismissal before the view exists.
     */
    protected B binding;

    protected abstract void init();

    protected abstract void initView();

    protected abstract int getContentViewId();

    protected abstract AnimatorSet setEnterAnim();

    protected abstract AnimatorSet setExitAnim();

    protected abstract float setWidthScale();

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must run before the dialog's content is set, which the DialogFragment does later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getContentViewId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // There is no dialog when showsDialog is false, for example when the fragment is embedded;
        // then nothing is sized or animated.
        if (dialog == null) return;
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background lets the layout's own shape show, without the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Example: a 1080 px wide screen with scale 0.9 gives a 972 px window, and the height
            // follows the content.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * setWidthScale());
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // onStart runs on every return to the foreground, so the enter animation plays again then
        // too.
        AnimatorSet enter = setEnterAnim();
        if (enter != null) {
            enter.setTarget(binding.getRoot());
            enter.start();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        AnimatorSet exit = setExitAnim();
        // With no exit animation, or no view to animate, the dialog is dismissed at once.
        if (exit == null || binding == null) {
            super.dismissAllowingStateLoss();
            return;
        }
        exit.setTarget(binding.getRoot());
        exit.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs only after the animation ends; the qualified super call bypasses this
                // override, so it does not recurse.
                BaseDialog.super.dismissAllowingStateLoss();
            }
        });
        exit.start();
    }
}
