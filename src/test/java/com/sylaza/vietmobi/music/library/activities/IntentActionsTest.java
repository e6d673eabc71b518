/*
 * Robolectric tests that start MainActivity from intents and check which fragment ends up in the
 * fragment container, what text it shows and what the player does. Each test begins with
 * startGranted and then opens further MainActivity or PlaylistDetailActivity instances through
 * open, which builds the activity and, given a list id, polls with await until that list has rows.
 * The intents come from the action helper, from NavigationUtils, or from the intent a screen last
 * started, read back through the Robolectric shadow. MusicPlayer is called statically, so the
 * queue set up by one step is what the next screen shows.
 */
package com.sylaza.vietmobi.music.library.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.dataloaders.PlaylistLoader;
import com.sylaza.vietmobi.music.library.fragments.AlbumDetailFragment;
import com.sylaza.vietmobi.music.library.fragments.ArtistDetailFragment;
import com.sylaza.vietmobi.music.library.fragments.MainFragment;
import com.sylaza.vietmobi.music.library.fragments.PlaylistFragment;
import com.sylaza.vietmobi.music.library.fragments.QueueFragment;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.dataloaders.SongLoader;
import com.sylaza.vietmobi.music.library.subfragments.LyricsFragment;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;
import com.sylaza.vietmobi.music.library.utilitys.NavigationUtils;
import com.sylaza.vietmobi.music.ui.screen.action.AlbumActionFragment;
import com.sylaza.vietmobi.music.ui.screen.action.ArtistActionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.StartApp;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntentActionsTest {

    /**
     * Polls for up to 500 rounds. Each round moves the main looper's clock on by 10 ms and sleeps
     * 10 ms of real time, so background loads have about 5 s on both clocks. The closing assertion
     * makes a condition that is never reached fail the test instead of returning quietly.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The grant button is clicked before allowPermissions, because the click is what raises the
     * permission request that the helper then answers.
     */
    private static MainActivity startGranted() throws Exception {
        StartApp.prepareDevice();
        MainActivity main = StartApp.launch();
        main.findViewById(R.id.btn_grant_permission).performClick();
        StartApp.allowPermissions(main);
        return main;
    }

    /** Opens the activity the intent names and waits until its list shows rows. */
    private static <A extends Activity> A open(Class<A> type, Intent intent, int listId) throws Exception {
        // setup() carries the activity through creation to resumed. A listId of 0 skips the wait,
        // for screens where only the fragment type or a started activity matters.
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        if (listId != 0) {
            await(() -> {
                RecyclerView list = activity.findViewById(listId);
                // All three checks are needed: the list is missing until the fragment's view
                // exists, its adapter may be set later, and a child count above zero means rows
                // have been laid out.
                return list != null && list.getAdapter() != null && list.getChildCount() > 0;
            });
        }
        return activity;
    }

    /**
     * The intent actions swap their screens into this container, so its fragment shows which
     * screen an action chose.
     */
    private static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Collects text from the whole decor view, including the toolbar and not just the list.
     */
    private static List<String> shown(Activity activity) {
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds an explicit intent to MainActivity carrying only the action string; callers add
     * extras such as album_id themselves.
     */
    private static Intent action(Activity from, String action) {
        return new Intent(from, MainActivity.class).setAction(action);
    }

    @Test
    public void libraryPlaylistQueueAndNowPlayingActions() throws Exception {
        MainActivity main = startGranted();
        // Queues songs 1, 2 and 3 starting at position 1, so the queue screen later has exactly
        // three rows; the idle lets the change settle.
        MusicPlayer.playAll(main, new long[]{1, 2, 3}, 1, -1, MusicMp3Utils.IdType.NA, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(content(open(MainActivity.class, action(main, "navigate_library"), 0)) instanceof MainFragment);
        // An action the activity does not know falls back to the library, the same as
        // navigate_library.
        assertTrue(content(open(MainActivity.class, action(main, "unknown"), 0)) instanceof MainFragment);

        MainActivity playlists = open(MainActivity.class, action(main, "navigate_playlist"), R.id.recyclerview);
        assertTrue(content(playlists) instanceof PlaylistFragment);
        assertTrue(shown(playlists).contains("Recently played"));

        // The queue screen lists the queue; a tap plays that row.
        MainActivity queue = open(MainActivity.class, action(main, "navigate_queue"), R.id.queue_recyclerview);
        assertTrue(content(queue) instanceof QueueFragment);
        RecyclerView rows = queue.findViewById(R.id.queue_recyclerview);
        // Three rows match the three ids queued by playAll above.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Paper Boats", ((TextView) rows.getChildAt(2).findViewById(R.id.song_title)).getText().toString());
        // Each row spans the full width of the list.
        assertEquals(rows.getWidth(), rows.getChildAt(2).getWidth());
        rows.getChildAt(2).performClick();
        // The track change after the tap is not immediate, so the test waits for the player's
        // track name.
        await(() -> "Paper Boats".equals(MusicPlayer.getTrackName()));

        // Now playing opens over the library.
        MainActivity nowPlaying = open(MainActivity.class, NavigationUtils.getNowPlayingIntent(main), 0);
        assertTrue(content(nowPlaying) instanceof MainFragment);
        // The now-playing intent leaves the library as content and starts NowPlayingActivity on
        // top of it.
        assertEquals(NowPlayingActivity.class.getName(), shadowOf(nowPlaying).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void albumAndArtistActionsShowTheirSongs() throws Exception {
        MainActivity main = startGranted();
        Song song = SongLoader.getSongForID(main, 4); // Electric Night, Neon Roads by The Voltage

        // goToAlbum starts a new activity instead of swapping the current screen, so the started
        // intent is taken from main's shadow and opened here.
        NavigationUtils.goToAlbum(main, song.albumId);
        MainActivity album = open(MainActivity.class, shadowOf(main).getNextStartedActivity(), R.id.recyclerview);
        assertTrue(content(album) instanceof AlbumActionFragment);
        assertEquals("Neon Roads", text(album, R.id.album_title));
        assertEquals(4, ((RecyclerView) album.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        NavigationUtils.goToArtist(main, song.artistId);
        MainActivity artist = open(MainActivity.class, shadowOf(main).getNextStartedActivity(), R.id.recyclerview);
        assertTrue(content(artist) instanceof ArtistActionFragment);
        assertEquals("The Voltage", text(artist, R.id.album_title));
        assertTrue(shown(artist).contains("Circuit Dreams"));

        // The navigate_album action with an album_id extra yields AlbumDetailFragment, which
        // differs from the AlbumActionFragment that goToAlbum opens.
        MainActivity albumDetail = open(MainActivity.class, action(main, "navigate_album").putExtra("album_id", song.albumId), R.id.recyclerview);
        assertTrue(content(albumDetail) instanceof AlbumDetailFragment);
        assertTrue(shown(albumDetail).containsAll(asList("Neon Roads", "Electric Night", "Static Hearts")));
        // The artist detail screen's song list has a different view id, so the wait targets
        // recycler_view_songs.
        MainActivity artistDetail = open(MainActivity.class, action(main, "navigate_artist").putExtra("artist_id", song.artistId), R.id.recycler_view_songs);
        assertTrue(content(artistDetail) instanceof ArtistDetailFragment);
        assertTrue(shown(artistDetail).containsAll(asList("The Voltage", "Highway Echo")));
    }

    @Test
    public void lyricsScreenReadsTheLyricsBesideTheSong() throws Exception {
        MainActivity main = startGranted();
        Song rain = SongLoader.getSongForID(main, 2);
        // Strips the extension so sidecar files can be named beside the song, e.g. a location of
        // /sdcard/Music/x.mp3 gives /sdcard/Music/x.
        String base = rain.location.substring(0, rain.location.lastIndexOf('.'));
        // .lrc first (tags dropped), else .txt, else the "no lyrics" text.
        String[][] cases = {{".lrc", "[00:01.00]Rain on the city", "Rain on the city"}, {".txt", "Plain words", "Plain words"}, {"", "", "No lyrics found"}};
        for (String[] c : cases) {
            // Both sidecar files are deleted at the start of every case, so a file left by the
            // previous case cannot be the one found.
            new File(base + ".lrc").delete();
            new File(base + ".txt").delete();
            // An empty suffix writes nothing, which leads to the no-lyrics text.
            if (!c[0].isEmpty())
                try (FileWriter out = new FileWriter(base + c[0])) {
                    out.write(c[1] + "\n");
                }
            // Playing song 2 alone makes it the current track, whose path the lyrics screen reads.
            MusicPlayer.playAll(main, new long[]{2}, 0, -1, MusicMp3Utils.IdType.NA, false);
            NavigationUtils.goToLyrics(main);
            MainActivity lyrics = open(MainActivity.class, shadowOf(main).getNextStartedActivity(), 0);
            assertTrue(content(lyrics) instanceof LyricsFragment);
            // The lyrics arrive after the screen opens, so the test waits for non-empty text
            // before comparing.
            await(() -> text(lyrics, R.id.lyrics_text).length() > 0);
            assertEquals("City Rain", text(lyrics, R.id.lyrics_title));
            assertEquals(c[2], text(lyrics, R.id.lyrics_text));
        }
    }

    @Test
    public void playlistDetailActivityShowsThePlaylistAndBackCloses() throws Exception {
        MainActivity main = startGranted();
        long id = PlaylistLoader.createPlaylist(main, "Road trip");
        // Adds songs 4 and 5, which is why the detail list expects exactly two rows.
        MusicPlayer.addListToPlaylist(main, new long[]{4, 5}, id);
        NavigationUtils.navigateToPlaylistDetail(main, "navigate_playlist", -1, 0, id, "Road trip");
        // navigateToPlaylistDetail starts the activity for a result, so the intent is read from
        // the for-result record.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        PlaylistDetailActivity detail = open(PlaylistDetailActivity.class, intent, R.id.recyclerview);
        assertEquals("Road trip", text(detail, R.id.album_title));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertTrue(shown(detail).contains("Electric Night"));

        detail.findViewById(R.id.back_detail).performClick();
        // The idle runs the work queued by the back click before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
    }
}
