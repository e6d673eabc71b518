package com.calmeren.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;

import com.calmeren.ads.R;

/**
 * Splash screen: shows activity_base_splash, runs initData(), then after SPLASH_DELAY_MS opens the
 * main screen through goToMain() and finishes.
 */
public abstract class BaseSplashActivity extends BaseVMActivity {

    private static final long SPLASH_DELAY_MS = 1000;

    public abstract void initData();

    public abstract void goToMain();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_base_splash);
        initData();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isFinishing()) return;
            goToMain();
            finish();
        }, SPLASH_DELAY_MS);
    }
}
