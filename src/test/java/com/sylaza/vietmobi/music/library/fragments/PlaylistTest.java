/*
 * Works the Playlist tab of the running main activity: creating a playlist and filling it on the
 * add-songs screen, then opening it, filtering and removing songs, and deleting it. It also covers
 * the Recently played row, which fills from playback. No looper mode is set here; after every
 * action, idle moves the main looper's clock in 10 ms steps while sleeping, so posted work,
 * delayed work and background loads can finish. Lists are found by their adapter's class name, and
 * popups and dialogs are driven through Robolectric's latest-popup and latest-dialog shadows.
 */
package com.sylaza.vietmobi.music.library.fragments;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.activities.MainActivity;
import com.sylaza.vietmobi.music.library.adapters.PlaylistDetailAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import host.StartApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the Playlist tab. Its static helpers serve SongActionsTest too. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    /** Runs the main looper (its clock moving) for about ms while background loads finish. */
    public static void idle(long ms) throws Exception {
        // Runs ms / 10 rounds, rounding up: 300 gives 30 rounds and 50 gives 5. Each round
        // advances the clock by 10 ms, so delayed posts also come due.
        for (long t = 0; t < ms; t += 10) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Starts the app, allows storage and waits for the tabs to load. */
    public static MainActivity open() throws Exception {
        StartApp.prepareDevice();
        MainActivity main = StartApp.launch();
        main.findViewById(R.id.btn_grant_permission).performClick();
        StartApp.allowPermissions(main);
        // 300 ms of idling lets the tabs fill before a test reads them.
        idle(300);
        return main;
    }

    /** The shown list whose adapter's class name contains name. */
    public static RecyclerView list(Activity activity, String name) {
        // Searches the whole window depth-first, and only a shown list with an adapter counts. The
        // binary name of a nested or anonymous class includes its enclosing class, so a fragment's
        // name can pick out an adapter declared in it. Returns null when nothing matches, which is
        // how the tests check that a screen has closed.
        return (RecyclerView) find(activity.getWindow().getDecorView(), v -> v instanceof RecyclerView && v.isShown()
                && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getClass().getName().contains(name));
    }

    public static View find(View root, Class<?> type) {
        // Pre-order search that may return root itself; null if no view of that type is found.
        return find(root, type::isInstance);
    }

    private static View find(View v, java.util.function.Predicate<View> test) {
        if (test.test(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), test);
                if (found != null) return found;
            }
        return null;
    }

    /** The texts of the text views under view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only the text view's own visibility is checked: groups are walked whatever their
        // visibility, so a visible text view inside a hidden group is still collected.
        if (view instanceof android.widget.TextView && view.getVisibility() == View.VISIBLE)
            out.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    private static RecyclerView playlistTab(MainActivity main) throws Exception {
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(2).performClick();
        idle(300);
        return list(main, "PlayListNewsFragment");
    }

    /** The row's view, scrolled into sight. */
    public static View row(RecyclerView list, int position) throws Exception {
        // Scrolling and idling first let the row be laid out; a row that is still unbound makes
        // findViewHolderForAdapterPosition return null and this line throw.
        list.scrollToPosition(position);
        idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void menu(int itemId) throws Exception {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the listener directly with the item found by id instead of clicking through the
        // popup; a missing id hands it null.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle(300);
    }

    /** Clicks a button (android.R.id.button1 positive, button2 negative) of the dialog on top. */
    public static void confirm(int button) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle(300);
    }

    /** Creates a playlist from the tab's last row; the add-songs screen opens. */
    private static void create(RecyclerView tab, String name) throws Exception {
        // The tab's last row is the one that asks for a new playlist's name.
        row(tab, tab.getAdapter().getItemCount() - 1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(name);
        confirm(android.R.id.button1);
    }

    @Test
    public void createAndAddSongs() throws Exception {
        MainActivity main = open();
        RecyclerView tab = playlistTab(main);
        // Recently played sits at row 0 even before any playlist exists.
        assertEquals("Recently played", ((android.widget.TextView) row(tab, 0).findViewById(R.id.album_title)).getText().toString());
        create(tab, "Road Trip");
        RecyclerView add = list(main, "SongsPlayListAdapter");
        // Done with nothing checked keeps the screen open.
        main.findViewById(R.id.btn_done).performClick();
        idle(100);
        assertEquals("Please select at least one song from the playlist", ShadowToast.getTextOfLatestToast());
        row(add, 0).performClick();
        // Rows 0 and 2 are checked, which gives the count of two in the toast and in the playlist
        // row.
        row(add, 2).performClick();
        main.findViewById(R.id.btn_done).performClick();
        idle(300);
        assertEquals("2 tracks added", ShadowToast.getTextOfLatestToast());
        // Null means no shown list uses that adapter any more, so the add-songs screen has closed.
        assertNull(list(main, "SongsPlayListAdapter"));
        // Three rows now: Recently played, the new playlist at 1, and the create row last.
        assertEquals(3, tab.getAdapter().getItemCount());
        // The row text holds the name and " 2 Songs - 8:06", the count and then the total length,
        // with a leading space.
        assertTrue(texts(row(tab, 1)).toString(), texts(row(tab, 1)).containsAll(List.of("Road Trip", " 2 Songs - 8:06")));

        // Add songs from the row's menu, check all: songs already in the playlist are not doubled.
        row(tab, 1).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The second item of the long-press menu is picked by index, not id, so reordering that
        // menu changes what this clicks.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
        idle(300);
        // cboCheck checks every song at once; the toast then reports 10, and the row lists 10
        // songs.
        main.findViewById(R.id.cboCheck).performClick();
        main.findViewById(R.id.btn_done).performClick();
        idle(300);
        assertEquals("10 tracks added", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(row(tab, 1)).toString(), texts(row(tab, 1)).contains(" 10 Songs - 38:14"));
    }

    @Test
    public void openRemoveSongsDeletePlaylist() throws Exception {
        MainActivity main = open();
        RecyclerView tab = playlistTab(main);
        create(tab, "Mix");
        RecyclerView add = list(main, "SongsPlayListAdapter");
        for (int i = 0; i < 3; i++) row(add, i).performClick();
        main.findViewById(R.id.btn_done).performClick();
        idle(300);

        row(tab, 1).performClick();
        idle(300);
        RecyclerView detail = list(main, "PlaylistDetailAdapter");
        assertEquals(3, detail.getAdapter().getItemCount());
        // Rows span the full width of the list.
        assertEquals(detail.getWidth(), row(detail, 0).getWidth());
        assertTrue(texts(row(detail, 0)).contains("Autumn Letters"));
        // A filtered row plays its own song; an empty query shows all rows again.
        Filter filter = ((PlaylistDetailAdapter) detail.getAdapter()).getFilter();
        // Filter results are delivered through the looper, so the idle comes before the count;
        // "rain" leaves only City Rain.
        filter.filter("rain");
        idle(300);
        assertEquals(1, detail.getAdapter().getItemCount());
        row(detail, 0).performClick();
        idle(300);
        // The tapped filtered row starts its own song, City Rain, not the song at position 0 of
        // the unfiltered list.
        assertEquals("City Rain", MusicPlayer.getTrackName());
        filter.filter("");
        idle(300);
        assertEquals(3, detail.getAdapter().getItemCount());
        // Remove the first row twice: each time the row now on top goes.
        row(detail, 0).findViewById(R.id.popup_menu).performClick();
        menu(R.id.popup_song_remove_playlist);
        row(detail, 0).findViewById(R.id.popup_menu).performClick();
        menu(R.id.popup_song_remove_playlist);
        assertEquals(1, detail.getAdapter().getItemCount());
        assertTrue(texts(row(detail, 0)).contains("City Rain"));
        main.findViewById(R.id.back_detail).performClick();
        idle(300);
        assertNull(list(main, "PlaylistDetailAdapter"));
        // The tab row reflects the removals, with one song left.
        assertTrue(texts(row(tab, 1)).contains(" 1 Songs - 3:07"));

        row(tab, 1).performLongClick();
        menu(R.id.action_delete_playlist);
        // button2 cancels, so the playlist and the three rows stay.
        confirm(android.R.id.button2);
        assertEquals(3, tab.getAdapter().getItemCount());
        row(tab, 1).performLongClick();
        menu(R.id.action_delete_playlist);
        confirm(android.R.id.button1);
        assertEquals(2, tab.getAdapter().getItemCount());
        // The tab still shows two rows while no stored playlist remains, so neither Recently
        // played nor the create row is a stored playlist.
        assertTrue(com.sylaza.vietmobi.music.library.dataloaders.PlaylistLoader.getPlaylists(main).isEmpty());
    }

    @Test
    public void recentlyPlayedAndClear() throws Exception {
        MainActivity main = open();
        RecyclerView songs = list(main, "SongsListAdapter");
        // Plays two songs through their row popups, positions 4 then 2, to fill the play history.
        for (int position : new int[]{4, 2}) {
            row(songs, position).findViewById(R.id.popup_menu).performClick();
            menu(R.id.popup_song_play);
        }
        RecyclerView tab = playlistTab(main);
        // Recently played shows both songs and their total length.
        assertTrue(texts(row(tab, 0)).toString(), texts(row(tab, 0)).contains(" 2 Songs - 7:31"));
        row(tab, 0).performClick();
        idle(300);
        RecyclerView detail = list(main, "PlaylistDetailAdapter");
        assertEquals(2, detail.getAdapter().getItemCount());
        assertTrue(texts(row(detail, 0)).contains("City Rain"));
        assertTrue(texts(row(detail, 1)).contains("Highway Echo"));
        main.findViewById(R.id.back_detail).performClick();
        idle(300);
        // The count is unchanged after opening and leaving the detail.
        assertTrue(texts(row(tab, 0)).toString(), texts(row(tab, 0)).contains(" 2 Songs - 7:31"));

        row(tab, 0).performLongClick();
        // Clearing empties both the row and the player's play history.
        menu(R.id.action_clear_auto_playlist);
        assertTrue(texts(row(tab, 0)).contains(" 0 Songs - 0:00"));
        assertEquals(0, MusicPlayer.getPlayHistory(main).length);
    }
}
