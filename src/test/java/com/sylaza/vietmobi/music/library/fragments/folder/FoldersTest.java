/*
 * Covers the Folders screen reached from the navigation drawer: the music folders list and one
 * folder's songs, the all-folders file browser behind a switch, playback from both, and deleting
 * songs and files. Waits go through await, which moves the main looper's clock 10 ms at a time.
 * Some steps take effect at once and are asserted immediately, while others are awaited. External
 * storage's Music folder holds the four album folders of the sample library. Some tests add their
 * own files there to check filtering, size formatting and a file the player cannot open.
 */
package com.sylaza.vietmobi.music.library.fragments.folder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.activities.MainActivity;
import com.sylaza.vietmobi.music.library.dataloaders.FolderLoader;
import com.sylaza.vietmobi.music.library.fragments.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import host.StartApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FoldersTest {


    /**
     * Runs at most 500 rounds, each advancing the looper clock by 10 ms and then sleeping 10 ms;
     * the final check repeats the condition and gives no message on failure.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Null until the row is laid out, so callers wait or idle first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the app, grants storage if asked and taps the drawer's Folders entry. */
    private static MainActivity tapDrawerFolders(boolean grant) throws Exception {
        StartApp.prepareDevice();
        MainActivity main = StartApp.launch();
        if (grant) {
            main.findViewById(R.id.btn_grant_permission).performClick();
            StartApp.allowPermissions(main);
        }
        // The drawer is opened and idled before its menu list is read, so its rows exist; row 1 is
        // the Folders entry.
        main.mDrawerLayout.openDrawer(GravityCompat.START);
        shadowOf(Looper.getMainLooper()).idle();
        row(main.findViewById(R.id.menu_list), 1).performClick();
        // 100 ms of looper time lets the switch to the folders screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return main;
    }

    private static RecyclerView openFolders() throws Exception {
        MainActivity main = tapDrawerFolders(true);
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // Waits for the music folders adapter and four laid-out rows, one per album folder.
        await(() -> list.getAdapter() instanceof com.sylaza.vietmobi.music.library.adapters.FoldersAdapter && list.getChildCount() == 4);
        return list;
    }

    @Test
    public void musicFoldersShowTheirSongsWhichPlay() throws Exception {
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        RecyclerView list = openFolders();
        MainActivity main = (MainActivity) list.getContext();
        assertEquals("Blue Horizons", text(row(list, 0), R.id.file_name));
        // The subtitle gives the song count, then the folder's absolute path; a single song uses
        // the singular.
        assertEquals("3 songs - " + new File(music, "Blue Horizons").getAbsolutePath(), text(row(list, 0), R.id.songArtist));
        assertEquals("1 song - " + new File(music, "Night Ferries").getAbsolutePath(), text(row(list, 3), R.id.songArtist));

        row(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView songs = main.findViewById(R.id.list);
        assertEquals("Blue Horizons", ((TextView) main.findViewById(R.id.selectedfolder)).getText().toString());
        assertEquals(3, songs.getAdapter().getItemCount());
        // Rows show the file name with its extension, and the formatted file size in songArtist.
        assertEquals("City Rain.mp3", text(row(songs, 0), R.id.songTitle));
        assertEquals("2.0 KB", text(row(songs, 0), R.id.songArtist));

        // A tap plays the folder's songs from that row.
        row(songs, 1).performClick();
        await(() -> "Morning Light".equals(MusicPlayer.getTrackName()));
        // The whole folder of 3 songs is queued, starting at the tapped one.
        assertEquals(3, MusicPlayer.getQueue().length);
        // The row popup's Play plays its row.
        row(songs, 2).findViewById(R.id.expanded_menu).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.popup_song_play, 0);
        await(() -> "Paper Boats".equals(MusicPlayer.getTrackName()));

        // Back closes the folder and restores the header.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.findViewById(R.id.list));
        // The selected-folder header goes back to empty text, and the container still holds the
        // folders screen.
        assertEquals("", ((TextView) main.findViewById(R.id.selectedfolder)).getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FoldersFragment);
    }

    @Test
    public void allFoldersBrowsePlayDeleteAndWalkBack() throws Exception {
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        RecyclerView list = openFolders();
        File album = new File(music, "Blue Horizons");
        // A non-audio file and a dot folder are added to the album folder for the filtering check
        // below.
        new File(album, "cover.jpg").createNewFile();
        new File(album, ".thumbnails").mkdirs();
        MainActivity main = (MainActivity) list.getContext();
        TextView path = main.findViewById(R.id.allfolders);

        ((Switch) main.findViewById(R.id.switch_all_folder)).setChecked(true);
        // Switching on starts the browser at the external storage root.
        await(() -> path.getText().toString().equals(Environment.getExternalStorageDirectory().getAbsolutePath()) && list.getAdapter() instanceof InternalStorageListAdapter);
        assertEquals("Music", text(row(list, 0), R.id.file_name));
        row(list, 0).performClick();
        await(() -> path.getText().toString().equals(music.getAbsolutePath()));
        // Music holds the four album folders.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Blue Horizons", text(row(list, 0), R.id.file_name));
        row(list, 0).performClick();
        await(() -> path.getText().toString().equals(album.getAbsolutePath()));
        // Only audio files and visible folders are listed; files show their size.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Morning Light.mp3", text(row(list, 1), R.id.file_name));
        assertEquals("2.0 KB", text(row(list, 1), R.id.songArtist));

        // A file plays in the small player dialog; tapping the player closes it.
        row(list, 1).performClick();
        Dialog player = ShadowDialog.getLatestDialog();
        assertTrue(player.isShowing());
        assertEquals("Morning Light.mp3", ((TextView) player.findViewById(R.id.ic_audio_file_name)).getText().toString());
        // The play toggle starts out checked.
        assertTrue(((ToggleButton) player.findViewById(R.id.id_play_pause)).isChecked());
        player.findViewById(R.id.id_layout_audio_player).performClick();
        assertFalse(player.isShowing());

        // Delete asks first: Cancel keeps the file, OK deletes it and its row.
        File paper = new File(album, "Paper Boats.mp3");
        // Cancel first and then OK, on the same row: after Cancel the file still exists, and after
        // OK it is gone.
        for (int id : new int[]{R.id.btn_cancel, R.id.btn_okay}) {
            row(list, 2).findViewById(R.id.expanded_menu).performClick();
            ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.popup_song_delete, 0);
            ShadowDialog.getLatestDialog().findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(id == R.id.btn_cancel, paper.exists());
        }
        // The deleted file's row goes, leaving 2 of 3.
        assertEquals(2, list.getAdapter().getItemCount());

        // Back walks up one folder at a time.
        main.onBackPressed();
        // Back takes effect at once, so the path and rows are checked without waiting.
        assertEquals(music.getAbsolutePath(), path.getText().toString());
        assertEquals(4, list.getAdapter().getItemCount());
        main.onBackPressed();
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), path.getText().toString());
        // The storage root lists the Music folder only.
        assertEquals(1, list.getAdapter().getItemCount());

        // Switching off returns to the music folders.
        ((Switch) main.findViewById(R.id.switch_all_folder)).setChecked(false);
        await(() -> list.getAdapter() instanceof com.sylaza.vietmobi.music.library.adapters.FoldersAdapter);
        // Switched off again, the header text returns to "My Folders".
        assertEquals("My Folders", path.getText().toString());
    }

    @Test
    public void foldersNeedStorageAndSizesScale() throws Exception {
        MainActivity main = tapDrawerFolders(false);
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        // Without the grant a toast says so and the main screen stays, so the folders screen never
        // opens.
        assertEquals(main.getString(R.string.not_have_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MainFragment);

        File file = new File(music, "size.bin");
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            // 812 is below 1024 and stays in bytes; 1024 bytes is exactly 1.0 KB.
            f.setLength(812);
            assertEquals("812 B", FolderLoader.getFileSize(file.getPath()));
            f.setLength(1024);
            assertEquals("1.0 KB", FolderLoader.getFileSize(file.getPath()));
            // 3355443 / 1048576 ≈ 3.19999, which one decimal shows as 3.2 MB.
            f.setLength(3355443);
            assertEquals("3.2 MB", FolderLoader.getFileSize(file.getPath()));
        }
        // Songs of subfolders are not the folder's own.
        assertTrue(FolderLoader.getSongsByFolder(music.getAbsolutePath()).isEmpty());
        // Neon Roads holds its 4 songs directly, matching its album.
        assertEquals(4, FolderLoader.getSongsByFolder(new File(music, "Neon Roads").getAbsolutePath()).size());
    }

    @Test
    public void playFromMenuAfterDeleteLeavesTheDeletedSongOut() throws Exception {
        RecyclerView list = openFolders();
        MainActivity main = (MainActivity) list.getContext();
        row(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView songs = main.findViewById(R.id.list);
        row(songs, 2).findViewById(R.id.expanded_menu).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.popup_song_delete, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Three rows become 2.
        assertEquals(2, songs.getAdapter().getItemCount());
        // The first row's menu plays the folder as it is now, without the deleted song.
        row(songs, 0).findViewById(R.id.expanded_menu).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.popup_song_play, 0);
        await(() -> "City Rain".equals(MusicPlayer.getTrackName()));
        // The queue holds only the 2 remaining songs.
        assertEquals(2, MusicPlayer.getQueue().length);
    }

    @Test
    public void browseKeepsShownRowsWhileLoadingAndSurvivesABadFile() throws Exception {
        RecyclerView list = openFolders();
        File album = new File(Environment.getExternalStorageDirectory(), "Music/Blue Horizons");
        File broken = new File(album, "Broken.mp3");
        // An empty file with an audio name is created so it shows up among the folder's files.
        broken.createNewFile();
        // The player shadow throws IOException whenever this path is set as a data source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken.getAbsolutePath()), new IOException("unreadable"));
        // As on a device, a player used in a state it is not in throws.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        MainActivity main = (MainActivity) list.getContext();
        TextView path = main.findViewById(R.id.allfolders);
        ((Switch) main.findViewById(R.id.switch_all_folder)).setChecked(true);
        await(() -> list.getAdapter() instanceof InternalStorageListAdapter);
        // The browser root's adapter is kept for the comparison after the tap.
        RecyclerView.Adapter<?> root = list.getAdapter();
        row(list, 0).performClick();
        // The shown rows stay as they are until the opened folder's rows replace them.
        assertEquals(1, root.getItemCount());
        // The opened folder arrives as a new adapter with 4 rows, not as a refill of the old one.
        await(() -> list.getAdapter() != root && list.getAdapter().getItemCount() == 4);
        row(list, 0).performClick();
        await(() -> path.getText().toString().equals(album.getAbsolutePath()));

        // A file that cannot be prepared closes the player dialog.
        assertEquals("Broken.mp3", text(row(list, 0), R.id.file_name));
        row(list, 0).performClick();
        // Reaching this point means no player call was made in a wrong state, since every player
        // asserts on that; the dialog opened for the file is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((InternalStorageListAdapter) list.getAdapter()).removeSongAt(0);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
