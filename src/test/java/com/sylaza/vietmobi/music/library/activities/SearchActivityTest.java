/*
 * Drives the search screen end to end under Robolectric's paused looper, so every UI change is
 * awaited with waitFor rather than assumed. The test seeds a playlist, starts the main screen,
 * grants permissions and opens search from the toolbar. It then types queries and checks the
 * result rows. The helper headers reads the section titles and tap clicks the first row of a view
 * type. The playback queue and the detail pane opened by each non-song kind are checked last, and
 * back clears each pane before the next kind is tapped.
 */
package com.sylaza.vietmobi.music.library.activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.dataloaders.PlaylistLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import host.StartApp;

import static com.sylaza.vietmobi.music.library.fragments.LibraryTabsTest.texts;
import static com.sylaza.vietmobi.music.library.fragments.LibraryTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screen as opened from the main toolbar: typing searches songs, albums, playlists,
 * genres and artists; a song row plays, the other rows open their detail, back returns.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchActivityTest {

    /**
     * Only rows of view type 10 count as section headers, and each header's texts are joined into
     * one string. Every position must already have a view holder or
     * findViewHolderForAdapterPosition returns null, which is why the caller makes the list tall
     * first.
     */
    private static List<String> headers(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 10)
                out.add(String.join("", texts(list.findViewHolderForAdapterPosition(i).itemView)));
        }
        return out;
    }

    /** Scrolls the row into view and taps it. */
    private static void tap(RecyclerView list, int viewType) throws InterruptedException {
        // Scans from position 0, so the row tapped is always the first of that view type in
        // adapter order.
        int position = 0;
        while (list.getAdapter().getItemViewType(position) != viewType)
            position++;
        // The lambda below needs an effectively final copy, because position changes inside the
        // loop.
        int target = position;
        list.scrollToPosition(target);
        // Under the paused looper, scrolling binds the row later, so the holder is polled until it
        // exists.
        waitFor(() -> list.findViewHolderForAdapterPosition(target) != null);
        list.findViewHolderForAdapterPosition(target).itemView.performClick();
    }

    @Test
    public void searchesEveryKindAndOpensResults() throws Exception {
        StartApp.prepareDevice();
        // "Road trip" contains an "a", which produces the single playlist row counted below.
        PlaylistLoader.createPlaylist(org.robolectric.RuntimeEnvironment.getApplication(), "Road trip");
        MainActivity main = StartApp.launch();
        main.findViewById(R.id.btn_grant_permission).performClick();
        StartApp.allowPermissions(main);
        main.findViewById(R.id.ivRight).performClick();
        // The search screen is built from the intent the toolbar click started, so it gets
        // whatever extras the main screen put in it.
        Intent next = shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        RecyclerView results = search.findViewById(R.id.recyclerview);
        TextView field = search.findViewById(R.id.edtSearch);
        View noResult = search.findViewById(R.id.txtNoResult);

        field.setText("zzz");
        // With no match the no-result view shows, yet the adapter still reports one row.
        waitFor(() -> noResult.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 1);

        field.setText("a");
        waitFor(() -> results.getAdapter().getItemCount() > 10 && noResult.getVisibility() != View.VISIBLE);
        results.getLayoutParams().height = 20000; // all rows laid out at once
        results.requestLayout();
        // Waiting on the last position guarantees every row is bound before headers() reads them.
        waitFor(() -> results.findViewHolderForAdapterPosition(results.getAdapter().getItemCount() - 1) != null);
        assertEquals(List.of("Songs", "Albums", "Playlist", "Genre", "Artists"), headers(results));
        // 8 titles hold an "a", 2 albums, the playlist, Acoustic (a prefix), 2 artists.
        assertEquals(5 + 8 + 2 + 1 + 1 + 2, results.getAdapter().getItemCount());

        // Position 0 is the "Songs" header, so position 1 is the first song row, and it must span
        // the list's full width.
        assertEquals(results.getWidth(), results.findViewHolderForAdapterPosition(1).itemView.getWidth());
        tap(results, 0);
        waitFor(() -> "Autumn Letters".equals(MusicPlayer.getTrackName()));
        // The queue holds the songs found, none of the other rows; next plays the next song found.
        long[] queue = MusicPlayer.getQueue();
        assertEquals(8, queue.length);
        MusicPlayer.next();
        // After next, the current id must be the second id of the queue captured above, e.g.
        // queue[1], and playback must be running.
        waitFor(() -> MusicPlayer.getCurrentAudioId() == queue[1] && MusicPlayer.isPlaying());
        // Tapping a song also starts the now-playing screen.
        assertEquals(NowPlayingActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        ViewGroup detail = search.findViewById(R.id.fl_detail);
        // The arrays are parallel, so kind kinds[k] must show a detail list of songCounts[k] rows.
        // A count of 0 skips the wait on the list.
        int[] kinds = {1, 2, 4, 5};
        int[] songCounts = {2, 3, 0, 2};
        for (int k = 0; k < kinds.length; k++) {
            tap(results, kinds[k]);
            // Each tap must put exactly one child into the detail container.
            waitFor(() -> detail.getChildCount() == 1);
            RecyclerView songs = findList(detail);
            int expected = songCounts[k];
            if (expected > 0)
                waitFor(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == expected);
            search.onBackPressed();
            // The next tap's one-child check only holds if back has emptied the container first.
            waitFor(() -> detail.getChildCount() == 0);
        }
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView met, or null when the
     * tree holds none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView)
            return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
