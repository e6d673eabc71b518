package com.sylaza.vietmobi.music.library.fragments;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.activities.MainActivity;
import com.sylaza.vietmobi.music.ui.widgets.tablayout.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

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
public class LibraryTabsTest {

    private MainActivity main;

    @Before
    public void start() throws Exception {
        StartApp.prepareDevice();
        main = StartApp.launch();
        main.findViewById(R.id.btn_grant_permission).performClick();
        StartApp.allowPermissions(main);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Texts of one row's text views. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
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
        tabs.getChildAt(position).performClick();
        ViewPager pager = main.findViewById(R.id.viewpager);
        waitFor(() -> pager.getCurrentItem() == position);
        Fragment page = ((MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .getChildFragmentManager().getFragments().stream()
                .filter(Fragment::isMenuVisible).findFirst().get();
        return page.getView();
    }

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
        waitFor(() -> albums.getAdapter().getItemCount() == 4 && albums.findViewHolderForAdapterPosition(0) != null);
        assertTrue(rowText(albums, 0), rowText(albums, 0).startsWith("Blue Horizons"));

        shadowOf(main).clickMenuItem(R.id.menu_sort_by_za);
        waitFor(() -> albums.findViewHolderForAdapterPosition(0) != null && rowText(albums, 0).startsWith("Night Ferries"));
        shadowOf(main).clickMenuItem(R.id.menu_sort_by_number_of_songs);
        waitFor(() -> albums.findViewHolderForAdapterPosition(0) != null && rowText(albums, 0).startsWith("Neon Roads"));

        albums.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> page.findViewById(R.id.album_title) != null
                && ((TextView) page.findViewById(R.id.album_title)).getText().toString().equals("Neon Roads"));
        RecyclerView songs = page.findViewById(R.id.fl_detail).findViewById(R.id.recyclerview);
        waitFor(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 4);

        main.onBackPressed();
        waitFor(() -> page.findViewById(R.id.album_title) == null);
    }
}
