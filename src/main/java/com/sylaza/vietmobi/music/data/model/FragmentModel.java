package com.sylaza.vietmobi.music.data.model;

/**
 * Sticky request to go back from a playlist screen: posted with no argument by the playlist
 * detail, with true by the add-songs screen.
 */
public class FragmentModel {
    public boolean fromAddSongs;

    public FragmentModel() {
    }

    public FragmentModel(boolean fromAddSongs) {
        this.fromAddSongs = fromAddSongs;
    }
}
