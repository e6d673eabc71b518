/*
 * Exercises each item of a song row's popup menu in the Songs tab and in an album's track list.
 * setUp opens the main screen and keeps the Songs list. pick taps a row's popup button and chooses
 * one menu item. Results are checked through MusicPlayer's queue, the playlist loaders,
 * MediaStore, the song's file, toasts and the intents started. Positions map to songs through the
 * adapter's id array, read again after each delete so that shifted rows stay correct.
 */
package com.sylaza.vietmobi.music.library.adapters;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.activities.MainActivity;
import com.sylaza.vietmobi.music.library.dataloaders.PlaylistLoader;
import com.sylaza.vietmobi.music.library.dataloaders.PlaylistSongLoader;
import com.sylaza.vietmobi.music.library.models.Song;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static com.sylaza.vietmobi.music.library.fragments.PlaylistTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the song row popups of the Songs tab and of an album's tracks. */
@RunWith(RobolectricTestRunner.class)
public class SongActionsTest {

    /**
     * The activity from setUp; started intents and playlist lookups go through it.
     */
    private MainActivity main;
    /**
     * The Songs tab's list; idAt and songAt read positions from its adapter.
     */
    private RecyclerView songs;

    @Before
    public void setUp() throws Exception {
        main = open();
        songs = list(main, "SongsListAdapter");
    }

    /** Clicks an item of the popup of the song row at position. */
    private void pick(RecyclerView list, int position, int itemId) throws Exception {
        // Each row has its own popup button, so the menu acts on that row's song.
        row(list, position).findViewById(R.id.popup_menu).performClick();
        menu(itemId);
    }

    private long idAt(int position) {
        // The adapter's song ids, in row order, are what the tests compare against the player.
        return ((SongsListAdapter) songs.getAdapter()).getSongIds()[position];
    }

    @Test
    public void playPlayNextAddToQueue() throws Exception {
        // Playing row 2 makes it the current song and starts playback.
        pick(songs, 2, R.id.popup_song_play);
        assertEquals(idAt(2), MusicPlayer.getCurrentAudioId());
        assertTrue(MusicPlayer.isPlaying());
        pick(songs, 5, R.id.popup_song_addto_queue);
        pick(songs, 0, R.id.popup_song_play_next);
        // Add to queue appends row 5 after the current song, and play next inserts row 0 right
        // after the current song, giving [2, 0, 5], while the current song stays row 2.
        assertArrayEquals(new long[]{idAt(2), idAt(0), idAt(5)}, MusicPlayer.getQueue());
        assertEquals(idAt(2), MusicPlayer.getCurrentAudioId());
    }

    @Test
    public void addToPlaylistCreateThenPick() throws Exception {
        pick(songs, 0, R.id.popup_song_addto_playlist);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = chooser.getListView();
        // With no playlist yet, the chooser holds one item, and clicking it opens a name dialog.
        assertEquals(1, items.getAdapter().getCount());
        shadowOf(items).performItemClick(0);
        idle(100);
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(name.getWindow().getDecorView(), EditText.class)).setText("Favorites");
        // button1 is the positive button, which creates "Favorites" with the song in it.
        confirm(android.R.id.button1);
        assertEquals("1 track added", ShadowToast.getTextOfLatestToast());
        // The only playlist is the one just created.
        long playlist = PlaylistLoader.getPlaylists(main).get(0).id;

        pick(songs, 3, R.id.popup_song_addto_playlist);
        items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Index 1 holds the new playlist, and index 0 keeps the item that led to the name dialog.
        assertEquals("Favorites", items.getAdapter().getItem(1).toString());
        shadowOf(items).performItemClick(1);
        idle(100);
        // Picking the existing playlist adds to it without creating another.
        assertEquals(1, PlaylistLoader.getPlaylists(main).size());
        // Songs keep the order they were added in: row 0, then row 3.
        assertEquals(Arrays.asList(idAt(0), idAt(3)), ids(PlaylistSongLoader.getSongsInPlaylist(main, playlist)));
    }

    @Test
    public void goToAlbumAndArtist() throws Exception {
        Song song = songAt(0);
        pick(songs, 0, R.id.popup_song_goto_album);
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals("NAVIGATE_ALBUM_ACTION", album.getAction());
        // The album intent carries the song's album id under "album_id".
        assertEquals(song.albumId, album.getLongExtra("album_id", -1));
        // The album screen it opens: deleting a track there, then tapping the row that moved up
        // plays that row's song.
        MainActivity shown = org.robolectric.Robolectric.buildActivity(MainActivity.class, album).setup().get();
        // The main screen built from that intent shows the album's tracks once idle work runs.
        idle(300);
        RecyclerView tracks = list(shown, "AlbumSongsAdapter");
        assertTrue(texts(row(tracks, 0)).contains("Quiet Harbor"));
        assertEquals(tracks.getWidth(), row(tracks, 0).getWidth());
        int all = songs.getAdapter().getItemCount();
        pick(tracks, 0, R.id.popup_song_delete);
        confirm(android.R.id.button1);
        // Deleting one of the album's two tracks leaves one.
        assertEquals(1, tracks.getAdapter().getItemCount());
        // The Songs tab drops it at once.
        assertEquals(all - 1, songs.getAdapter().getItemCount());
        pick(tracks, 0, R.id.popup_song_play);
        assertEquals(song.id, MusicPlayer.getCurrentAudioId());
        MusicPlayer.clearQueue();
        // Tapping the row itself, with an emptied queue, must also play the song now in that row.
        row(tracks, 0).performClick();
        idle(300);
        assertEquals(song.id, MusicPlayer.getCurrentAudioId());

        pick(songs, 0, R.id.popup_song_goto_artist);
        Intent artist = shadowOf(main).getNextStartedActivity();
        assertEquals("NAVIGATE_ARTIST_ACTION", artist.getAction());
        // The artist intent carries the song's artist id under "artist_id".
        assertEquals(song.artistId, artist.getLongExtra("artist_id", -1));
    }

    @Test
    public void deleteAsksThenRemovesFileRowAndListEntry() throws Exception {
        Song song = songAt(1);
        int before = songs.getAdapter().getItemCount();
        pick(songs, 1, R.id.popup_song_delete);
        // button2, the negative button, cancels: the file and the row both stay.
        confirm(android.R.id.button2);
        assertTrue(new File(song.location).exists());
        assertEquals(before, songs.getAdapter().getItemCount());

        pick(songs, 1, R.id.popup_song_delete);
        confirm(android.R.id.button1);
        assertFalse(new File(song.location).exists());
        Cursor row = main.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Audio.Media._ID + "=?", new String[]{String.valueOf(song.id)}, null);
        // The song's MediaStore row is gone as well as its file.
        assertEquals(0, row.getCount());
        row.close();
        assertEquals(before - 1, songs.getAdapter().getItemCount());
        assertEquals("Deleted 1 song", ShadowToast.getTextOfLatestToast());
        // The row that moved up acts on its own song.
        Song next = songAt(1);
        pick(songs, 1, R.id.popup_song_play);
        assertEquals(next.id, MusicPlayer.getCurrentAudioId());
    }

    @Test
    public void ringtoneAndMusicVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        pick(songs, 0, R.id.popup_song_set_ringtone);
        assertEquals("Ringtone set", ShadowToast.getTextOfLatestToast());
        // The default ringtone URI ends in the song's id.
        assertEquals(idAt(0), Long.parseLong(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE).getLastPathSegment()));

        Song song = songAt(0);
        pick(songs, 0, R.id.popup_song_search_music_video);
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, search.getAction());
        // The web search query is the title and the artist name separated by one space.
        assertEquals(song.title + " " + song.artistName, search.getStringExtra(android.app.SearchManager.QUERY));
    }

    private Song songAt(int position) {
        // Looks the song up by the id at that row, so it follows the adapter's current order.
        return com.sylaza.vietmobi.music.library.dataloaders.SongLoader.getSongForID(main, idAt(position));
    }

    private static java.util.List<Long> ids(java.util.List<Song> list) {
        // Keeps the list's order so it can be compared with an ordered list of ids.
        java.util.List<Long> out = new java.util.ArrayList<>();
        for (Song s : list) out.add(s.id);
        return out;
    }
}
