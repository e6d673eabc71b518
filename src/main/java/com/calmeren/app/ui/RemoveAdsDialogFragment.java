/*
 * Dialog with a single tvYes button, which dismisses the dialog and then calls finishAffinity on
 * the hosting activity. That finishes the activity and the activities below it in the task that
 * share its affinity. Outside touches do not cancel.
 */
package com.calmeren.app.ui;

import android.animation.AnimatorSet;
import android.view.View;

import com.calmeren.ads.R;
import com.calmeren.ads.databinding.FragmentRemoveAdsDialogBinding;
import com.calmeren.app.dialog.BaseDialog;

public class RemoveAdsDialogFragment extends BaseDialog<FragmentRemoveAdsDialogBinding> implements View.OnClickListener {

    public static RemoveAdsDialogFragment newInstance() {
        return new RemoveAdsDialogFragment();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        binding.tvYes.setOnClickListener(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_remove_ads_dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvYes) {
            dismissAllowingStateLoss();
            // dismissAllowingStateLoss commits its fragment transaction asynchronously, so
            // getActivity still returns the host at this point.
            getActivity().finishAffinity();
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
}
