package com.sylaza.vietmobi.music.library;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.sylaza.vietmobi.music.library.activities.BaseActivity;
import com.sylaza.vietmobi.music.library.dataloaders.SongLoader;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * The player: one MediaPlayer in this process, playing the queue's songs from their files.
 * Everything that changes state runs on the main thread; calls from other threads are posted
 * there. Changes reach the live library BaseActivity instances on the main thread: a new track
 * or a play/pause as onMetaChanged, a new queue as onPlaylistChanged, songs added to a playlist
 * as restartLoader.
 * <p>
 * Repeat: 0 none, 1 current song, 2 all. Shuffle: 0 off, 1 on (next picks a song not yet played
 * in this round). The queue wraps around only with repeat 2; with repeat 1 a finished song starts
 * again, while next and previous still move.
 */
public class MusicPlayer {
    private static final String PREFS = "music_player";
    private static final String KEY_HISTORY = "play_history";
    private static final int META = 0, QUEUE = 1, RELOAD = 2;

    private static final List<BaseActivity> activities = new ArrayList<>();
    private static final Random random = new Random();
    private static Handler handler;
    private static Context appContext;
    private static MediaPlayer player;
    private static boolean prepared;
    private static Song current;
    /** Replaced, never changed in place, so other threads can read it. */
    private static volatile long[] queue = new long[0];
    private static int queuePosition = -1;
    /** Positions left behind by next, for previous in shuffle and for the shuffle round. */
    private static final List<Integer> history = new ArrayList<>();
    private static int shuffleMode = 0;
    private static int repeatMode = 0;

    private static final Runnable sleepTask = () -> {
        if (isPlaying()) {
            player.pause();
            notifyActivities(META);
        }
    };

    /** Called by BaseActivity.onCreate; like every call given a Context, it gives the player its application. */
    public static void bind(BaseActivity activity) {
        remember(activity);
        if (!activities.contains(activity)) activities.add(activity);
    }

    public static void unbind(BaseActivity activity) {
        activities.remove(activity);
    }

    // ---- queries ----

    public static boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public static long position() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public static long duration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public static String getTrackName() {
        return current != null ? current.title : null;
    }

    public static String getArtistName() {
        return current != null ? current.artistName : null;
    }

    public static long getCurrentAudioId() {
        return current != null ? current.id : -1;
    }

    public static long getCurrentAlbumId() {
        return current != null ? current.albumId : -1;
    }

    public static int getQueuePosition() {
        return queuePosition;
    }

    public static long[] getQueue() {
        return queue.clone();
    }

    /** The player's audio session (for the equalizer), 0 when nothing is loaded. */
    public static int getAudioSessionId() {
        return player != null ? player.getAudioSessionId() : 0;
    }

    public static int getShuffleMode() {
        return shuffleMode;
    }

    public static int getRepeatMode() {
        return repeatMode;
    }

    // ---- queue ----

    public static void playAll(Context context, long[] list, int position, long sourceId, MusicMp3Utils.IdType type, boolean forceShuffle) {
        remember(context);
        if (list == null || list.length == 0) return;
        if (postToMain(() -> playAll(context, list, position, sourceId, type, forceShuffle))) return;
        // Ids of 0 and below are no song: they stay out of the queue, and the position still
        // points at the same song.
        long[] songs = new long[list.length];
        int count = 0, at = position;
        for (int i = 0; i < list.length; i++) {
            if (list[i] > 0) songs[count++] = list[i];
            else if (i < position) at--;
        }
        if (count == 0) return;
        songs = java.util.Arrays.copyOf(songs, count);
        if (forceShuffle) {
            shuffleMode = 1;
            if (repeatMode == 1) repeatMode = 2;
        }
        int pos = forceShuffle ? random.nextInt(songs.length) : at;
        if (pos < 0 || pos >= songs.length) pos = 0;
        if (!forceShuffle && prepared && pos == queuePosition && java.util.Arrays.equals(songs, queue)) {
            // Already loaded: only make sure it plays.
            if (!player.isPlaying()) start();
            return;
        }
        queue = songs;
        history.clear();
        queuePosition = pos;
        notifyActivities(QUEUE);
        open(true);
    }

    public static void shuffleAll(Context context) {
        remember(context);
        List<Song> songs = SongLoader.getAllSongs(context);
        long[] ids = new long[songs.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = songs.get(i).id;
        playAll(context, ids, -1, -1, MusicMp3Utils.IdType.NA, true);
    }

    /** Inserts the songs right after the current one; on an empty queue they start playing. */
    public static void playNext(Context context, long[] list, long sourceId, MusicMp3Utils.IdType type) {
        enqueue(context, list, true);
    }

    /** Appends the songs to the queue; on an empty queue they start playing. */
    public static void addToQueue(Context context, long[] list, long sourceId, MusicMp3Utils.IdType type) {
        enqueue(context, list, false);
    }

    private static void enqueue(Context context, long[] list, boolean next) {
        remember(context);
        if (list == null || list.length == 0) return;
        if (postToMain(() -> enqueue(context, list, next))) return;
        if (queue.length == 0) {
            playAll(context, list, 0, -1, MusicMp3Utils.IdType.NA, false);
            return;
        }
        int at = next ? queuePosition + 1 : queue.length;
        long[] q = new long[queue.length + list.length];
        System.arraycopy(queue, 0, q, 0, at);
        System.arraycopy(list, 0, q, at, list.length);
        System.arraycopy(queue, at, q, at + list.length, queue.length - at);
        queue = q;
        for (int i = 0; i < history.size(); i++) {
            if (history.get(i) >= at) history.set(i, history.get(i) + list.length);
        }
        notifyActivities(QUEUE);
    }

    public static void clearQueue() {
        if (postToMain(MusicPlayer::clearQueue)) return;
        release();
        current = null;
        queue = new long[0];
        queuePosition = -1;
        history.clear();
        notifyActivities(QUEUE);
        notifyActivities(META);
    }

    /** Plays the queue's song at this position (nothing changes when it is already loaded). */
    public static void setQueuePosition(int position) {
        if (postToMain(() -> setQueuePosition(position))) return;
        if (position < 0 || position >= queue.length) return;
        if (position == queuePosition && prepared) return;
        moveTo(position);
    }

    /**
     * Loads a file without starting it (playOrPause starts it). A file the media store knows is
     * queued by its id; any other file is played from its path alone, with an empty queue.
     */
    public static void openFile(String path) {
        if (postToMain(() -> openFile(path))) return;
        long id = idForPath(path);
        history.clear();
        if (id >= 0) {
            queue = new long[]{id};
            queuePosition = 0;
            notifyActivities(QUEUE);
            open(false);
        } else {
            queue = new long[0];
            queuePosition = -1;
            notifyActivities(QUEUE);
            Song song = new Song();
            song.id = -1;
            song.albumId = -1;
            song.title = path == null ? null : new File(path).getName();
            song.location = path;
            openSong(song, false);
        }
    }

    private static long idForPath(String path) {
        if (appContext == null || path == null) return -1;
        try (Cursor cursor = appContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID}, MediaStore.Audio.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getLong(0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return -1;
    }

    // ---- transport ----

    public static void playOrPause() {
        if (postToMain(MusicPlayer::playOrPause)) return;
        if (player == null || !prepared) {
            if (queuePosition >= 0) open(true);
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            notifyActivities(META);
        } else {
            start();
        }
    }

    public static void next() {
        if (postToMain(MusicPlayer::next)) return;
        int next = nextPosition();
        if (next >= 0) moveTo(next);
    }

    /**
     * Goes back one song. Unless force is set, a song played for more than 3 seconds starts
     * again instead. At the first song it wraps to the last only with repeat 2, otherwise the
     * first song starts again. With shuffle on, it goes back the way next came.
     */
    public static void previous(Context context, boolean force) {
        remember(context);
        if (postToMain(() -> previous(context, force))) return;
        if (queue.length == 0 || (!force && position() > 3000)) {
            seek(0);
            return;
        }
        int prev;
        if (shuffleMode == 1 && !history.isEmpty()) {
            prev = history.remove(history.size() - 1);
        } else if (queuePosition > 0) {
            prev = queuePosition - 1;
        } else if (repeatMode == 2) {
            prev = queue.length - 1;
        } else {
            seek(0);
            return;
        }
        queuePosition = prev;
        open(true);
    }

    public static void seek(long position) {
        if (postToMain(() -> seek(position))) return;
        if (player != null && prepared) player.seekTo((int) position);
    }

    /** 0 none → 2 all → 1 current song → 0. Repeating the current song turns shuffle off. */
    public static void cycleRepeat() {
        if (repeatMode == 0) {
            repeatMode = 2;
        } else if (repeatMode == 2) {
            repeatMode = 1;
            shuffleMode = 0;
        } else {
            repeatMode = 0;
        }
    }

    /** 0 off ↔ 1 on. Turning it on starts a new round and moves repeat from the current song to all. */
    public static void cycleShuffle() {
        if (shuffleMode == 0) {
            shuffleMode = 1;
            history.clear();
            if (repeatMode == 1) repeatMode = 2;
        } else {
            shuffleMode = 0;
        }
    }

    /** Pauses playback at this time (ms since the epoch); a later call replaces the earlier one. */
    public static void setSleepTimerEndTime(long endTimeMillis) {
        handler().removeCallbacks(sleepTask);
        handler().postDelayed(sleepTask, Math.max(0, endTimeMillis - System.currentTimeMillis()));
    }

    // ---- playlists and history ----

    /** Appends the songs that are not in the playlist yet, after its last play_order. */
    public static void addListToPlaylist(Context context, long[] ids, long playlistId) {
        remember(context);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        Set<Long> members = new HashSet<>();
        int order = 0;
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Audio.Playlists.Members.AUDIO_ID,
                MediaStore.Audio.Playlists.Members.PLAY_ORDER}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                members.add(cursor.getLong(0));
                order = Math.max(order, cursor.getInt(1) + 1);
            }
        }
        List<ContentValues> rows = new ArrayList<>();
        for (long id : ids) {
            if (!members.add(id)) continue;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, id);
            values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, order++);
            rows.add(values);
        }
        if (!rows.isEmpty()) {
            resolver.bulkInsert(uri, rows.toArray(new ContentValues[0]));
            notifyActivities(RELOAD);
        }
    }

    /** Ids of the songs played, most recent first, each once. */
    public static long[] getPlayHistory(Context context) {
        String saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_HISTORY, "");
        if (saved.isEmpty()) return new long[0];
        String[] parts = saved.split(",");
        long[] ids = new long[parts.length];
        for (int i = 0; i < parts.length; i++) ids[i] = Long.parseLong(parts[i]);
        return ids;
    }

    public static void clearPlayHistory(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_HISTORY).apply();
    }

    private static void addToHistory(long id) {
        if (appContext == null || id < 0) return;
        StringBuilder sb = new StringBuilder().append(id);
        for (long old : getPlayHistory(appContext)) {
            if (old != id) sb.append(',').append(old);
        }
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_HISTORY, sb.toString()).apply();
    }

    // ---- the player ----

    /** The next position for next() and for the end of a song; -1 at the end of the queue without repeat 2. */
    private static int nextPosition() {
        int n = queue.length;
        if (n == 0) return -1;
        if (shuffleMode == 1 && n > 1) {
            List<Integer> left = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                if (i != queuePosition && !history.contains(i)) left.add(i);
            }
            if (left.isEmpty()) {
                if (repeatMode != 2) return -1;
                history.clear();
                for (int i = 0; i < n; i++) {
                    if (i != queuePosition) left.add(i);
                }
            }
            return left.get(random.nextInt(left.size()));
        }
        if (queuePosition + 1 < n) return queuePosition + 1;
        return repeatMode == 2 ? 0 : -1;
    }

    private static void moveTo(int position) {
        if (queuePosition >= 0) history.add(queuePosition);
        queuePosition = position;
        open(true);
    }

    private static void onCompletion() {
        if (repeatMode == 1) {
            player.seekTo(0);
            start();
            return;
        }
        int next = nextPosition();
        if (next >= 0) {
            moveTo(next);
        } else {
            notifyActivities(META);
        }
    }

    /** Loads the queue's current song, and starts it when play is set. */
    private static void open(boolean play) {
        if (queuePosition < 0 || queuePosition >= queue.length || appContext == null) return;
        openSong(SongLoader.getSongForID(appContext, queue[queuePosition]), play);
    }

    private static void openSong(Song song, boolean play) {
        release();
        current = song;
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> onCompletion());
        try {
            player.setDataSource(song.location);
            player.prepare();
            prepared = true;
        } catch (Exception e) {
            // IOException, or a missing path / a source the player refuses.
            e.printStackTrace();
        }
        if (prepared && play) {
            start();
        } else {
            notifyActivities(META);
        }
    }

    private static void start() {
        player.start();
        if (current != null) addToHistory(current.id);
        notifyActivities(META);
    }

    private static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    // ---- plumbing ----

    private static void remember(Context context) {
        if (context != null) appContext = context.getApplicationContext();
    }

    private static Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Posts the call to the main thread when made from another one; true if it did. */
    private static boolean postToMain(Runnable call) {
        if (Looper.myLooper() == Looper.getMainLooper()) return false;
        handler().post(call);
        return true;
    }

    private static void notifyActivities(int what) {
        handler().post(() -> {
            for (BaseActivity activity : new ArrayList<>(activities)) {
                if (activity.isDestroyed()) continue;
                if (what == META) activity.onMetaChanged();
                else if (what == QUEUE) activity.onPlaylistChanged();
                else activity.restartLoader();
            }
        });
    }
}
