/*
 * Builds the list of albums for one artist by loading every album through AlbumLoader and keeping
 * those whose artistId equals the given ID.
 */
package com.sylaza.vietmobi.music.library.dataloaders;

import android.content.Context;

import com.sylaza.vietmobi.music.library.models.Album;

import java.util.ArrayList;
import java.util.List;

public class ArtistAlbumLoader {
    public static ArrayList<Album> getAlbumsForArtist(Context context, long artistID) {
        // An ID of -1 returns null rather than an empty list, so callers must handle both results.
        if (artistID == -1L)
            return null;
        List<Album> allAlbums = AlbumLoader.getAllAlbums(context);
        ArrayList<Album> albums = new ArrayList<>();
        for (Album album : allAlbums) {
            if (album.artistId == artistID)
                albums.add(album);
        }
        return albums;
    }
}
