/*
 * Runs the search screen: each edit of the search field queues a SearchTask on one background
 * thread, and the task queries songs, albums, playlists, genres and artists, up to 10 of each. The
 * results form one flat list in which a header string comes before each non-empty group, or a lone
 * "nothing found" string when every group is empty. onPostExecute hands the list to SearchAdapter,
 * and clicks on album, artist or genre rows open their detail screens. mSearchTask always holds
 * the last task started; onPostExecute uses it to tell the latest search from earlier ones, and
 * onDestroy cancels it before shutting down the thread.
 */
package com.sylaza.vietmobi.music.library.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.adapters.SearchAdapter;
import com.sylaza.vietmobi.music.library.dataloaders.AlbumLoader;
import com.sylaza.vietmobi.music.library.dataloaders.ArtistLoader;
import com.sylaza.vietmobi.music.library.dataloaders.GenreLoader;
import com.sylaza.vietmobi.music.library.dataloaders.PlaylistLoader;
import com.sylaza.vietmobi.music.library.dataloaders.SongLoader;
import com.sylaza.vietmobi.music.library.models.Album;
import com.sylaza.vietmobi.music.library.models.Artist;
import com.sylaza.vietmobi.music.library.models.Genre;
import com.sylaza.vietmobi.music.library.models.Playlist;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.utilitys.EmptyUtils;
import com.sylaza.vietmobi.music.library.utilitys.NavigationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SearchActivity extends BaseActivity {
    private ProgressBar progressBar;
    private SearchAdapter adapter;
    private TextView txtNoResult;
    /**
     * Holds the most recently submitted task; it is replaced on every keystroke and set back to
     * null only by that same task's onPostExecute.
     */
    private AsyncTask mSearchTask = null;
    /**
     * One thread runs the searches one at a time, in typing order. A new keystroke queues a task
     * behind the running one rather than stopping it. The thread is shut down with the screen.
     */
    private final ExecutorService mSearchExecutor = Executors.newSingleThreadExecutor();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        progressBar = findViewById(R.id.progressBar);
        AppCompatImageView ivBack = findViewById(R.id.ivBack);
        txtNoResult = findViewById(R.id.txtNoResult);
        AppCompatEditText editText = findViewById(R.id.edtSearch);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        adapter = new SearchAdapter(this);
        // Any other action code matches no case and does not navigate.
        adapter.setOnClickItemSearch((item, action) -> {
            // 1 = album, 2 = artist, 5 = genre
            switch (action) {
                case 2:
                    final Artist artist = (Artist) item;
                    NavigationUtils.goToArtistDetail(this, artist.id);
                    break;
                case 1:
                    final Album album = (Album) item;
                    NavigationUtils.goToAlbumDetail(this, album.id);
                    break;
                case 5:
                    final Genre genre = (Genre) item;
                    NavigationUtils.navigateToGenreDetail(SearchActivity.this, genre.genreId, genre.genreName);
                    break;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        ivBack.setOnClickListener(view -> finish());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every change queues a new search with the whole current text, including an empty
                // one after deleting the last character.
                mSearchTask = new SearchTask().executeOnExecutor(mSearchExecutor, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // When the field already holds text as the screen is built, a search for it runs at once.
        if (EmptyUtils.isNotEmpty(editText.getText().toString()))
            mSearchTask = new SearchTask().executeOnExecutor(mSearchExecutor, editText.getText().toString());
    }

    @Override
    protected void onDestroy() {

        if (mSearchTask != null &&
                mSearchTask.getStatus() != AsyncTask.Status.FINISHED) {
            // false lets the running loader finish. doInBackground then returns null at its next
            // check, and the cancelled task skips onPostExecute. Only the task in mSearchTask is
            // cancelled; searches still queued are dropped with the executor below.
            mSearchTask.cancel(false);
        }
        // shutdownNow drops the queued searches and interrupts the thread that runs the current
        // one.
        mSearchExecutor.shutdownNow();

        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        bannerUtils.loadBanner(this, R.id.adView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private class SearchTask extends AsyncTask<String, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread as soon as executeOnExecutor is called, so the
            // bar shows when a search is queued, not when it starts.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<Object> doInBackground(String... params) {
            final ArrayList<Object> result = new ArrayList<>();

            // params[0] is the query text and 10 is the limit for each group; song results come
            // first in the list.
            final List<Song> songs = SongLoader.searchSongs(SearchActivity.this, params[0], 10);
            if (!songs.isEmpty()) {
                result.add(getString(R.string.songs));
                result.addAll(songs);
            }

            // The checks between loaders let a cancelled task stop before the next query; once
            // cancelled, a task's result never reaches onPostExecute.
            if (isCancelled()) {
                return null;
            }

            final List<Album> albums = AlbumLoader.getAlbums(SearchActivity.this, params[0], 10);
            if (!albums.isEmpty()) {
                result.add(getString(R.string.albums));
                result.addAll(albums);
            }

            if (isCancelled()) {
                return null;
            }

            final List<Playlist> playlists = PlaylistLoader.searchPlaylists(SearchActivity.this, params[0], 10);
            if (!playlists.isEmpty()) {
                result.add(getString(R.string.playlist));
                result.addAll(playlists);
            }

            if (isCancelled()) {
                return null;
            }

            final List<Genre> genres = GenreLoader.searchGenres(SearchActivity.this, params[0], 10);
            if (!genres.isEmpty()) {
                result.add(getString(R.string.genre));
                result.addAll(genres);
            }

            if (isCancelled()) {
                return null;
            }

            final List<Artist> artists = ArtistLoader.getArtists(SearchActivity.this, params[0], 10);
            if (!artists.isEmpty()) {
                result.add(getString(R.string.artists));
                result.addAll(artists);
            }

            // For a query that matches two songs and one album, the result is [songs header, song,
            // song, albums header, album]; with no matches it is [nothing found].
            if (result.size() == 0) {
                result.add(getString(R.string.nothing_found));
                // This runs on the executor thread, so the view change is posted to the main
                // thread.
                runOnUiThread(() -> txtNoResult.setVisibility(View.VISIBLE));
            } else
                runOnUiThread(() -> {
                    if (txtNoResult.getVisibility() == View.VISIBLE) {
                        txtNoResult.setVisibility(View.GONE);
                    }
                });
            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> searchResults) {
            super.onPostExecute(searchResults);
            // Only the latest search clears mSearchTask and hides the progress bar; an earlier one
            // finishes while later searches are still queued.
            boolean latest = mSearchTask == this;
            if (latest)
                mSearchTask = null;
            // A null result leaves the current list as it is.
            if (searchResults != null) {
                // The whole list is replaced and redrawn, so results from an earlier search that
                // finishes later than the latest one would also be shown.
                adapter.updateSearchResults(searchResults);
                adapter.notifyDataSetChanged();
            }
            if (latest)
                progressBar.setVisibility(View.GONE);
        }
    }
}
