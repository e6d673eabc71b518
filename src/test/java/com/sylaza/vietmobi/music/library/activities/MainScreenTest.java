/*
 * Robolectric tests that drive the main screen through its views and menus and check what a user
 * would see. startGranted goes from launch through the grant button and permission step, then
 * polls with waitFor until the Songs tab has rows. Other helpers find that tab's SongsFragment
 * inside MainFragment's child fragments and read one text view from each row laid out. The screen
 * qualifiers make the window tall enough that all ten songs of the prepared device are laid out as
 * rows at once, which the row counts and column lists depend on. MusicPlayer and EventBus are
 * static, so their state is read directly after screen actions.
 */
package com.sylaza.vietmobi.music.library.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calmeren.app.ui.ExitAppDialogFragment;
import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.ui.widgets.toolbar.ToolbarApp;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.fragments.MainFragment;
import com.sylaza.vietmobi.music.library.fragments.SearchFragment;
import com.sylaza.vietmobi.music.library.fragments.SongsFragment;
import com.sylaza.vietmobi.music.library.subfragments.QuickControlsFragment;
import com.sylaza.vietmobi.music.ui.screen.menu.MenuDrawerFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen as a user meets it: launch and permission, the Songs tab, the toolbar search,
 * back and the exit dialog, and the dark theme.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp-xhdpi")
public class MainScreenTest {

    /**
     * Waits on a real-time deadline of 5 s and runs due main-looper tasks between 10 ms sleeps.
     * One more idle after the loop runs work queued by the last check, then a failed condition is
     * reported with a message.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Splash to main, grant button, permission allowed, songs listed. */
    private static MainActivity startGranted() throws Exception {
        StartApp.prepareDevice();
        MainActivity main = StartApp.launch();
        main.findViewById(R.id.btn_grant_permission).performClick();
        StartApp.allowPermissions(main);
        // The song rows come from a load that finishes after the permission step, so the helper
        // returns only once they are laid out.
        waitFor(() -> songList(main).getChildCount() > 0);
        return main;
    }

    /** One display frame: time passes and the screen is drawn, which moves drawer slides. */
    private static void frames(MainActivity main, int count) {
        // A 1×1 bitmap is enough, because drawing into it runs the draw pass that moves the
        // drawer's slide. Each frame also advances the clock by 16 ms, so 40 frames cover 640 ms.
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            main.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
    }

    private static MainFragment mainFragment(MainActivity main) {
        // The cast assumes the container holds MainFragment and throws ClassCastException if
        // another screen has been swapped in.
        return (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static SongsFragment songsFragment(MainActivity main) {
        // The Songs tab lives among MainFragment's child fragments. The helper returns null when
        // that tab is not attached, and songList would then throw.
        for (Fragment f : mainFragment(main).getChildFragmentManager().getFragments()) {
            if (f instanceof SongsFragment) return (SongsFragment) f;
        }
        return null;
    }

    private static RecyclerView songList(MainActivity main) {
        return songsFragment(main).getView().findViewById(R.id.recyclerview);
    }

    /** The shown rows' text of one view id, top to bottom. */
    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Reads only the children attached to the list, that is, rows that have been laid out and
        // not the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(root, texts);
        return texts;
    }

    @Test
    public void launchShowsPermissionPanelThenTabsAndQuickControls() throws Exception {
        StartApp.prepareDevice();
        MainActivity main = StartApp.launch();
        // Before the grant, the permission panel is shown, the tabs are hidden, there are no quick
        // controls, and the drawer fragment is already in place.
        View panel = main.findViewById(R.id.ll_permission);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tabs).getVisibility());
        assertTrue(visibleTexts(main.findViewById(R.id.toolbar_app)).contains(main.getString(R.string.app_name)));
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.quickcontrols_container));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nav_view) instanceof MenuDrawerFragment);

        main.findViewById(R.id.btn_grant_permission).performClick();
        StartApp.allowPermissions(main);
        assertEquals(View.GONE, panel.getVisibility());
        List<String> tabs = visibleTexts(main.findViewById(R.id.tabs));
        // Compares the tab labels in order, so adding or reordering a tab breaks this line.
        assertEquals(Arrays.asList("Songs", "Albums", "Playlist", "Genre", "Artists"), tabs);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.quickcontrols_container) instanceof QuickControlsFragment);

        // The toolbar's menu icon opens the drawer.
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.ivLeft).performClick();
        // 40 frames of 16 ms give the drawer about 640 ms to finish opening.
        frames(main, 40);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void songsTabListsSortsRefreshesAndPlaysTappedSong() throws Exception {
        MainActivity main = startGranted();
        RecyclerView list = songList(main);
        // Ten rows, one for each song of the prepared device.
        assertEquals(10, list.getChildCount());
        assertEquals(Arrays.asList("Autumn Letters", "Circuit Dreams", "City Rain"), column(list, R.id.song_title).subList(0, 3));

        // Each sort order from the options menu the tab adds.
        Menu menu = new MenuBuilder(main);
        // The Songs tab adds its sort items to this menu, and each one is then sent back through
        // onMenuItemSelected as a tap would be.
        main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        String al = "Aria Lane", mg = "Milo Grey", tv = "The Voltage";
        // Each row holds the menu item, the row view to read, and the expected leading values. The
        // artist, album and year sorts are checked in the artist column because titles would not
        // show the grouping. Duration is checked longest first, e.g. 4:59 then 4:24. The last row
        // returns to A–Z so that later steps see that order.
        Object[][] orders = {
                {R.id.menu_sort_by_za, R.id.song_title, Arrays.asList("Static Hearts", "Quiet Harbor", "Paper Boats")},
                {R.id.menu_sort_by_artist, R.id.song_artist, Arrays.asList(al, al, al, mg, mg, mg, tv, tv, tv, tv)},
                {R.id.menu_sort_by_album, R.id.song_artist, Arrays.asList(al, al, al, mg, mg, tv, tv, tv, tv, mg)},
                {R.id.menu_sort_by_year, R.id.song_artist, Arrays.asList(mg, tv, tv, tv, tv, al, al, al, mg, mg)},
                {R.id.menu_sort_by_duration, R.id.song_duration, Arrays.asList("4:59", "4:24", "4:14")},
                {R.id.menu_sort_by_az, R.id.song_title, Arrays.asList("Autumn Letters", "Circuit Dreams", "City Rain")},
        };
        for (Object[] order : orders) {
            List<?> expected = (List<?>) order[2];
            assertTrue(main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem((Integer) order[0])));
            // Reloading after a sort is asynchronous, so the test polls, comparing only as many
            // leading rows as the expected list holds.
            waitFor(() -> column(list, (Integer) order[1]).subList(0, expected.size()).equals(expected));
        }

        // Pull to refresh picks up a song added meanwhile.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, "Aardvark Song");
        values.put(MediaStore.Audio.Media.ARTIST, "Zed");
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        values.put(MediaStore.Audio.Media.DURATION, 60000);
        values.put(MediaStore.Audio.Media.DATA, "/sdcard/Music/Aardvark Song.mp3");
        main.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        View swipe = songsFragment(main).getView().findViewById(R.id.swipRefresh);
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        // Drags from y 20 to 800 in 40 px steps, each event dated y ms after the down, then lifts
        // at t+900. That pull is long enough to start a refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 800; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 800, 0));
        assertTrue(((SwipeRefreshLayout) swipe).isRefreshing());
        // Robolectric runs the spinner's move but does not tell the view it ended, as a device does.
        for (int i = 0; i < ((SwipeRefreshLayout) swipe).getChildCount(); i++) {
            View child = ((SwipeRefreshLayout) swipe).getChildAt(i);
            if (child.getClass().getSimpleName().equals("CircleImageView")) {
                ReflectionHelpers.callInstanceMethod(child, "onAnimationEnd");
            }
        }
        // Two seconds of clock let the refresh finish and clear the spinner.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(((SwipeRefreshLayout) swipe).isRefreshing());
        waitFor(() -> "Aardvark Song".equals(column(list, R.id.song_title).get(0)));

        // Tapping a row opens Now Playing, which plays that song with the list as queue.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NowPlayingActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(NowPlayingActivity.class, next).setup();
        waitFor(MusicPlayer::isPlaying);
        assertEquals("Autumn Letters", MusicPlayer.getTrackName());
        // 11 is the ten seeded songs plus the one inserted, and position 1 is the tapped row.
        assertEquals(11, MusicPlayer.getQueue().length);
        assertEquals(1, MusicPlayer.getQueuePosition());
    }

    @Test
    public void emptyMediaStoreShowsNoMediaFound() throws Exception {
        StartApp.prepareDevice();
        // Every audio row is deleted before launch, so the tab's load finds nothing.
        RuntimeEnvironment.getApplication().getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null);
        MainActivity main = StartApp.launch();
        main.findViewById(R.id.btn_grant_permission).performClick();
        StartApp.allowPermissions(main);
        TextView empty = songsFragment(main).getView().findViewById(R.id.list_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No media found", empty.getText().toString());
        assertEquals(0, songList(main).getChildCount());
    }

    @Test
    public void toolbarSearchFiltersSongsTab() throws Exception {
        MainActivity main = startGranted();
        assertFalse(((ToolbarApp) main.findViewById(R.id.toolbar_app)).searchEnable());
        EditText field = main.findViewById(R.id.edtSearch);
        // Typing into the field opens a SearchFragment as the current child of the Songs tab; the
        // search matches "harbor" to "Quiet Harbor" regardless of case.
        field.setText("harbor");
        SongsFragment songs = songsFragment(main);
        waitFor(() -> songs.getCurrentChildFragment() instanceof SearchFragment
                && visibleTexts(songs.getCurrentChildFragment().getView()).contains("Quiet Harbor"));
        List<String> shown = visibleTexts(songs.getCurrentChildFragment().getView());
        assertFalse(shown.contains("City Rain"));

        // Emptying the field closes the search; back closes a search still open, without the exit dialog.
        field.setText("");
        ShadowLooper.idleMainLooper();
        // Clearing the text removes the search child after a single idle, with no wait needed.
        assertNull(songs.getCurrentChildFragment());
        field.setText("rain");
        waitFor(() -> songs.getCurrentChildFragment() instanceof SearchFragment);
        // Back is used up closing the search, which the following lines confirm by finding no exit
        // dialog.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(songs.getCurrentChildFragment());
        assertNull(main.getSupportFragmentManager().findFragmentByTag(ExitAppDialogFragment.class.getName()));
    }

    @Test
    public void withoutPermissionSearchIsRefusedAndDenialKeepsPanel() throws Exception {
        StartApp.prepareDevice();
        MainActivity main = StartApp.launch();
        String refused = main.getString(R.string.not_have_permission);
        // Without permission, the search icon only shows the refusal toast and starts no activity.
        main.findViewById(R.id.ivRight).performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.btn_grant_permission).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Builds a denial for every requested permission, matching the length of the request, and
        // delivers it straight to onRequestPermissionsResult.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        ShadowLooper.idleMainLooper();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_permission).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tabs).getVisibility());
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.quickcontrols_container));
    }

    @Test
    public void backShowsExitDialogCancelStaysExitCloses() throws Exception {
        MainActivity main = startGranted();
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        // The exit dialog is found by a tag equal to its class name.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(ExitAppDialogFragment.class.getName());
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(ExitAppDialogFragment.class.getName()));
        assertFalse(main.isFinishing());

        // After cancel, a second back shows the dialog again, this time answered with exit.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(ExitAppDialogFragment.class.getName());
        dialog.getDialog().findViewById(R.id.exit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    @Test
    public void destroyedMainScreenLeavesTheEventBus() throws Exception {
        StartApp.prepareDevice();
        // Built straight through the controller, so the lifecycle can be driven to destroy and
        // EventBus checked on either side.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(EventBus.getDefault().isRegistered(screen.get()));
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen.get()));
    }

    @Test
    public void darkThemePreferenceChangesSongRowsText() throws Exception {
        MainActivity light = startGranted();
        int lightText = ((TextView) songList(light).getChildAt(0).findViewById(R.id.song_title)).getCurrentTextColor();
        // Luminance below 0.5 means dark text, as expected on the light theme.
        assertTrue(Color.luminance(lightText) < 0.5f);

        // commit() writes synchronously, so the next launch reads the dark setting.
        PreferenceManager.getDefaultSharedPreferences(light).edit().putBoolean("dark_theme", true).commit();
        // Storage stays granted, so the tabs load at once.
        MainActivity dark = StartApp.launch();
        waitFor(() -> songList(dark).getChildCount() > 0);
        int darkText = ((TextView) songList(dark).getChildAt(0).findViewById(R.id.song_title)).getCurrentTextColor();
        assertTrue(Color.luminance(darkText) > 0.5f);
    }

    @Test
    public void backBeforeStorageIsGrantedDoesNotCrash() throws Exception {
        StartApp.prepareDevice();
        MainActivity main = StartApp.launch();
        // Calls MainFragment's back handling while no tabs exist; it must return without error and
        // leave the permission panel shown.
        mainFragment(main).onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_permission).getVisibility());
    }
}
