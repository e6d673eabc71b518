/*
 * Robolectric tests of MusicPlayer's static queue controls over the songs SongLoader finds on the
 * prepared device. They cover next and previous at the ends of the queue, end of track, shuffle,
 * play-next and add-to-queue, recent history, and playing a file by its path. The main looper's
 * clock is advanced so songs can play to their end. Repeat modes are cycled as 0, 1 and 2, which
 * the assertion messages call none, one and all. The tests index ids up to 4, so the device must
 * supply at least five songs.
 */
package com.sylaza.vietmobi.music.library;

import android.app.Application;
import android.os.Looper;

import com.sylaza.vietmobi.music.library.dataloaders.SongLoader;
import com.sylaza.vietmobi.music.library.dataloaders.TopTracksLoader;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import host.StartApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {
    private Application app;
    private List<Song> songs;
    private long[] ids;

    /** Empties the play history (StartApp.prepareDevice has reset the static player state). */
    public static void resetPlayer(Application app) {
        // Idling lets the work posted by clearPlayHistory finish before the test starts.
        MusicPlayer.clearPlayHistory(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        app = StartApp.prepareDevice();
        resetPlayer(app);
        songs = SongLoader.getAllSongs(app);
        ids = new long[songs.size()];
        // ids[i] is songs.get(i).id, so positions in ids and in songs match.
        for (int i = 0; i < ids.length; i++) ids[i] = songs.get(i).id;
    }

    private void play(long[] queue, int position) {
        MusicPlayer.playAll(app, queue, position, -1, MusicMp3Utils.IdType.NA, false);
        // Runs posted work so playback has started before the caller checks it.
        idle(0);
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms, running the tasks that fall due.
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Lets the current song play to its end. */
    private static void playToEnd() {
        // Waits the remaining time plus 500 ms so completion fires: at 12000 of 60000 ms it idles
        // 48500 ms.
        idle(MusicPlayer.duration() - MusicPlayer.position() + 500);
    }

    private void setRepeat(int mode) {
        while (MusicPlayer.getRepeatMode() != mode) MusicPlayer.cycleRepeat();
    }

    @Test
    public void nextAndPreviousAtTheEndsPerRepeatMode() {
        long[] q = {ids[0], ids[1], ids[2]};
        // With repeat none and repeat one alike, next on the last song and previous on the first
        // stay put.
        for (int repeat : new int[]{0, 1}) {
            setRepeat(repeat);
            play(q, 2);
            MusicPlayer.next();
            assertEquals("next at the end, repeat " + repeat, 2, MusicPlayer.getQueuePosition());
            assertEquals(ids[2], MusicPlayer.getCurrentAudioId());
            // Two forced steps back from position 2 reach 0.
            MusicPlayer.previous(app, true);
            MusicPlayer.previous(app, true);
            assertEquals(0, MusicPlayer.getQueuePosition());
            MusicPlayer.previous(app, true);
            assertEquals("previous at the start, repeat " + repeat, 0, MusicPlayer.getQueuePosition());
            MusicPlayer.next();
            assertEquals("next moves, repeat " + repeat, 1, MusicPlayer.getQueuePosition());
        }
        // Repeat all wraps in both directions.
        setRepeat(2);
        play(q, 0);
        MusicPlayer.previous(app, true);
        assertEquals("previous wraps with repeat all", 2, MusicPlayer.getQueuePosition());
        MusicPlayer.next();
        assertEquals("next wraps with repeat all", 0, MusicPlayer.getQueuePosition());
        assertEquals(ids[0], MusicPlayer.getCurrentAudioId());
        assertTrue(MusicPlayer.isPlaying());

        // After 3 seconds previous starts the song again unless forced.
        MusicPlayer.next();
        // Five seconds in, past the 3 s mark, an unforced previous restarts the song at position
        // 1. A forced one, after another 5 s, moves back to 0.
        idle(5000);
        MusicPlayer.previous(app, false);
        idle(0);
        assertEquals(1, MusicPlayer.getQueuePosition());
        assertTrue(MusicPlayer.position() < 1000);
        idle(5000);
        MusicPlayer.previous(app, true);
        assertEquals(0, MusicPlayer.getQueuePosition());
    }

    @Test
    public void endOfTrackGoesOnPerRepeatMode() {
        long[] q = {ids[0], ids[1], ids[2]};
        play(q, 0);
        playToEnd();
        assertEquals("none: the next song follows", 1, MusicPlayer.getQueuePosition());
        assertTrue(MusicPlayer.isPlaying());

        setRepeat(1);
        playToEnd();
        assertEquals("one: the song starts again", 1, MusicPlayer.getQueuePosition());
        assertTrue(MusicPlayer.isPlaying());
        assertTrue(MusicPlayer.position() < 1000);

        setRepeat(2);
        play(q, 2);
        playToEnd();
        assertEquals("all: the queue wraps", 0, MusicPlayer.getQueuePosition());
        assertTrue(MusicPlayer.isPlaying());

        setRepeat(0);
        play(q, 2);
        playToEnd();
        assertEquals("none: the last song ends it", 2, MusicPlayer.getQueuePosition());
        assertFalse(MusicPlayer.isPlaying());
    }

    @Test
    public void shuffleVisitsEverySongOnceAndPreviousRetracesIt() {
        MusicPlayer.cycleShuffle();
        play(ids, 0);
        List<Integer> order = new ArrayList<>();
        order.add(0);
        for (int i = 1; i < ids.length; i++) {
            MusicPlayer.next();
            order.add(MusicPlayer.getQueuePosition());
        }
        // Over the first round every position appears once, giving as many distinct positions as
        // songs.
        assertEquals(ids.length, new HashSet<>(order).size());
        MusicPlayer.next();
        assertEquals("round over without repeat all", (int) order.get(ids.length - 1), MusicPlayer.getQueuePosition());
        // Forced previous walks the shuffled order back three steps, from order[len − 2] to
        // order[len − 4], so this needs at least four songs.
        for (int i = ids.length - 2; i >= ids.length - 4; i--) {
            MusicPlayer.previous(app, true);
            assertEquals((int) order.get(i), MusicPlayer.getQueuePosition());
        }
        setRepeat(2);
        int at = MusicPlayer.getQueuePosition();
        Set<Integer> round = new HashSet<>();
        // ids.length + 3 steps cross into a new round. No step stays on the same position, and
        // together the steps cover every position.
        for (int i = 0; i < ids.length + 3; i++) {
            MusicPlayer.next();
            assertTrue(MusicPlayer.getQueuePosition() != at);
            at = MusicPlayer.getQueuePosition();
            round.add(at);
        }
        assertEquals("repeat all starts new rounds", ids.length, round.size());

        // Repeating one song turns shuffle off; turning shuffle on moves repeat one to all.
        setRepeat(1);
        assertEquals(0, MusicPlayer.getShuffleMode());
        MusicPlayer.cycleShuffle();
        assertEquals(2, MusicPlayer.getRepeatMode());
    }

    @Test
    public void playNextAndAddToQueue() {
        MusicPlayer.addToQueue(app, new long[]{ids[0]}, -1, MusicMp3Utils.IdType.NA);
        idle(0);
        assertTrue("an empty queue starts playing", MusicPlayer.isPlaying());
        assertEquals(ids[0], MusicPlayer.getCurrentAudioId());
        MusicPlayer.addToQueue(app, new long[]{ids[1], ids[2]}, -1, MusicMp3Utils.IdType.NA);
        // addToQueue appends and playNext inserts right after the current song: [0], then [0, 1,
        // 2], then [0, 3, 1, 2].
        MusicPlayer.playNext(app, new long[]{ids[3]}, -1, MusicMp3Utils.IdType.NA);
        assertArrayEquals(new long[]{ids[0], ids[3], ids[1], ids[2]}, MusicPlayer.getQueue());
        assertEquals(ids[0], MusicPlayer.getCurrentAudioId());
        MusicPlayer.next();
        assertEquals(ids[3], MusicPlayer.getCurrentAudioId());
        // The current song is now ids[3] at position 1, so ids[4] lands at position 2.
        MusicPlayer.playNext(app, new long[]{ids[4]}, -1, MusicMp3Utils.IdType.NA);
        assertArrayEquals(new long[]{ids[0], ids[3], ids[4], ids[1], ids[2]}, MusicPlayer.getQueue());
        MusicPlayer.next();
        assertEquals(ids[4], MusicPlayer.getCurrentAudioId());
    }

    @Test
    public void playedSongsAreRecentlyPlayedMostRecentFirst() {
        // Songs play in the order 0, 1, 0. Song 0 is therefore the most recent, and each song is
        // listed once.
        play(new long[]{ids[0], ids[1]}, 0);
        MusicPlayer.next();
        MusicPlayer.previous(app, true);
        // Built only for its effect; getCursor then returns the recent-songs cursor the test
        // reads.
        new TopTracksLoader(app, TopTracksLoader.QueryType.RecentSongs);
        List<Song> recent = SongLoader.getSongsForCursor(TopTracksLoader.getCursor());
        assertEquals(2, recent.size());
        assertEquals(songs.get(0).title, recent.get(0).title);
        assertEquals(songs.get(1).title, recent.get(1).title);
    }

    @Test
    public void openFileOutsideTheMediaStorePlaysFromItsPath() throws Exception {
        File file = new File(app.getFilesDir(), "voice note.mp3");
        file.createNewFile();
        // The shadow player needs media info for the path: 60000 ms long, with no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        play(ids, 3);
        MusicPlayer.openFile(file.getAbsolutePath());
        MusicPlayer.playOrPause();
        idle(0);
        assertTrue(MusicPlayer.isPlaying());
        assertEquals("voice note.mp3", MusicPlayer.getTrackName());
        // Opening by path empties the queue. The history keeps only ids[3], from the earlier play
        // of the queue.
        assertEquals(0, MusicPlayer.getQueue().length);
        assertArrayEquals("only media store songs enter the history", new long[]{ids[3]}, MusicPlayer.getPlayHistory(app));
    }
}
