/*
 * Searches one part of the music library as the user types, lists the matches under a section
 * title, and opens or plays whichever row is tapped. The TYPE_SEARCH argument picks which part is
 * searched, and TYPE_ID picks the album, artist, playlist or genre for the detail kinds. Artist
 * and genre lists arrive as parcelable arguments and are filtered in memory; the other kinds are
 * fetched through the loaders. Each non-blank text change through setTextChange starts
 * searchTaskExecute, which builds the rows in preIO and hands them to the adapter in updateUI.
 * Blank text or the back control removes the fragment, while onBackPressed only hides it so that
 * later text can show it again.
 */
package com.sylaza.vietmobi.music.library.fragments;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.BaseFragment;
import com.sylaza.vietmobi.music.databinding.FragmentSearchBinding;
import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.adapters.SearchAdapter;
import com.sylaza.vietmobi.music.library.dataloaders.AlbumLoader;
import com.sylaza.vietmobi.music.library.dataloaders.AlbumSongLoader;
import com.sylaza.vietmobi.music.library.dataloaders.ArtistSongLoader;
import com.sylaza.vietmobi.music.library.dataloaders.GenreLoader;
import com.sylaza.vietmobi.music.library.dataloaders.PlaylistLoader;
import com.sylaza.vietmobi.music.library.dataloaders.PlaylistSongLoader;
import com.sylaza.vietmobi.music.library.dataloaders.SongLoader;
import com.sylaza.vietmobi.music.library.models.Album;
import com.sylaza.vietmobi.music.library.models.Artist;
import com.sylaza.vietmobi.music.library.models.Genre;
import com.sylaza.vietmobi.music.library.models.Playlist;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.rx.RxJava2;
import com.sylaza.vietmobi.music.library.rx.Task;
import com.sylaza.vietmobi.music.library.utilitys.EmptyUtils;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;
import com.sylaza.vietmobi.music.library.utilitys.NavigationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchFragment extends BaseFragment<FragmentSearchBinding> {
    private SearchAdapter adapter;
    private String queryString = "";
    private List<Object> searchResults = Collections.emptyList();
    /**
     * Id of the album, artist, playlist or genre for the detail search kinds. It stays -1 when no
     * item applies, and the detail cases then add no rows.
     */
    private long id = -1L;
    /**
     * Genres passed in by the caller. The genre search filters this list in memory rather than
     * querying again.
     */
    private List<Genre> genreList = new ArrayList<>();
    private List<Artist> artistArrayList = new ArrayList<>();
    /**
     * Key read from TYPE_SEARCH that selects the switch case in preIO. An empty or unknown value
     * yields only the nothing-found row.
     */
    private String type = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initView() {
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new SearchAdapter(getBaseActivity());
        binding.recyclerview.setAdapter(adapter);
        // The adapter reports the tapped item together with its view type, and the cast in each
        // case must match that type. View type 3 and any unlisted type do nothing.
        adapter.setOnClickItemSearch(new SearchAdapter.OnClickItemSearch() {
            @Override
            public void onClick(Object item, int viewType) {
                switch (viewType) {
                    case 0:
                        // A tapped song does not play on its own. Every song by that song's artist
                        // is loaded and played from index 0, so the tapped song is not necessarily
                        // the first one heard.
                        RxJava2.execute(new Task<List<Song>>() {
                            @Override
                            public void onPreExecute() {

                            }

                            @Override
                            public List<Song> preIO() {
                                return ArtistSongLoader.getSongsForArtist(getActivity(), ((Song) item).artistId);
                            }

                            @Override
                            public void updateUI(List<Song> data) {
                                // An empty or null result starts no playback.
                                if (data != null && data.size() > 0)
                                    MusicPlayer.playAll(getBaseActivity(), getSongIds(data), 0, -1, MusicMp3Utils.IdType.NA, false);

                            }
                        });
                        break;
                    case 1:
                        NavigationUtils.goToAlbumDetail(SearchFragment.this, ((Album) item).id);
                        break;

                    case 2:
                        NavigationUtils.goToArtistDetail(SearchFragment.this, ((Artist) item).id);
                        break;

                    case 4:
                        NavigationUtils.goToPlayListDetail(SearchFragment.this, ((Playlist) item).id, 0L, ((Playlist) item).name);
                        break;

                    case 5:

                        //goto Genre Detail
                        Genre genre = ((Genre) item);
                        // The genre detail is added through the child fragment manager into
                        // fl_detail, so it is stacked inside this fragment's layout rather than
                        // replacing the screen.
                        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                        GenreDetailFragment detailFragment = GenreDetailFragment.newInstance(genre.genreId, genre.genreName);
                        // The animations must be set before add, because a transaction applies
                        // custom animations only to operations added after the call.
                        fragmentTransaction.setCustomAnimations(R.anim.activity_fade_in, R.anim.activity_fade_out,
                                R.anim.activity_fade_in, R.anim.activity_fade_out);
                        fragmentTransaction.add(R.id.fl_detail, detailFragment, detailFragment.getClass().getName());
                        fragmentTransaction.commit();

                        break;
                }

            }
        });

        binding.backDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (getActivity() != null) {
                        // Removes this fragment from the activity's fragment manager entirely. The
                        // check skips the removal when the fragment is no longer attached, and a
                        // commit refused after state saving is caught and printed.
                        getActivity().getSupportFragmentManager().beginTransaction().remove(SearchFragment.this).commit();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies the song ids in list order, so the index passed to playAll refers to the same song as
     * in the list. For songs with ids 12, 7 and 30 this returns {12, 7, 30}, and an empty list
     * gives an empty array.
     */
    public long[] getSongIds(List<Song> data) {
        long[] ids = new long[data.size()];
        for (int i = 0; i < data.size(); i++) {
            ids[i] = data.get(i).id;
        }

        return ids;
    }

    @Override
    public void initData() {
        // The arguments must contain TYPE_SEARCH and TYPE_ID. The id is unboxed from a Long, so
        // the caller has to store it as a long.
        type = (String) getArguments().get("TYPE_SEARCH");
        id = (Long) getArguments().get("TYPE_ID");
        // Each in-memory list is replaced only when its key is present; otherwise it keeps its
        // empty initial list and searches of that kind find nothing.
        if (getArguments().containsKey(Genre.class.getName())) {
            genreList = getArguments().getParcelableArrayList(Genre.class.getName());
        }
        if (getArguments().containsKey(Artist.class.getName())) {
            artistArrayList = getArguments().getParcelableArrayList(Artist.class.getName());
        }
    }


    @Override
    public void setTextChange(String data) {
        // The query is stored before branching, because searchTaskExecute and onResume read it
        // from this field rather than from a parameter.
        queryString = data;
        // Text made only of spaces counts as blank. It empties the visible results and removes
        // this fragment.
        if (data.trim().equals("")) {
            binding.progressBar.setVisibility(View.GONE);
            searchResults.clear();
            adapter.updateSearchResults(searchResults);
            adapter.notifyDataSetChanged();
            try {
                if (getActivity() == null) {
                    return;
                }
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Non-blank text shows this fragment again when back has hidden it. A new search then
            // starts for every change.
            if (isHidden()) {
                getParentFragmentManager().beginTransaction().show(this).commit();
            }
            searchTaskExecute();
        }
    }

    public void searchTaskExecute() {
        // Each call starts its own task, so fast typing can start several searches. Each one
        // replaces the adapter's rows when its updateUI runs.
        RxJava2.execute(new Task<ArrayList<Object>>() {
            @Override
            public void onPreExecute() {
                if (binding != null && binding.progressBar != null) binding.progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public ArrayList<Object> preIO() {
                // The result mixes types: a String section title followed by the model objects
                // that matched. For example, type "albums" with three matching albums gives
                // [albums title, a1, a2, a3].
                ArrayList<Object> list = new ArrayList<>(27);

                if (EmptyUtils.isNotEmpty(type)) {
                    switch (type) {
                        case "albums": {
                            // The query is passed unchanged here, while the in-memory filters
                            // below receive a lowercased query.
                            final List<Album> albums = AlbumLoader.getAlbums(getBaseActivity(), queryString, 7);
                            if (!albums.isEmpty()) {
                                list.add(getString(R.string.albums));
                                list.addAll(albums);
                            }
                            break;
                        }
                        case "albumdetail": {
                            // The detail kinds search only within the item named by id. The album
                            // case queries by id, while the artist, playlist and genre cases load
                            // all of that item's songs and filter titles in memory.
                            if (id != -1) {
                                List<Song> songs = AlbumSongLoader.searchSongsForAlbums(getBaseActivity(), queryString, 10, id);
                                if (!songs.isEmpty()) {
                                    list.add(getString(R.string.songs));
                                    list.addAll(songs);
                                }
                            }
                            break;
                        }
                        case "songs":
                            final List<Song> songs = SongLoader.searchSongs(getBaseActivity(), queryString, 10);
                            if (!songs.isEmpty()) {
                                list.add(getString(R.string.songs));
                                list.addAll(songs);
                            }
                            break;
                        case "artists": {

                            List<Artist> artists = searchArtist(artistArrayList, queryString);
                            if (!artists.isEmpty()) {
                                list.add(getString(R.string.artists));
                                list.addAll(artists);
                            }
                            break;
                        }
                        case "artistsdetail": {

                            if (id != -1) {
                                // The query is lowercased here because searchSongsForPlaylist
                                // lowercases only the titles. A mixed-case query such as "Love"
                                // would otherwise never match "love song".
                                List<Song> matchingSongs = searchSongsForPlaylist(ArtistSongLoader.getSongsForArtist(getActivity(), id), queryString.toLowerCase());
                                if (!matchingSongs.isEmpty()) {
                                    list.add(getString(R.string.songs));
                                    list.addAll(matchingSongs);
                                }
                            }
                            break;
                        }
                        case "playlist": {
                            final List<Playlist> playlists = PlaylistLoader.searchPlaylists(getBaseActivity(), queryString, 7);
                            if (!playlists.isEmpty()) {
                                list.add(getString(R.string.playlist));
                                list.addAll(playlists);
                            }
                            break;
                        }
                        case "playlistdetail": {
                            if (id != -1) {
                                final List<Song> matchingSongs = searchSongsForPlaylist(PlaylistSongLoader.getSongsInPlaylist(getBaseActivity(), id), queryString.toLowerCase());
                                if (!matchingSongs.isEmpty()) {
                                    list.add(getString(R.string.songs));
                                    list.addAll(matchingSongs);
                                }
                            }
                            break;
                        }
                        case "genre":
                            final List<Genre> genres = searchGenre(genreList, queryString.toLowerCase());
                            if (!genres.isEmpty()) {
                                list.add(getString(R.string.genre));
                                list.addAll(genres);
                            }
                            break;
                        case "genredetail": {

                            if (id != -1) {
                                List<Song> matchingSongs = searchSongsForPlaylist(GenreLoader.getSongForGenre(getBaseActivity(), id), queryString.toLowerCase());
                                if (!matchingSongs.isEmpty()) {
                                    list.add(getString(R.string.songs));
                                    list.addAll(matchingSongs);
                                }
                            }
                            break;
                        }
                    }
                }
                // getString needs an attached activity, so the nothing-found row is added only
                // while attached. A detached fragment returns an empty list instead.
                if (getActivity() != null && list.size() == 0 && !isDetached()) {
                    list.add(getString(R.string.nothing_found));
                }
                return list;
            }

            @Override
            public void updateUI(ArrayList<Object> data) {
                // A null result leaves the previous rows in place. The progress bar is hidden in
                // either case.
                if (data != null) {
                    adapter.updateSearchResults(data);
                    adapter.notifyDataSetChanged();
                }
                if (binding != null && binding.progressBar != null) binding.progressBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Case-insensitive substring match on the artist name that keeps input order. An empty query
     * matches every artist.
     */
    public List<Artist> searchArtist(List<Artist> artists, String query) {
        List<Artist> result = new ArrayList<>();
        for (Artist artist : artists) {
            if (artist.name.toLowerCase().contains(query.toLowerCase())) {
                result.add(artist);
            }
        }
        return result;
    }

    public List<Genre> searchGenre(List<Genre> genres, String query) {
        List<Genre> result = new ArrayList<>();
        for (Genre genre : genres) {
            if (genre.genreName.toLowerCase().contains(query.toLowerCase())) {
                result.add(genre);
            }
        }
        return result;
    }

    /**
     * Only the title is lowercased, so callers must pass an already lowercased query. An empty
     * query keeps every song.
     */
    public List<Song> searchSongsForPlaylist(List<Song> songs, String query) {
        List<Song> result = new ArrayList<>();
        for (Song song : songs) {
            if (song.title.toLowerCase().contains(query)) {
                result.add(song);
            }
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides this fragment instead of removing it, so its query and rows survive and
        // setTextChange can show it again.
        if (getBaseActivity() != null && getActivity() != null) {
            getParentFragmentManager().beginTransaction().hide(this).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reruns the stored query on resume only when the inherited isDestroy flag is set and the
        // fragment is visible. A hidden search therefore stays idle.
        if (isDestroy && isVisible()) {
            searchTaskExecute();
        }
    }

}
