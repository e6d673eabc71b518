/*
 * Reads the music library through the loader classes directly, with no screen involved, using the
 * application that StartApp.prepareDevice returns. The sort test writes a new order through
 * PreferencesUtility before each read, so every assertion depends on the preference saved just
 * before it. The last test builds a playlist, edits it, then deletes one song row from the media
 * store and rereads the album, genre, playlist and song lists.
 */
package com.sylaza.vietmobi.music.library.dataloaders;

import android.app.Application;
import android.content.ContentValues;
import android.provider.MediaStore;

import com.sylaza.vietmobi.music.library.MusicPlayer;
import com.sylaza.vietmobi.music.library.models.Artist;
import com.sylaza.vietmobi.music.library.models.Genre;
import com.sylaza.vietmobi.music.library.models.Playlist;
import com.sylaza.vietmobi.music.library.models.Song;
import com.sylaza.vietmobi.music.library.utilitys.MusicMp3Utils;
import com.sylaza.vietmobi.music.library.utilitys.PreferencesUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.stream.Collectors;

import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The loaders' rules against the media store stand-in holding the sample library: each order the
 * sort menus save, search limits, genre and playlist members, and lists after a delete.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoadersTest {

    private Application app;
    private PreferencesUtility prefs;

    @Before
    public void setUp() throws Exception {
        app = StartApp.prepareDevice();
        // The loaders follow a setter's order on their very next call, as the assertions below
        // expect, with nothing reloaded in between.
        prefs = PreferencesUtility.getInstance(app);
    }

    private String albums() {
        // Joins titles in the order the loader returned them, so one string comparison checks both
        // which albums came back and their order.
        return AlbumLoader.getAllAlbums(app).stream().map(a -> a.title).collect(Collectors.joining(","));
    }

    private String artists() {
        return ArtistLoader.getAllArtists(app).stream().map(a -> a.name).collect(Collectors.joining(","));
    }

    private static String titles(List<Song> songs) {
        return songs.stream().map(s -> s.title).collect(Collectors.joining(","));
    }

    private String songEnds() {
        // get(0) throws on an empty library; the sample holds ten songs, as the count of nine
        // after one delete shows. Only the first and last titles are compared, which is enough to
        // tell ascending from descending.
        List<Song> songs = SongLoader.getAllSongs(app);
        return songs.get(0).title + ".." + songs.get(songs.size() - 1).title;
    }

    @Test
    public void everySortOrderOfTheMenus() {
        // With no order saved yet, albums come back A to Z by title.
        assertEquals("Blue Horizons,Harbor Songs,Neon Roads,Night Ferries", albums());
        prefs.setAlbumSortOrder("album_key DESC");
        assertEquals("Night Ferries,Neon Roads,Harbor Songs,Blue Horizons", albums());
        prefs.setAlbumSortOrder("minyear DESC");
        assertEquals("Night Ferries,Neon Roads,Blue Horizons,Harbor Songs", albums());
        // Neon Roads has 4 songs and Night Ferries only 1 (it vanishes once Lantern Walk is
        // deleted), so they open and close the descending order.
        prefs.setAlbumSortOrder("numsongs DESC");
        assertEquals("Neon Roads,Blue Horizons,Harbor Songs,Night Ferries", albums());
        prefs.setAlbumSortOrder("artist");
        // Only positions 0 and 3 are checked under the artist order, so the order of the middle
        // two albums is left open.
        assertEquals("Blue Horizons", AlbumLoader.getAllAlbums(app).get(0).title);
        assertEquals("Neon Roads", AlbumLoader.getAllAlbums(app).get(3).title);

        assertEquals("Aria Lane,Milo Grey,The Voltage", artists());
        prefs.setArtistSortOrder("artist_key DESC");
        assertEquals("The Voltage,Milo Grey,Aria Lane", artists());
        prefs.setArtistSortOrder("number_of_tracks DESC");
        Artist first = ArtistLoader.getAllArtists(app).get(0);
        // The Voltage leads with 4 songs on a single album; the joined string checks name, song
        // count and album count in one assertion.
        assertEquals("The Voltage 4 1", first.name + " " + first.songCount + " " + first.albumCount);
        prefs.setArtistSortOrder("number_of_albums DESC");
        assertEquals("Milo Grey", ArtistLoader.getAllArtists(app).get(0).name);

        // Each pair is a saved song order and the expected "first..last" titles under it.
        String[][] songOrders = {
                {"title_key", "Autumn Letters..Static Hearts"}, {"title_key DESC", "Static Hearts..Autumn Letters"},
                {"artist", "Morning Light..Circuit Dreams"}, {"album", "Morning Light..Lantern Walk"},
                {"year DESC", "Lantern Walk..Autumn Letters"}, {"duration DESC", "Autumn Letters..Static Hearts"}};
        for (String[] order : songOrders) {
            prefs.setSongSortOrder(order[0]);
            // The order key is the failure message, so a failing run names the order that broke.
            assertEquals(order[0], order[1], songEnds());
        }
    }

    @Test
    public void searchesAndTheirLimits() {
        // Matching ignores case and looks inside titles: "a" hits 8 of the 10 songs, and "RAIN"
        // finds City Rain.
        assertEquals(8, SongLoader.searchSongs(app, "a", 10).size());
        // A limit of 3 keeps only the first three matches in title order.
        assertEquals("Autumn Letters,Circuit Dreams,City Rain", titles(SongLoader.searchSongs(app, "A", 3)));
        assertEquals("City Rain", titles(SongLoader.searchSongs(app, "RAIN", 10)));
        // Night Ferries is the only album without an "o"; with limit 1 the first match A to Z,
        // Blue Horizons, is the one kept.
        assertEquals(3, AlbumLoader.getAlbums(app, "o", 10).size());
        assertEquals("Blue Horizons", AlbumLoader.getAlbums(app, "o", 1).get(0).title);
        // All three artist names contain an "e", so a size of 1 shows the limit cutting the
        // result.
        assertEquals(1, ArtistLoader.getArtists(app, "e", 1).size());
        for (int i = 0; i < 9; i++)
            PlaylistLoader.createPlaylist(app, "List " + i);
        // Nine playlists match "list", and the limit caps the result at 7.
        assertEquals(7, PlaylistLoader.searchPlaylists(app, "list", 7).size());
        assertEquals(0, PlaylistLoader.searchPlaylists(app, "road", 7).size());
        // Genres match by prefix; the limited search leaves out genres without songs.
        ContentValues blues = new ContentValues();
        // Jazz Blues is inserted with no member songs, so only a search that keeps empty genres
        // can return it.
        blues.put(MediaStore.Audio.Genres.NAME, "Jazz Blues");
        app.getContentResolver().insert(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, blues);
        // The unlimited search returns Jazz and the empty Jazz Blues.
        assertEquals(2, GenreLoader.searchGenres(app, "ja").size());
        assertEquals("Jazz", GenreLoader.searchGenres(app, "ja", 10).get(0).genreName);
        assertEquals(1, GenreLoader.searchGenres(app, "ja", 10).size());
        // "azz" sits inside "Jazz" but not at its start, so nothing matches.
        assertEquals(0, GenreLoader.searchGenres(app, "azz", 10).size());
    }

    @Test
    public void genreListsCloseTheirMemberCursors() {
        List<Genre> genres = GenreLoader.getGenres(app);
        // An empty prefix makes the search read the members of every genre.
        GenreLoader.searchGenres(app, "", 10);
        // An open cursor keeps watching its query's URI.
        for (Genre genre : genres)
            assertTrue(genre.genreName, shadowOf(app.getContentResolver())
                    .getContentObservers(MediaStore.Audio.Genres.Members.getContentUri("external", genre.genreId)).isEmpty());
    }

    @Test
    public void membersPlaylistChangesAndDeletedSong() {
        List<Genre> genres = GenreLoader.getGenres(app);
        // Genres come back A to Z by name, so Rock with 4 songs is at index 3.
        assertEquals("Acoustic 2,Jazz 2,Pop 2,Rock 4", genres.stream().map(g -> g.genreName + " " + g.songCount)
                .collect(Collectors.joining(",")));
        assertEquals("Electric Night,Highway Echo,Static Hearts,Circuit Dreams",
                titles(GenreLoader.getSongForGenre(app, genres.get(3).genreId)));
        List<Song> all = SongLoader.getAllSongs(app);
        Song lantern = all.stream().filter(s -> s.title.equals("Lantern Walk")).findFirst().get();
        Song city = all.stream().filter(s -> s.title.equals("City Rain")).findFirst().get();
        Song echo = all.stream().filter(s -> s.title.equals("Highway Echo")).findFirst().get();

        long mix = PlaylistLoader.createPlaylist(app, "Mix");
        // Creating a name that already exists returns the existing playlist's id instead of a
        // second playlist.
        assertEquals(mix, PlaylistLoader.createPlaylist(app, "Mix"));
        MusicPlayer.addListToPlaylist(app, new long[]{lantern.id, city.id, echo.id}, mix);
        // Members come back in the order they were added.
        assertEquals("Lantern Walk,City Rain,Highway Echo", titles(PlaylistSongLoader.getSongsInPlaylist(app, mix)));
        // Removal is by song id; with one of the three gone, the playlist row counts 2.
        MusicMp3Utils.removeFromPlaylist(app, city.id, mix);
        Playlist listed = PlaylistLoader.getPlaylists(app).get(0);
        assertEquals("Mix 2", listed.name + " " + listed.songCount);

        // A song deleted from the media store leaves every list that showed it.
        app.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media._ID + "=?", new String[]{String.valueOf(lantern.id)});
        // City Rain was already removed and Lantern Walk is now gone from the store, leaving one
        // member.
        assertEquals("Highway Echo", titles(PlaylistSongLoader.getSongsInPlaylist(app, mix)));
        // Lantern Walk was the only song on Night Ferries, so the album disappears.
        assertEquals("Blue Horizons,Harbor Songs,Neon Roads", albums());
        // Jazz drops from 2 to 1, so Lantern Walk was one of its songs; the other genres keep
        // their counts.
        assertEquals("Acoustic 2,Jazz 1,Pop 2,Rock 4", GenreLoader.getGenres(app).stream()
                .map(g -> g.genreName + " " + g.songCount).collect(Collectors.joining(",")));
        assertEquals(9, SongLoader.getAllSongs(app).size());
        // Looking up the deleted id still returns a song object, since dereferencing .id would
        // throw on null, but not one carrying that id.
        assertNotEquals(lantern.id, SongLoader.getSongForID(app, lantern.id).id);
        assertEquals(1, ArtistLoader.getArtists(app, "milo", 10).get(0).albumCount);

        PlaylistLoader.deletePlaylists(app, mix);
        assertEquals(0, PlaylistLoader.getPlaylists(app).size());
    }
}
