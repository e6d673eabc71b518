/*
 * Rating prompt on BaseDialog with cancel and rate buttons. Rate saves "rate_app_action" as true
 * and opens the rating page through ShareApp for the configured package name, but only when
 * VMForegroundApp has a config. Every button press dismisses the dialog. Outside touches do not
 * cancel, and there are no animations.
 */
package com.calmeren.app.ui;

import android.animation.AnimatorSet;
import android.view.View;

import com.calmeren.ads.R;
import com.calmeren.ads.databinding.FragmentRateDialogBinding;
import com.calmeren.app.VMForegroundApp;
import com.calmeren.app.dialog.BaseDialog;
import com.calmeren.app.util.SPUtils;
import com.calmeren.app.util.ShareApp;

public class RateDialogFragment extends BaseDialog<FragmentRateDialogBinding> implements View.OnClickListener {

    public static RateDialogFragment newInstance() {
        return new RateDialogFragment();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        binding.cancel.setOnClickListener(this);
        binding.rate.setOnClickListener(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_rate_dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rate) {
            // With no config, rate only dismisses and the flag is not saved.
            if (VMForegroundApp.getInstance().getConfigApp() != null) {
                // The application context is used, so the flag is written even if the hosting
                // activity is closing.
                SPUtils.saveBoolean(VMForegroundApp.getInstance().getApplicationContext(), "rate_app_action", true);
                ShareApp.rateApplication(getActivity(), VMForegroundApp.getInstance().getConfigApp().packageName);
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.cancel) {
            dismissAllowingStateLoss();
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
