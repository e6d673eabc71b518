/*
 * Gets the Firebase Cloud Messaging token and sends it, with an install referrer and device
 * details, to the backend through VMBApi.registerToken. There are two entry points. One reads the
 * referrer from the Play Install Referrer service, but only while the "referrer_sender" preference
 * is false. The other uses a referrer string passed by the caller. Both go through gotoRegister,
 * which needs a stored TableDeviceInfo row. sendTokenToServer then posts to the main looper, and
 * registerToken sets the sent flags before the request and writes the token back to the row on
 * success.
 */
package com.calmeren.app.firebase;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.firebase.messaging.FirebaseMessaging;
import com.calmeren.app.VMForegroundApp;
import com.calmeren.app.data.network.BaseObserver;
import com.calmeren.app.data.network.VMBApi;
import com.calmeren.app.db.DatabaseUtil;
import com.calmeren.app.db.model.TableDeviceInfo;
import com.calmeren.app.util.AppUtils;
import com.calmeren.app.util.EmptyUtils;
import com.calmeren.app.util.SPUtils;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public class TokenNotificationUtil {

    /**
     * Startup path. registerToken sets "referrer_sender" to true before its request, so once one
     * registration has been attempted, later launches skip the referrer lookup.
     */
    public static void registerTokenWhenMainApplication(final Context context) {

        try {
            System.out.println("registerToken11111");
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        // A failed token task is only logged, so nothing is registered on this
                        // run.
                        if (!task.isSuccessful()) {
                            Log.w("BaseVMAppCompatActivity", "getInstanceId failed", task.getException());
                            return;
                        }
                        // Moves the work, including the database read in gotoRegister, off the
                        // main thread, which is where addOnCompleteListener without an executor
                        // delivers the result.
                        new Thread(() -> {
                            final String token = task.getResult();
                            if (!SPUtils.getBoolean(context, "referrer_sender")) {
                                getReferrerClient(context, token);
                            }
                        }).start();
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Path for a referrer handed in by the caller. It does not check "referrer_sender", so each
     * call with a non-empty referrerUrl starts a new registration.
     */
    public static void registerTokenWhenBroadcast(final Context context, String referrerUrl) {

        try {
            System.out.println("registerToken11111");
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            Log.w("BaseVMAppCompatActivity", "getInstanceId failed", task.getException());
                            return;
                        }
                        new Thread(() -> {
                            final String token = task.getResult();
                            if (EmptyUtils.isNotEmpty(referrerUrl)) {
                                gotoRegister(context, token, referrerUrl);
                            }
                        }).start();
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens a connection to the install referrer service and ends it after the setup callback,
     * whatever the response code.
     */
    private static void getReferrerClient(Context context, String token) {
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    // Only OK leads to a registration. A RemoteException while reading still
                    // registers, with "unknown" as the referrer, while FEATURE_NOT_SUPPORTED and
                    // SERVICE_UNAVAILABLE register nothing.
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        try {
                            final ReferrerDetails response = referrerClient.getInstallReferrer();
                            if (null != response) {
                                gotoRegister(context, token, response.getInstallReferrer());
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            gotoRegister(context, token, "unknown");
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        break;
                }
                // Also reached for response codes that the switch does not list.
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });
    }

    /**
     * Without a stored TableDeviceInfo row, nothing is saved or sent. An empty referrer becomes
     * "unknown", so an OK response whose referrer string is empty still registers as "unknown".
     */
    private static void gotoRegister(Context context, String token, String referrerUrl) {
        TableDeviceInfo tableDeviceInfo = DatabaseUtil.getInstant(context).getTabDeviceInfo();
        if (tableDeviceInfo != null) {
            if (EmptyUtils.isEmpty(referrerUrl)) {
                referrerUrl = "unknown";
            }
            // The referrer is kept in preferences under "referrer" before any request is made.
            SPUtils.saveString(context, "referrer", referrerUrl);
            System.out.println("getReferrerClient" + referrerUrl);
            sendTokenToServer(context, token, referrerUrl, tableDeviceInfo);

        }
    }

    /**
     * Returns early on a null context. Otherwise registerToken runs on the main thread, and only
     * when both token and referrer are non-empty. From gotoRegister the referrer is already
     * non-empty, so on that path the token decides.
     */
    public static void sendTokenToServer(final Context context, final String token, final String referrer, final TableDeviceInfo tableDeviceInfo) {
        if (context == null) {
            Log.i("sendTokenToServer", "context == null");
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (EmptyUtils.isNotEmpty(token) && EmptyUtils.isNotEmpty(referrer)) {
                registerToken(context, token, referrer, tableDeviceInfo);
            }
        });
    }

    public static void registerToken(final Context context, final String token, final String referrer, final TableDeviceInfo tableDeviceInfo) {

        if (tableDeviceInfo == null) {
            return;
        }
        // Both flags are saved before the request starts, so they stay true whatever the request
        // outcome.
        SPUtils.saveBoolean(context, "referrer_sender", true);
        SPUtils.saveBoolean(context, "token_sender", true);

        String androidId = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        String deviceSdk = String.valueOf(Build.VERSION.RELEASE);
        boolean installStore = AppUtils.isInstallStore(VMForegroundApp.getInstance());
        VMBApi.registerToken(tableDeviceInfo.packageName, tableDeviceInfo.code,
                tableDeviceInfo.version, token, androidId, deviceSdk, deviceModel, tableDeviceInfo.country, installStore, referrer, new BaseObserver<ResponseBody>() {

                    // On success the row takes the token, and install becomes 1 when token and
                    // referrer are both non-empty. The row is then written back through
                    // DatabaseUtil, while onFailure leaves it unchanged.
                    @Override
                    protected void onResponse(ResponseBody responseBody) {
                        tableDeviceInfo.token = token;
                        if (EmptyUtils.isNotEmpty(token) && EmptyUtils.isNotEmpty(referrer)) {
                            tableDeviceInfo.install = 1;
                        }
                        DatabaseUtil.getInstant(context).updateTabDeviceInfo(tableDeviceInfo);
                    }

                    @Override
                    protected void onFailure() {

                    }

                    @Override
                    protected void addDisposableManager(Disposable disposable) {

                    }
                });
    }
}
