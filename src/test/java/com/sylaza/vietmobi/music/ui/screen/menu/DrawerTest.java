/*
 * Robolectric tests of MainActivity's navigation drawer. Each test fills the sample device through
 * StartApp, launches the app, opens the drawer from the toolbar icon and clicks a row found by its
 * visible title. It then checks what the app did: a toast, the fragment in the container, or the
 * next started activity's intent. With the looper paused, time moves only when the test idles it,
 * so settle also draws the window repeatedly to let the drawer's slide finish.
 */
package com.sylaza.vietmobi.music.ui.screen.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.activities.MainActivity;
import com.sylaza.vietmobi.music.library.activities.PolicyActivity;
import com.sylaza.vietmobi.music.library.dataloaders.SongLoader;
import com.sylaza.vietmobi.music.library.fragments.folder.FoldersFragment;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import host.StartApp;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DrawerTest {

    /**
     * Launches the app with the storage permission granted, and empties the started-activity queue
     * so later getNextStartedActivity calls see only intents from drawer taps.
     */
    private MainActivity startGranted() throws Exception {
        StartApp.prepareDevice();
        MainActivity main = StartApp.launch();
        // The click makes the app request the permission; allowPermissions then answers that last
        // request as granted.
        main.findViewById(R.id.btn_grant_permission).performClick();
        StartApp.allowPermissions(main);
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Opens the drawer with the toolbar's menu icon and taps the row titled title. */
    private void tapDrawerItem(MainActivity main, String title) {
        main.findViewById(R.id.ivLeft).performClick();
        settle(main);
        assertTrue(main.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        RecyclerView list = main.findViewById(R.id.menu_list);
        // Only rows attached as children are searched, so a title whose row is scrolled out of
        // view is not found and the loop ends at the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.title)).getText())) {
                row.performClick();
                settle(main);
                // Choosing a row must also close the drawer again.
                assertFalse(main.mDrawerLayout.isDrawerOpen(GravityCompat.START));
                return;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    /** Lets the drawer's slide run: it advances on draws, which the test host does not make itself. */
    private static void settle(MainActivity main) {
        View decor = main.getWindow().getDecorView();
        // Each pass draws into this bitmap, sized to the window; the draws are what move the slide
        // forward.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // 40 rounds of 25 ms advance the main looper's clock by one second in total.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            decor.draw(new Canvas(bitmap));
        }
    }

    /**
     * Without the permission, choosing Folder shows the no-permission toast and leaves the
     * container without FoldersFragment.
     */
    @Test
    public void foldersNeedStoragePermission() throws Exception {
        StartApp.prepareDevice();
        MainActivity main = StartApp.launch();
        tapDrawerItem(main, "Folder");
        assertEquals(main.getString(R.string.not_have_permission), ShadowToast.getTextOfLatestToast());
        // Idling a second lets any posted fragment transaction run, so its absence below is
        // meaningful.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FoldersFragment);
    }

    @Test
    public void drawerHeaderAndItems() throws Exception {
        MainActivity main = startGranted();
        List<Song> songs = SongLoader.getAllSongs(main);
        // Plays a one-song queue holding the second song in loader order, so the sample library
        // must hold at least two songs.
        MusicPlayer.playAll(main, new long[]{songs.get(1).id}, 0, -1, MusicMp3Utils.IdType.NA, false);
        // Runs the posted callbacks so the drawer header shows the new song before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View header = main.findViewById(R.id.nav_header);
        assertEquals(songs.get(1).title, ((TextView) header.findViewById(R.id.song_title)).getText().toString());
        assertEquals(songs.get(1).artistName, ((TextView) header.findViewById(R.id.song_artist)).getText().toString());

        tapDrawerItem(main, "Rate");
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.musicplayer.mp3.play.music.audioplayer", rate.getDataString());

        tapDrawerItem(main, "Share");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.musicplayer.mp3.play.music.audioplayer"));

        tapDrawerItem(main, "More apps");
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("market://search?q="));

        tapDrawerItem(main, "Privacy policy");
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        // The started intent is only recorded, not run, so the test builds PolicyActivity from it
        // to look at its screen.
        PolicyActivity shown = Robolectric.buildActivity(PolicyActivity.class, policy).setup().get();
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(shown.getWindow().getDecorView(), texts);
        // collectTexts walks in layout order, so the screen's first visible text is its title.
        assertEquals("Privacy policy", texts.get(0));
        shown.findViewById(R.id.policy_back).performClick();
        assertTrue(shown.isFinishing());

        tapDrawerItem(main, "Folder");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FoldersFragment);
        // Folder switches fragments in place and starts no activity; a null here also shows that
        // no intent from the earlier taps is left in the queue.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
