/*
 * Update prompt that shows the title and message from the cached AdsResponse. An updateStatus of 2
 * hides cancel and blocks outside touches. The update button opens updateUrl through ShareApp on
 * the top activity, dismisses the dialog and notifies OnExitDialogListener.
 */
package com.calmeren.app.ui;

import android.animation.AnimatorSet;
import android.view.View;

import com.calmeren.ads.R;
import com.calmeren.ads.databinding.FragmentUpdateAppBinding;
import com.calmeren.app.activity.ActivityManager;
import com.calmeren.app.data.mode.AdsResponse;
import com.calmeren.app.dialog.BaseDialog;
import com.calmeren.app.util.SPUtils;
import com.calmeren.app.util.ShareApp;

public class UpdateAppDialogFragment extends BaseDialog<FragmentUpdateAppBinding> implements View.OnClickListener {

    private OnExitDialogListener onExitDialogListener;

    public void setOnExitDialogListener(OnExitDialogListener onExitDialogListener) {
        this.onExitDialogListener = onExitDialogListener;
    }
    /**
     * Loaded in init and read by isCanceledOnTouchOutside and onClick. It stays null until init
     * runs or when nothing is cached, and while null, outside touches cancel the dialog.
     */
    private AdsResponse adsResponse;
    public static UpdateAppDialogFragment newInstance(OnExitDialogListener onExitDialogListener) {
        UpdateAppDialogFragment fragment = new UpdateAppDialogFragment();
        fragment.setOnExitDialogListener(onExitDialogListener);
        return fragment;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        // Returns false when updateStatus is 2, so only the buttons close a required update.
        return adsResponse == null || adsResponse.updateStatus != 2;
    }

    @Override
    protected void init() {
        // Stays assigned even when config is null, so the outside-touch rule and the update URL
        // still use it although the texts are not set.
        adsResponse = SPUtils.get(getActivity(), AdsResponse.class.getName(), AdsResponse.class);
        if (adsResponse == null || adsResponse.config == null) {
            return;
        }
        binding.title.setText(adsResponse.updateTitle);
        binding.message.setText(adsResponse.updateMessage);
        // With status 2, cancel is hidden; any other value, such as 1, keeps it visible.
        if(adsResponse.updateStatus == 2){
            binding.cancel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        binding.cancel.setOnClickListener(this);
        binding.update.setOnClickListener(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_update_app;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismissAllowingStateLoss();
            return;
        }
        if (v.getId() == R.id.update) {
            if(adsResponse != null){
                // The URL is opened from ActivityManager's top activity rather than this dialog's
                // host, and it is skipped when no response is cached.
                ShareApp.updateApp(ActivityManager.getTopActivity(), adsResponse.updateUrl);
            }

            // Dismissal and the listener call happen after update is pressed even when adsResponse
            // is null.
            dismissAllowingStateLoss();
            if (onExitDialogListener != null)
                onExitDialogListener.onExitApp();
        }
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
