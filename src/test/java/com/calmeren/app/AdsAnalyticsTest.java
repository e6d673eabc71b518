/*
 * Robolectric tests with a paused main looper, run against one backend server shared by the class;
 * its address reaches the app through the vmb.base_url system property. They check that the device
 * registration (token, build, device, referrer, install store) is sent at app start. They check it
 * is sent again when the install-referrer broadcast carries a referrer. They also check that the
 * rate, update and remove-ads dialogs act on their buttons, that the ad fragment posts a sticky
 * ChangeAds event, and that artist and album images load from the network only while their
 * preference is on.
 */
package com.calmeren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calmeren.ads.R;
import com.calmeren.app.db.DatabaseUtil;
import com.calmeren.app.model.ChangeAds;
import com.calmeren.app.ui.AdsFragment;
import com.calmeren.app.ui.RateDialogFragment;
import com.calmeren.app.ui.RemoveAdsDialogFragment;
import com.calmeren.app.ui.UpdateAppDialogFragment;
import com.calmeren.app.util.SPUtils;
import com.calmeren.host.BackendServer;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylaza.vietmobi.music.BuildConfig;
import com.sylaza.vietmobi.music.library.activities.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import host.StartApp;
import host.store.InstallReferrerService;

/**
 * In paused mode, main-looper work runs only when a test idles the looper, which is why the
 * helpers idle after each action.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdsAnalyticsTest {

    /**
     * Shared by every test, so registrations pile up; tests count what is there before acting and
     * check the difference.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started before the app of each test, so the start's registration reaches it.
        backend = new BackendServer();
        // start() returns the address that goes into the property.
        System.setProperty("vmb.base_url", backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        // Cleared once the server is stopped, so nothing later in the same JVM reads its address.
        System.clearProperty("vmb.base_url");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times, about 5 s with the 10 ms sleeps, idling the main looper each
        // round so posted results land. A timeout does not fail here; the caller's assertions do.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Runs anything posted after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity startGranted() throws Exception {
        // The steps run in order: the device is prepared, the app launched, the grant button
        // tapped, and then permissions allowed.
        StartApp.prepareDevice();
        MainActivity main = StartApp.launch();
        main.findViewById(com.sylaza.vietmobi.music.R.id.btn_grant_permission).performClick();
        StartApp.allowPermissions(main);
        // Drops the activities started during launch, so a test's getNextStartedActivity sees only
        // what the test itself triggers.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The registration's fields: this install's token and build, the device, and the referrer. */
    private static void assertRegistration(Map<String, String> fields, String referrer, String installStore) {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(BuildConfig.APPLICATION_ID, fields.get("package_name"));
        assertEquals(BuildConfig.code, fields.get("code"));
        assertEquals(BuildConfig.VERSION_NAME, fields.get("version"));
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), fields.get("token"));
        assertEquals(referrer, fields.get("referrer"));
        // Manufacturer and model, joined by one space.
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, fields.get("device_model"));
        assertEquals(Build.VERSION.RELEASE, fields.get("device_sdk"));
        assertEquals(Locale.getDefault().getCountry(), fields.get("country"));
        assertEquals(installStore, fields.get("install_store"));
        assertEquals(Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID), fields.get("android_id"));
    }

    @Test
    public void tokenAndReferrerReachBackendAtStartAndThroughBroadcast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseUtil db = DatabaseUtil.getInstant(app);
        // Counted before acting, since the backend still holds registrations from earlier tests.
        int before = backend.registrations().size();

        // App start on a device whose store installed the app: the store's referrer is sent once.
        InstallReferrerService.install(app, StartApp.REFERRER);
        startGranted();
        // The test waits for install == 1 in the device-info table before reading the backend.
        waitFor(() -> db.getTabDeviceInfo().install == 1);
        List<Map<String, String>> got = backend.registrations();
        assertEquals(before + 1, got.size());
        // install_store is the string "true" for this store install.
        assertRegistration(got.get(got.size() - 1), StartApp.REFERRER, "true");
        // The token sent is also the one stored locally.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), db.getTabDeviceInfo().token);
        assertTrue(SPUtils.getBoolean(app, "referrer_sender"));

        // The store's broadcast without a referrer sends nothing.
        Intent broadcast = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        app.sendBroadcast(broadcast);
        // A request that should not happen cannot be waited for, so a fixed 200 ms sleep and an
        // idle give the receiver time to act.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, backend.registrations().size());

        // With one, it registers again with its own referrer.
        app.sendBroadcast(broadcast.putExtra("referrer", "utm_source=test&utm_medium=cpc"));
        waitFor(() -> backend.registrations().size() == before + 2);
        got = backend.registrations();
        assertEquals(before + 2, got.size());
        // The second registration carries the broadcast's referrer, and install_store stays
        // "true".
        assertRegistration(got.get(got.size() - 1), "utm_source=test&utm_medium=cpc", "true");
    }

    /**
     * Idling after show lets the fragment create its dialog, and the assertion fails at once if it
     * is not showing.
     */
    private static DialogFragment show(MainActivity main, DialogFragment dialog) {
        dialog.show(main.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    private static void click(DialogFragment dialog, int id) {
        // The id is looked up in the dialog's view, then the looper idles so dismissal and any
        // started activity are processed.
        dialog.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateUpdateAndRemoveAdsDialogsDoWhatTheirButtonsSay() throws Exception {
        MainActivity main = startGranted();
        Context app = main.getApplicationContext();

        DialogFragment rate = show(main, RateDialogFragment.newInstance());
        click(rate, R.id.cancel);
        // getDialog() is null once the dialog has been dismissed.
        assertNull(rate.getDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Cancel neither opens anything nor sets rate_app_action; rate, below, opens this app's
        // store page and sets the flag.
        assertFalse(SPUtils.getBoolean(app, "rate_app_action"));
        rate = show(main, RateDialogFragment.newInstance());
        click(rate, R.id.rate);
        assertNull(rate.getDialog());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, store.getDataString());
        assertTrue(SPUtils.getBoolean(app, "rate_app_action"));

        // Without a stored config the layout's texts stay and cancel dismisses.
        DialogFragment update = show(main, UpdateAppDialogFragment.newInstance(null));
        assertEquals(View.VISIBLE, update.requireView().findViewById(R.id.cancel).getVisibility());
        // With no stored config, the optional dialog can be dismissed by touching outside it.
        assertTrue(shadowOf(update.getDialog()).isCancelableOnTouchOutside());
        click(update, R.id.cancel);
        assertNull(update.getDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
        // A required update (status 2): its texts, no cancel; update opens the URL and tells the listener.
        app.getSharedPreferences("vm_app_prefs", 0).edit().putString("com.calmeren.app.data.mode.AdsResponse",
                "{\"config\":{},\"updateStatus\":2,\"updateTitle\":\"New version\",\"updateMessage\":\"Please update\","
                        + "\"updateUrl\":\"https://example.org/app.apk\"}").commit();
        AtomicInteger told = new AtomicInteger();
        // The config is committed before show so this dialog sees status 2; told::incrementAndGet
        // counts the listener's calls.
        update = show(main, UpdateAppDialogFragment.newInstance(told::incrementAndGet));
        assertEquals("New version", ((TextView) update.requireView().findViewById(R.id.title)).getText().toString());
        assertEquals("Please update", ((TextView) update.requireView().findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, update.requireView().findViewById(R.id.cancel).getVisibility());
        // A required update cannot be dismissed by a touch outside.
        assertFalse(shadowOf(update.getDialog()).isCancelableOnTouchOutside());
        click(update, R.id.update);
        assertNull(update.getDialog());
        assertEquals("https://example.org/app.apk", shadowOf(main).getNextStartedActivity().getDataString());
        // The listener runs exactly once on update.
        assertEquals(1, told.get());

        DialogFragment removeAds = show(main, RemoveAdsDialogFragment.newInstance());
        click(removeAds, R.id.tvYes);
        assertNull(removeAds.getDialog());
        // Yes finishes the activity as well as closing the dialog.
        assertTrue(main.isFinishing());
    }

    @Test
    public void adFragmentStartsAndAnnouncesItsLoad() throws Exception {
        MainActivity main = startGranted();
        // commitNow runs the transaction at once, so the fragment has started before the event is
        // read.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AdsFragment()).commitNow();
        // A sticky event stays posted, so it can be read after the fact. This one names the
        // fragment's class and has isLoadAds false.
        ChangeAds loaded = EventBus.getDefault().getStickyEvent(ChangeAds.class);
        assertEquals(AdsFragment.class.getName(), loaded.tag);
        assertFalse(loaded.isLoadAds);
    }

    @Test
    public void artistAndAlbumImagesComeFromNetworkOnlyWhenAllowed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The loader is a process-wide singleton: start the app's set-up again so it is this app's.
        ImageLoader.getInstance().destroy();
        app.onCreate();
        // These bytes form the body of every response, and the second loadImageSync needs them to
        // decode.
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", exchange -> {
            // Counts requests so the test can tell whether the loader went to the network.
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        images.start();
        try {
            String url = "http://127.0.0.1:" + images.getAddress().getPort() + "/art.png";
            // With artist_album_image off, the load returns null and no request is made.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("artist_album_image", false).commit();
            assertNull(ImageLoader.getInstance().loadImageSync(url));
            assertEquals(0, hits.get());
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("artist_album_image", true).commit();
            // Once it is on, the same URL is fetched at least once and yields a bitmap.
            assertNotNull(ImageLoader.getInstance().loadImageSync(url));
            assertTrue(hits.get() > 0);
        } finally {
            // stop(0) in finally frees the port even if an assertion fails.
            images.stop(0);
        }
    }
}
