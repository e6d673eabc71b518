// The start: the host's part of running the app here (README "Start"). Robolectric stands in for the
// device: this starts the app's backend stand-in and points the app at it before the app is
// created, fills the media store stand-in with the sample library, tells the MediaPlayer the
// songs' lengths (a device's decoder knows them), installs the store's install-referrer service
// with this install's referrer, opens the launcher activity, allows the storage permission as a
// user would, then saves the screen, prints what it shows and what the backend received.
package host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmeren.app.data.network.VMBApi;
import com.calmeren.host.BackendServer;
import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.activities.MainActivity;
import com.sylaza.vietmobi.music.ui.screen.splash.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.media.SampleLibrary;
import host.store.InstallReferrerService;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h780dp-xhdpi")
public class StartApp {

    /** The referrer the store hands this install. */
    public static final String REFERRER = "utm_source=readme&utm_medium=start";

    private static BackendServer backend;

    /** Runs before the app is created, so its first start registers with this backend. */
    @BeforeClass
    public static void startBackend() throws IOException {
        backend = new BackendServer();
        System.setProperty(VMBApi.BASE_URL_PROPERTY, backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty(VMBApi.BASE_URL_PROPERTY);
    }

    /** Fills the media store and gives the player the songs' lengths; returns the application. */
    public static Application prepareDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (SampleLibrary.Track track : SampleLibrary.install(app)) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.path), new ShadowMediaPlayer.MediaInfo(track.durationMs, 0));
        }
        // A new device starts a new process: the player knows no activity, holds no song and
        // has shuffle and repeat off, and the event bus is new, so earlier tests' screens in this
        // JVM hear nothing of this one.
        ReflectionHelpers.<List<?>>getStaticField(MusicPlayer.class, "activities").clear();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        MusicPlayer.clearQueue();
        while (MusicPlayer.getRepeatMode() != 0) MusicPlayer.cycleRepeat();
        if (MusicPlayer.getShuffleMode() != 0) MusicPlayer.cycleShuffle();
        return app;
    }

    /** Opens the launcher activity and follows it to the activity it starts. */
    public static MainActivity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return main;
    }

    /** Answers the app's last permission request as a user who allows it. */
    public static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void start() throws Exception {
        InstallReferrerService.install(prepareDevice(), REFERRER);
        MainActivity main = launch();
        main.findViewById(R.id.btn_grant_permission).performClick();
        allowPermissions(main);
        View screen = main.getWindow().getDecorView();
        File png = new File("target/screens/main.png");
        png.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> shown = new ArrayList<>();
        collectTexts(screen, shown);
        System.out.println("Screen saved to " + png.getAbsolutePath() + "; it shows:");
        for (String text : shown) {
            System.out.println("  " + text);
        }
        // The registration goes out from the main thread: let the app run until it arrived.
        for (int i = 0; i < 1000 && backend.registrations().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        System.out.println("The backend received:");
        for (Map<String, String> registration : backend.registrations()) {
            System.out.println("  registration " + registration);
        }
    }

    /** The texts of the visible text views on screen, in layout order. */
    public static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
