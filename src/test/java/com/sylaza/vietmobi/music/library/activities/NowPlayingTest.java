/*
 * Robolectric tests of the Now Playing screen, the quick controls, the overflow menu and audio
 * intents from other apps. Most tests start the app, tap the first Songs row through playFirstSong
 * and open the NowPlayingActivity that the tap started, keeping its controller so tearDown can
 * destroy it. Views are driven by clicks, by seek-bar listener calls and by stepping the
 * main-looper clock with idle. Results are read from MusicPlayer's static getters, from drawable
 * resource ids, and from toasts and dialogs through Robolectric's shadows.
 */
package com.sylaza.vietmobi.music.library.activities;

import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.MusicPlayerTest;
import com.sylaza.vietmobi.music.library.adapters.SongsListAdapter;
import com.sylaza.vietmobi.music.library.dataloaders.SongLoader;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.ui.widgets.RotatingFanView;
import com.sylaza.vietmobi.music.ui.widgets.viewpager.PageIndicatorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h780dp-xhdpi")
public class NowPlayingTest {
    /**
     * Stays null in tests that never open Now Playing, so tearDown checks it first.
     */
    private ActivityController<NowPlayingActivity> nowPlaying;

    /** Closes Now Playing, so its turning album art and player listener do not outlive the test. */
    @After
    public void tearDown() {
        if (nowPlaying != null) nowPlaying.pause().stop().destroy();
    }

    private MainActivity startApp() throws Exception {
        Application app = StartApp.prepareDevice();
        // The player is reset with MusicPlayerTest's helper before launch, because MusicPlayer is
        // static and would otherwise keep state from earlier tests.
        MusicPlayerTest.resetPlayer(app);
        MainActivity main = StartApp.launch();
        main.findViewById(R.id.btn_grant_permission).performClick();
        StartApp.allowPermissions(main);
        return main;
    }

    /** Taps the first row of the Songs tab and opens the Now Playing screen it starts. */
    private NowPlayingActivity playFirstSong(MainActivity main) {
        // The Songs list is found by its adapter type rather than by view id, and row 0 must
        // already be laid out for the tap.
        RecyclerView songs = find(main.getWindow().getDecorView(), RecyclerView.class, v -> v.getAdapter() instanceof SongsListAdapter);
        songs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NowPlayingActivity.class.getName(), intent.getComponent().getClassName());
        nowPlaying = Robolectric.buildActivity(NowPlayingActivity.class, intent).setup();
        NowPlayingActivity np = nowPlaying.get();
        // Playback starts after the screen is set up, so the helper waits for it.
        waitFor(MusicPlayer::isPlaying);
        return np;
    }

    /**
     * Polls like the other helpers, for up to 500 rounds, but turns InterruptedException into
     * RuntimeException so callers need no throws clause.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Advances the main looper's clock by ms and runs the tasks that become due; 0 runs only what
     * is already due.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static int icon(ImageView view) {
        // Returns the resource id the drawable was created from, so icons can be compared with
        // R.drawable values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Each click is followed by 300 ms of clock, so the player and the views can update.
        idle(300);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, java.util.function.Predicate<T> which) {
        // Depth-first search that tests a view before its children. It returns the first match,
        // which may be the root itself, or null when nothing matches.
        if (type.isInstance(view) && which.test((T) view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, which);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void nowPlayingShowsTheSongAndItsTransportWorks() throws Exception {
        NowPlayingActivity np = playFirstSong(startApp());
        View root = np.getWindow().getDecorView();
        assertEquals("Autumn Letters", text(root, R.id.txtTitle));
        assertEquals("Milo Grey", text(root, R.id.txtSubTitle));
        assertNotNull(find(root, RotatingFanView.class, v -> true).getDrawable());
        assertEquals(R.drawable.ic_pause, icon(root.findViewById(R.id.playpause)));
        SeekBar bar = root.findViewById(R.id.song_progress);
        View times = (View) bar.getParent();
        assertEquals("4:59", text(times, R.id.song_duration));
        // 4:59 is 299 s, so the bar's maximum is 299000 ms.
        assertEquals(299000, bar.getMax());
        // Seeks to 60 s as a user would (fromUser true). After 10.3 s of clock, elapsed time reads
        // 1:10 and progress lies between 70000 and 70300.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 60000, true);
        idle(10300);
        assertEquals("1:10", text(times, R.id.song_elapsed_time));
        assertTrue(bar.getProgress() >= 70000 && bar.getProgress() <= 70300);

        // Each tap toggles both the player state and the icon, pause showing while playing.
        click(root, R.id.playpause);
        assertFalse(MusicPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon(root.findViewById(R.id.playpause)));
        click(root, R.id.playpause);
        assertTrue(MusicPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(root.findViewById(R.id.playpause)));

        click(root, R.id.next);
        assertEquals("Circuit Dreams", text(root, R.id.txtTitle));
        assertEquals("The Voltage", text(root, R.id.txtSubTitle));
        // Under 3 s into the song, previous goes back (the turning art makes Robolectric's clock jump).
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 0, true);
        // Runs the queued seek before previous is tapped, keeping position under the 3 s limit.
        idle(0);
        click(root, R.id.previous);
        assertEquals("Autumn Letters", text(root, R.id.txtTitle));
        assertTrue(MusicPlayer.isPlaying());
    }

    @Test
    public void nowPlayingModesQueuePageAndEqualizer() throws Exception {
        NowPlayingActivity np = playFirstSong(startApp());
        View root = np.getWindow().getDecorView();
        ImageView shuffle = root.findViewById(R.id.shuffle), repeat = root.findViewById(R.id.repeat);
        assertEquals(R.drawable.ic_shuffle, icon(shuffle));
        assertEquals(R.drawable.ic_repeat, icon(repeat));
        // One tap sets shuffle mode 1 with its toast and icon; a second tap restores the plain
        // icon.
        click(root, R.id.shuffle);
        assertEquals(1, MusicPlayer.getShuffleMode());
        assertEquals("Play music random", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_shuffle_enable, icon(shuffle));
        click(root, R.id.shuffle);
        assertEquals(R.drawable.ic_shuffle, icon(shuffle));

        // The repeat button cycles the mode from 0 to 2 to 1 and back to 0. The return to 0 shows
        // no toast, checked by the toast count staying the same.
        click(root, R.id.repeat);
        assertEquals(2, MusicPlayer.getRepeatMode());
        assertEquals("Play music sequential", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_repeat_enable, icon(repeat));
        click(root, R.id.repeat);
        assertEquals(1, MusicPlayer.getRepeatMode());
        assertEquals("Play music sequential current song", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_repeat_one, icon(repeat));
        int toasts = ShadowToast.shownToastCount();
        click(root, R.id.repeat);
        assertEquals(0, MusicPlayer.getRepeatMode());
        assertEquals(R.drawable.ic_repeat, icon(repeat));
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The second page lists the queue; a tap there plays that song.
        ((ViewPager) root.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle(500);
        // The page indicator follows the pager to page 1.
        assertEquals(1, ((PageIndicatorView) root.findViewById(R.id.pageIndicatorView)).getSelection());
        RecyclerView queue = root.findViewById(R.id.queue_recyclerview);
        assertEquals(MusicPlayer.getQueue().length, queue.getAdapter().getItemCount());
        // Row 2 of the queue holds the third song in A–Z order, which is why City Rain is
        // expected.
        queue.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(300);
        assertEquals("City Rain", MusicPlayer.getTrackName());
        assertEquals("City Rain", text(root, R.id.txtTitle));
        assertTrue(MusicPlayer.isPlaying());

        // Equalizer: the system panel when one exists, else a toast.
        shadowOf(np.getApplication()).checkActivities(true);
        click(root, R.id.btnMore);
        assertEquals("Equalizer not found", ShadowToast.getTextOfLatestToast());
        // Registers a resolver for the effects-panel intent, so the second tap starts it with the
        // player's audio session id as an extra.
        ResolveInfo panel = new ResolveInfo();
        panel.activityInfo = new ActivityInfo();
        panel.activityInfo.packageName = "android.audiofx";
        panel.activityInfo.name = "Panel";
        Intent effects = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        shadowOf(np.getPackageManager()).addResolveInfoForIntent(effects, panel);
        click(root, R.id.btnMore);
        Intent started = shadowOf(np).getNextStartedActivity();
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, started.getAction());
        assertEquals(MusicPlayer.getAudioSessionId(), started.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, -1));
    }

    @Test
    public void queueRowDeleteWaitsForConfirmation() throws Exception {
        NowPlayingActivity np = playFirstSong(startApp());
        View root = np.getWindow().getDecorView();
        ((ViewPager) root.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle(500);
        RecyclerView queue = root.findViewById(R.id.queue_recyclerview);
        int count = queue.getAdapter().getItemCount();
        String second = text(queue.findViewHolderForAdapterPosition(1).itemView, R.id.song_title);
        String third = text(queue.findViewHolderForAdapterPosition(2).itemView, R.id.song_title);
        // Cancel (button2) runs first and must leave the count unchanged, then confirm (button1)
        // deletes. The count check before each dialog proves the menu item alone removes nothing.
        for (int button : new int[]{android.R.id.button2, android.R.id.button1}) {
            queue.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.popup_menu).performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.popup_song_delete));
            assertEquals(count, queue.getAdapter().getItemCount());
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
            idle(500);
        }
        assertEquals(count - 1, queue.getAdapter().getItemCount());
        // The row after the deleted one moves up to position 1.
        assertEquals(third, text(queue.findViewHolderForAdapterPosition(1).itemView, R.id.song_title));
        assertFalse(second.equals(third));
    }

    @Test
    public void quickControlsFollowTheTrackAndOpenNowPlaying() throws Exception {
        MainActivity main = startApp();
        playFirstSong(main);
        // The quick controls update after playback begins, so time is allowed before reading them.
        idle(300);
        View bar = main.findViewById(R.id.quickcontrols_container);
        assertEquals("Autumn Letters", text(bar, R.id.song_title));
        assertEquals("Milo Grey", text(bar, R.id.song_artist));
        assertEquals(R.drawable.ic_pause, icon(bar.findViewById(R.id.playpause)));
        click(bar, R.id.playpause);
        assertFalse(MusicPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon(bar.findViewById(R.id.playpause)));
        // next is called on the player directly, and the bar follows after one idle.
        MusicPlayer.next();
        idle(0);
        assertEquals("Circuit Dreams", text(bar, R.id.song_title));
        click(bar, R.id.root_view);
        assertEquals(NowPlayingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void overflowMenuShufflesAllOpensEqualizerAndSetsTheSleepTimer() throws Exception {
        MainActivity main = startApp();
        // Activity checking is on so the equalizer item finds no panel and shows its toast.
        shadowOf(main.getApplication()).checkActivities(true);
        click(main.getWindow().getDecorView(), R.id.ivRightNext);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(menu).getOnMenuItemClickListener();

        listener.onMenuItemClick(menu.getMenu().findItem(R.id.action_shuffle));
        idle(300);
        assertTrue(MusicPlayer.isPlaying());
        assertEquals(1, MusicPlayer.getShuffleMode());
        // Shuffle-all queues every song in the library.
        assertEquals(SongLoader.getAllSongs(main).size(), MusicPlayer.getQueue().length);
        listener.onMenuItemClick(menu.getMenu().findItem(R.id.action_equalizer));
        assertEquals("Equalizer not found", ShadowToast.getTextOfLatestToast());

        listener.onMenuItemClick(menu.getMenu().findItem(R.id.action_sleep));
        idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TimePickerDialog && dialog.isShowing());
        // Sets the picker two minutes ahead. The toast may report 1 or 2 minutes, since the picker
        // drops seconds and part of the current minute has passed.
        java.util.Calendar now = java.util.Calendar.getInstance();
        now.add(java.util.Calendar.MINUTE, 2);
        ((TimePickerDialog) dialog).updateTime(now.get(java.util.Calendar.HOUR_OF_DAY), now.get(java.util.Calendar.MINUTE));
        ((TimePickerDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Matcher m = Pattern.compile("Sleep timer set for: (\\d+) mins").matcher(ShadowToast.getTextOfLatestToast());
        assertTrue(m.matches());
        int mins = Integer.parseInt(m.group(1));
        assertTrue(mins == 1 || mins == 2);
        // Two seconds before the reported time the song still plays; three seconds later the timer
        // has paused it.
        idle(mins * 60000L - 2000);
        assertTrue(MusicPlayer.isPlaying());
        idle(3000);
        assertFalse("paused at the sleep time", MusicPlayer.isPlaying());
    }

    @Test
    public void audioFileOpenedFromAnotherAppPlays() throws Exception {
        Application app = StartApp.prepareDevice();
        MusicPlayerTest.resetPlayer(app);
        Song song = SongLoader.getAllSongs(app).get(3);
        // Grants storage directly instead of through the panel, since this path starts
        // MainActivity from an intent.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Audio files and audio content URIs are offered to MainActivity: it plays a file from its path.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(song.location)), "audio/mpeg");
        // Checks that the manifest routes both a file URI and a content URI of audio to
        // MainActivity.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Intent content = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://media/external/audio/media/" + song.id), "audio/mpeg");
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(content, 0).activityInfo.name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        idle(500);
        assertTrue(MusicPlayer.isPlaying());
        assertEquals(song.title, MusicPlayer.getTrackName());
        assertEquals(song.id, MusicPlayer.getCurrentAudioId());
        assertEquals(NowPlayingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A file manager sends a content URI, not the file's path.
        MusicPlayer.clearQueue();
        Robolectric.buildActivity(MainActivity.class, content).setup();
        idle(500);
        assertTrue(MusicPlayer.isPlaying());
        assertEquals(song.id, MusicPlayer.getCurrentAudioId());
    }
}
