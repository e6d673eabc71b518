/*
 * Drives the main activity's library pages through tab clicks, toolbar menu items, the toolbar
 * search field and back presses, then reads what the RecyclerViews show. The main looper is
 * paused, so nothing posted runs until waitFor idles it; every step that loads data or changes
 * fragments is followed by a waitFor on the resulting view state. Tab positions used are 1 for
 * albums, 3 for genres and 4 for artists. Each page shows its detail screens inside its own
 * fl_detail container, whose child count tells how many detail layers are open.
 */
package com.sylaza.vietmobi.music.library.fragments;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.activities.MainActivity;
import com.sylaza.vietmobi.music.library.dataloaders.SongLoader;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;
import com.sylaza.vietmobi.music.ui.widgets.tablayout.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Albums, Genres and Artists tabs as a user works them: the list, the sort menu, tapping a row
 * opens its songs, back returns; and the main toolbar's search field within a tab and a detail.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h1200dp-xhdpi")
public class LibraryTabsTest {

    /**
     * Set afresh in start for each test; every view lookup and menu click goes through it.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        StartApp.prepareDevice();
        main = StartApp.launch();
        // The grant button and allowPermissions run before any tab is opened, since each test
        // reads the library lists.
        main.findViewById(R.id.btn_grant_permission).performClick();
        StartApp.allowPermissions(main);
    }

    /**
     * Polls up to 500 times, each round running all due main-looper tasks and then sleeping 10 ms.
     * That gives work on other threads time to post back, and caps a wait at about five seconds of
     * sleep before the final check fails with "timed out".
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is read once more here, so a wait that turns true on its last round still
        // passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Texts of one row's text views. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Walks depth-first in child order, so a row's texts come out in view-tree order, which
        // the joined rowText strings rely on. Visibility is not checked, so hidden text views
        // count too.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Clicks the tab, returns that page's view. */
    private View openTab(int position) throws InterruptedException {
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Tab children are indexed like the pager's pages, so the clicked position is also the
        // item awaited.
        tabs.getChildAt(position).performClick();
        ViewPager pager = main.findViewById(R.id.viewpager);
        waitFor(() -> pager.getCurrentItem() == position);
        // Among MainFragment's child fragments, the first whose menu is visible is taken as the
        // current page; get() throws if there is none.
        Fragment page = ((MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .getChildFragmentManager().getFragments().stream()
                .filter(Fragment::isMenuVisible).findFirst().get();
        return page.getView();
    }

    /**
     * Joins with "|", so a genre row reads "Rock|4 Songs". findViewHolderForAdapterPosition
     * returns null for a row that is not laid out, which is why the waits check the holder as well
     * as the count.
     */
    private static String rowText(RecyclerView list, int position) {
        return String.join("|", texts(list.findViewHolderForAdapterPosition(position).itemView));
    }

    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    @Test
    public void albumsSortOpenAndBack() throws Exception {
        View page = openTab(1);
        RecyclerView albums = list(page, R.id.recyclerview);
        // Four albums, and the holder check makes sure row 0 is bound before its text is read.
        waitFor(() -> albums.getAdapter().getItemCount() == 4 && albums.findViewHolderForAdapterPosition(0) != null);
        assertTrue(rowText(albums, 0), rowText(albums, 0).startsWith("Blue Horizons"));

        // Z to A reverses the title order so Night Ferries leads; the number-of-songs item then
        // puts Neon Roads, with 4 songs, on top.
        shadowOf(main).clickMenuItem(R.id.menu_sort_by_za);
        waitFor(() -> albums.findViewHolderForAdapterPosition(0) != null && rowText(albums, 0).startsWith("Night Ferries"));
        shadowOf(main).clickMenuItem(R.id.menu_sort_by_number_of_songs);
        waitFor(() -> albums.findViewHolderForAdapterPosition(0) != null && rowText(albums, 0).startsWith("Neon Roads"));

        // Tapping the top row opens Neon Roads as the page's single detail child, listing its 4
        // songs.
        albums.findViewHolderForAdapterPosition(0).itemView.performClick();
        ViewGroup detail = page.findViewById(R.id.fl_detail);
        waitFor(() -> detail.getChildCount() == 1);
        RecyclerView songs = detail.findViewById(R.id.recyclerview);
        waitFor(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 4
                && songs.findViewHolderForAdapterPosition(3) != null);
        assertEquals("Neon Roads", ((TextView) detail.findViewById(R.id.album_title)).getText().toString());
        assertTrue(rowText(songs, 3), rowText(songs, 3).contains("Circuit Dreams"));

        main.onBackPressed();
        waitFor(() -> detail.getChildCount() == 0);
    }

    @Test
    public void artistsAndGenres() throws Exception {
        // Position 4 is the artists page; its default order starts with Aria Lane.
        View artistsPage = openTab(4);
        RecyclerView artists = list(artistsPage, R.id.recyclerview);
        waitFor(() -> artists.getAdapter().getItemCount() == 3 && artists.findViewHolderForAdapterPosition(0) != null);
        assertTrue(rowText(artists, 0), rowText(artists, 0).startsWith("Aria Lane"));
        // Most songs puts The Voltage first and most albums puts Milo Grey first, matching the
        // loader orders.
        shadowOf(main).clickMenuItem(R.id.menu_sort_by_number_of_songs);
        waitFor(() -> artists.findViewHolderForAdapterPosition(0) != null && rowText(artists, 0).startsWith("The Voltage"));
        shadowOf(main).clickMenuItem(R.id.menu_sort_by_number_of_albums);
        waitFor(() -> artists.findViewHolderForAdapterPosition(0) != null && rowText(artists, 0).startsWith("Milo Grey"));
        artists.findViewHolderForAdapterPosition(0).itemView.performClick();
        ViewGroup artistDetail = artistsPage.findViewById(R.id.fl_detail);
        waitFor(() -> artistDetail.getChildCount() == 1);
        // The artist detail keeps its songs in recycler_view_songs and shows the artist name in
        // album_title.
        RecyclerView artistSongs = artistDetail.findViewById(R.id.recycler_view_songs);
        waitFor(() -> artistSongs.getAdapter() != null && artistSongs.getAdapter().getItemCount() == 3);
        assertEquals("Milo Grey", ((TextView) artistDetail.findViewById(R.id.album_title)).getText().toString());
        // The detail's own back button closes it, just as the system back does on the other pages.
        artistDetail.findViewById(R.id.back_detail).performClick();
        waitFor(() -> artistDetail.getChildCount() == 0);

        View genresPage = openTab(3);
        RecyclerView genres = list(genresPage, R.id.recyclerview);
        waitFor(() -> genres.getAdapter().getItemCount() == 4 && genres.findViewHolderForAdapterPosition(3) != null);
        // Genre rows read name then count; Rock is at index 3 of the four, sorted by name.
        assertEquals("Rock|4 Songs", rowText(genres, 3));
        genres.findViewHolderForAdapterPosition(3).itemView.performClick();
        ViewGroup genreDetail = genresPage.findViewById(R.id.fl_detail);
        waitFor(() -> genreDetail.getChildCount() == 1);
        RecyclerView genreSongs = genreDetail.findViewById(R.id.list);
        waitFor(() -> genreSongs.getAdapter() != null && genreSongs.getAdapter().getItemCount() == 4);
        // The title is checked exactly, including the space before the closing parenthesis.
        assertEquals("Rock (4 songs )", ((TextView) genreDetail.findViewById(R.id.album_title)).getText().toString());
        main.onBackPressed();
        waitFor(() -> genreDetail.getChildCount() == 0);
    }

    @Test
    public void toolbarSearchInTabAndDetail() throws Exception {
        View page = openTab(1);
        RecyclerView albums = list(page, R.id.recyclerview);
        waitFor(() -> albums.getAdapter().getItemCount() == 4);
        // The toolbar's search field (nothing in the app opens its box; the text goes in as typed).
        TextView field = main.findViewById(R.id.edtSearch);
        ViewGroup detail = page.findViewById(R.id.fl_detail);

        // Setting the text alone, with no key press, opens the search as the page's detail child.
        field.setText("neon");
        waitFor(() -> detail.getChildCount() == 1);
        RecyclerView results = detail.findViewById(R.id.recyclerview);
        // Two result rows: a section header reading "Albums" at 0, and the matching album at 1.
        waitFor(() -> results.getAdapter().getItemCount() == 2 && results.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Albums", rowText(results, 0));
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The album opened from a result goes into the search screen's own fl_detail, one level
        // further down, not beside the search.
        waitFor(() -> ((ViewGroup) detail.getChildAt(0).findViewById(R.id.fl_detail)).getChildCount() == 1);

        // Clearing the field closes the search together with the album it opened.
        field.setText("");
        waitFor(() -> detail.getChildCount() == 0);

        albums.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> detail.getChildCount() == 1);
        // With an album open, the search is added as a second child on top of it instead of
        // replacing it.
        field.setText("rain");
        waitFor(() -> detail.getChildCount() == 2);
        RecyclerView songs = detail.getChildAt(1).findViewById(R.id.recyclerview);
        waitFor(() -> songs.getAdapter().getItemCount() == 2 && songs.findViewHolderForAdapterPosition(1) != null);
        assertTrue(rowText(songs, 1), rowText(songs, 1).startsWith("City Rain"));
    }

    @Test
    public void deletedSongLeavesTheTabs() throws Exception {
        View albumsPage = openTab(1);
        RecyclerView albums = list(albumsPage, R.id.recyclerview);
        waitFor(() -> albums.getAdapter().getItemCount() == 4);
        // The id is looked up through the loader, so the dialog deletes the same song the lists
        // show.
        long lantern = SongLoader.searchSongs(main, "Lantern", 1).get(0).id;
        // After OK the album list drops from 4 to 3, because Lantern Walk was the only song on
        // Night Ferries.
        MusicMp3Utils.showDeleteDialog(main, "Lantern Walk", new long[]{lantern}, albums.getAdapter(), 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> albums.getAdapter().getItemCount() == 3);
        RecyclerView genres = list(openTab(3), R.id.recyclerview);
        // The genres tab opened afterwards shows Jazz with one song, in the singular "Song".
        waitFor(() -> genres.findViewHolderForAdapterPosition(1) != null && rowText(genres, 1).equals("Jazz|1 Song"));
    }

    @Test
    public void backClosesAlbumSearchThenDetail() throws Exception {
        View page = openTab(1);
        RecyclerView albums = list(page, R.id.recyclerview);
        waitFor(() -> albums.getAdapter().getItemCount() == 4 && albums.findViewHolderForAdapterPosition(0) != null);
        TextView field = main.findViewById(R.id.edtSearch);
        ViewGroup detail = page.findViewById(R.id.fl_detail);
        field.setText("neon");
        waitFor(() -> detail.getChildCount() == 1);
        // Back with only a search open closes it and empties fl_detail.
        main.onBackPressed();
        waitFor(() -> detail.getChildCount() == 0);

        // A search over an open album closes first, then the album.
        albums.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> detail.getChildCount() == 1);
        field.setText("rain");
        waitFor(() -> detail.getChildCount() == 2);
        main.onBackPressed();
        // album_title identifies the remaining child as the album detail, not the search.
        waitFor(() -> detail.getChildCount() == 1 && detail.getChildAt(0).findViewById(R.id.album_title) != null);
        main.onBackPressed();
        waitFor(() -> detail.getChildCount() == 0);
    }

    @Test
    public void hiddenSearchShowsAgainOnText() throws Exception {
        View page = openTab(1);
        waitFor(() -> list(page, R.id.recyclerview).getAdapter().getItemCount() == 4);
        TextView field = main.findViewById(R.id.edtSearch);
        field.setText("neon");
        // The album page fragment is found by type among MainFragment's children, whichever page
        // is current.
        Fragment album = ((MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof AlbumFragment).findFirst().get();
        // The search sits in the album page's own child fragment manager, in fl_detail.
        waitFor(() -> album.getChildFragmentManager().findFragmentById(R.id.fl_detail) instanceof SearchFragment);
        SearchFragment search = (SearchFragment) album.getChildFragmentManager().findFragmentById(R.id.fl_detail);
        // The search fragment's own back hides it instead of removing it; the same instance is
        // awaited below.
        search.onBackPressed();
        waitFor(search::isHidden);
        // New text shows that hidden instance again instead of opening another.
        field.setText("neo");
        waitFor(search::isVisible);
    }

    @Test
    public void genreDetailBackRemovesItselfAfterAnotherOpens() throws Exception {
        View page = openTab(3);
        RecyclerView genres = list(page, R.id.recyclerview);
        waitFor(() -> genres.findViewHolderForAdapterPosition(3) != null);
        genres.findViewHolderForAdapterPosition(3).itemView.performClick();
        ViewGroup detail = page.findViewById(R.id.fl_detail);
        waitFor(() -> detail.getChildCount() == 1);
        // getInstance returns the detail just opened by the tap.
        GenreDetailFragment shown = GenreDetailFragment.getInstance();
        // A second instance is created while the first is on screen.
        GenreDetailFragment.newInstance(1, "Jazz");
        // Back on the first instance must still remove the shown detail and empty fl_detail.
        shown.onBackPressed();
        waitFor(() -> detail.getChildCount() == 0);
    }
}
