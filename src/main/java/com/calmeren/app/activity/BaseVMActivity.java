/*
 * AppCompatActivity base that gives each screen its own BannerUtils instance and a shorthand for
 * starting another activity by class, with optional extras.
 */
package com.calmeren.app.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calmeren.app.ads.BannerUtils;

/**
 * Activity base of the ads-and-analytics layer: opening screens and the banner loader.
 */
public class BaseVMActivity extends AppCompatActivity {

    public BannerUtils bannerUtils = new BannerUtils();

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
