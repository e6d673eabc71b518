/*
 * Splash screen built on BaseSplashActivity: after the base setup it makes its window fullscreen,
 * loads no data of its own, and its goToMain override logs a marker line and opens MainActivity.
 */
package com.sylaza.vietmobi.music.ui.screen.splash;

import android.os.Bundle;
import android.view.WindowManager;

import com.sylaza.vietmobi.music.library.activities.MainActivity;
import com.calmeren.app.activity.BaseSplashActivity;

public class SplashActivity extends BaseSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initData() {

    }

    @Override
    public void goToMain() {
        System.out.println("BaseCo_1");
        openActivity(MainActivity.class);
    }
}
