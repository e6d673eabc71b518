/*
 * Sets up the app process at start: onCreate stores the instance in a static field, turns on
 * scoped storage for permission requests, reads the device's Android ID and starts a global image
 * loader whose network downloads depend on a stored preference. getInstance and getInstallTime
 * read mInstance, so they only work after onCreate has run. The foreground and background
 * callbacks do nothing.
 */
package com.sylaza.vietmobi;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.hjq.permissions.XXPermissions;
import com.sylaza.vietmobi.music.library.utilitys.PreferencesUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.calmeren.app.VMForegroundApp;
import com.calmeren.app.model.ConfigApp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MainApplication extends VMForegroundApp {
    /**
     * Stays null until onCreate assigns it.
     */
    private static MainApplication mInstance;
    /**
     * Stays empty until onCreate fills it with the secure Android ID.
     */
    public static String deviceId = "";

    public static synchronized MainApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onAppBackgrounded() {

    }

    /**
     * Uses the last-modified time of the installed package file, in milliseconds, divided down to
     * whole seconds; for example 1700000000123 becomes "1700000000". Returns an empty string if
     * the package is not found.
     */
    public static String getInstallTime(){
        String installTime = "";
        try {
            ApplicationInfo app = mInstance.getPackageManager().getApplicationInfo(com.sylaza.vietmobi.music.BuildConfig.APPLICATION_ID, 0);
            if (app != null){
                installTime = String.valueOf(new File(app.sourceDir).lastModified()/1000L);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return installTime;
    }

    @Override
    protected ConfigApp configApp() {
        return new ConfigApp(com.sylaza.vietmobi.music.BuildConfig.VERSION_NAME, com.sylaza.vietmobi.music.BuildConfig.code, com.sylaza.vietmobi.music.BuildConfig.APPLICATION_ID);
    }

    @Override
    public void onAppForegrounded() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        XXPermissions.setScopedStorage(true);
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        ImageLoaderConfiguration configImageLoader = new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new BaseImageDownloader(this){
                    PreferencesUtility prefs;

                    {
                        // This initializer runs while onCreate builds the configuration, which is
                        // after mInstance is set.
                        prefs = PreferencesUtility.getInstance(MainApplication.this);
                    }

                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        // When the preference is off, http and https image fetches throw, so the
                        // loader reports a failed load instead of downloading.
                        if(prefs.loadArtistAndAlbumImages()){
                            return super.getStreamFromNetwork(imageUri, extra);
                        }else{
                            throw new IOException();
                        }
                    }
                })
                .build();
        // Must run before any ImageLoader display or load call, or those calls fail.
        ImageLoader.getInstance().init(configImageLoader);
        // config UNIVERSAL
        L.writeLogs(false);
        L.disableLogging();
        L.writeDebugLogs(false);
    }
}
