/*
 * Exit confirmation dialog built on BaseDialog. When a cached AdsResponse with a config exists, it
 * shows the native ad view held by AdsUtils for the exit slot. Cancel only dismisses. Exit
 * dismisses and then calls OnExitDialogListener.onExitApp. Outside touches don't cancel, there are
 * no enter or exit animations, and the width scale is 1.
 */
package com.calmeren.app.ui;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import com.calmeren.ads.R;
import com.calmeren.ads.databinding.FragmentExitDialogBinding;
import com.calmeren.app.ads.AdsUtils;
import com.calmeren.app.data.mode.AdsResponse;
import com.calmeren.app.dialog.BaseDialog;
import com.calmeren.app.util.EmptyUtils;
import com.calmeren.app.util.SPUtils;

public class ExitAppDialogFragment extends BaseDialog<FragmentExitDialogBinding> implements View.OnClickListener {

    /**
     * May be null, in which case exit only dismisses. It is a plain field set through newInstance,
     * not a fragment argument.
     */
    private OnExitDialogListener onExitDialogListener;

    public void setOnExitDialogListener(OnExitDialogListener onExitDialogListener) {
        this.onExitDialogListener = onExitDialogListener;
    }

    public static ExitAppDialogFragment newInstance(OnExitDialogListener onExitDialogListener) {
        ExitAppDialogFragment fragment = new ExitAppDialogFragment();
        fragment.setOnExitDialogListener(onExitDialogListener);
        return fragment;
    }

    @Override
    protected void init() {
        // Without a cached AdsResponse or its config, the dialog shows no ad.
        AdsResponse adsResponse = SPUtils.get(getActivity(), AdsResponse.class.getName(), AdsResponse.class);
        if (adsResponse == null || adsResponse.config == null) {
            return;
        }
        if (EmptyUtils.isNotEmpty(AdsUtils.getInstance().getAdsNativeViewExit())) {
            try {
                // Clears the container first, so running init again does not stack a second ad
                // view.
                if (binding.viewAds.getParent() != null || binding.viewAds.getChildCount() != 0) {
                    binding.viewAds.removeAllViews();
                }
                // A View can have only one parent, and addView throws if the ad view is still
                // attached elsewhere, so it is detached from its old parent first.
                if (AdsUtils.getInstance().getAdsNativeViewExit().getParent() != null) {
                    try {
                        ((ViewGroup) AdsUtils.getInstance().getAdsNativeViewExit().getParent()).removeView(AdsUtils.getInstance().getAdsNativeViewExit());
                    } catch (Exception ignored) {

                    }

                }
                // Any exception while moving the view is swallowed, leaving the dialog without an
                // ad.
                binding.viewAds.addView(AdsUtils.getInstance().getAdsNativeViewExit());

            } catch (Exception ignored) {

            }
        }
    }

    @Override
    protected void initView() {
        binding.cancel.setOnClickListener(this);
        binding.exit.setOnClickListener(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_exit_dialog;
    }

    @Override
    public void onDestroyView() {
        // Detaches the shared ad view so a later dialog can attach it without a parent conflict.
        binding.viewAds.removeAllViews();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismissAllowingStateLoss();
            return;
        }
        if (v.getId() == R.id.exit) {
            dismissAllowingStateLoss();
            if (onExitDialogListener != null)
                onExitDialogListener.onExitApp();
        }
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected AnimatorSet setEnterAnim() {
        return null;
    }

    @Override
    protected AnimatorSet setExitAnim() {
        return null;
    }

    @Override
    protected float setWidthScale() {
        return 1f;
    }

    public interface OnExitDialogListener {
        void onExitApp();
    }
}
